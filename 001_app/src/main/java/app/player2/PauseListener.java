/*
 * Callback with no arguments, registered through PlayerProxy.setOnPauseListener.
 */
package app.player2;

public interface PauseListener {
    void onPause();
}
