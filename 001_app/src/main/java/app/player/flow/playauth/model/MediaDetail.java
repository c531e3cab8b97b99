package app.player.flow.playauth.model;

/**
 * Used by getInfo only when no video base has been received.
 */
public class MediaDetail {

    public String getDuration() {
        throw null;
    }

    public String getPlayUrl() {
        throw null;
    }

    public String getTitle() {
        throw null;
    }

    public String getCoverUrl() {
        throw null;
    }
}
