package app.player.flow.playauth.model;

/**
 * Holds the fields that requestMediaInfo sends with the media info request.
 */
public class PlayAuthInfo {

    public String getRegion() {
        throw null;
    }

    public String getVideoId() {
        throw null;
    }

    public String getAccessKeyId() {
        throw null;
    }

    public String getAccessKeySecret() {
        throw null;
    }

    public String getSecurityToken() {
        throw null;
    }

    public String getPlayAuth() {
        throw null;
    }

    public String getTitle() {
        throw null;
    }

    public MediaDetail getMediaDetail() {
        throw null;
    }
}
