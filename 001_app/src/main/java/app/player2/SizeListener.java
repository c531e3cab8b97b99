/*
 * Callback receiving a new width and height, registered through PlayerProxy.setOnSizeListener.
 */
package app.player2;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
