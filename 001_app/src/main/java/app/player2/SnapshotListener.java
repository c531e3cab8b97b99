/*
 * Callback with no arguments, registered through PlayerProxy.setOnSnapshotListener.
 */
package app.player2;

public interface SnapshotListener {
    void onSnapshot();
}
