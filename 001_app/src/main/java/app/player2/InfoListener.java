/*
 * Callback receiving an info code and extra value through setOnInfoListener.
 */
package app.player2;

public interface InfoListener {
    void onInfo(int infoCode, int infoExtra);
}
