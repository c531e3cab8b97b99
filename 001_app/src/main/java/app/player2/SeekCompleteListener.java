/*
 * Callback with no arguments, registered through PlayerProxy.setOnSeekCompleteListener.
 */
package app.player2;

public interface SeekCompleteListener {
    void onSeekComplete();
}
