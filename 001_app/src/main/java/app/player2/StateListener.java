/*
 * Callback for start, integer progress and end, registered through PlayerProxy.setOnStateListener.
 */
package app.player2;

public interface StateListener {

    void onStart();

    void onProgress(int progress);

    void onEnd();
}
