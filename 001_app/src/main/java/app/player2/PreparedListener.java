/*
 * Callback with no arguments, registered through PlayerProxy.setOnPreparedListener.
 */
package app.player2;

public interface PreparedListener {
    void onPrepared();
}
