/*
 * Callback for a circle start, registered through PlayerProxy.setOnCircleListener.
 */
package app.player2;

public interface CircleListener {
    void onCircleStart();
}
