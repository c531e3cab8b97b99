/*
 * Receives a path with a message or fault code; its constants hold string resource ids.
 */
package app.player2;

public interface FailureListener {
    void onMessage(String path);
    int NO_MEDIA_PLAYER = ResourceIds.alivc_no_mediaplayer;
    int CANNOT_CHANGE_QUALITY = ResourceIds.alivc_cannot_change_quality;
    void onError(int faultCode, String path);
}
