package app.player2;

/**
 * A play-auth source: the video to play, the play auth that grants it, its title and cover, and
 * the definition wanted, which with forced set must be played as it is or not at all.
 */
public class TrackInfo {

    private String videoId;
    private String playAuth;
    private String title;
    private String cover;
    private String definition;
    private boolean forced;

    public TrackInfo(String videoId, String playAuth, String title, String cover, String definition,
            boolean forced) {
        this.videoId = videoId;
        this.playAuth = playAuth;
        this.title = title;
        this.cover = cover;
        this.definition = definition;
        this.forced = forced;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDefinition() {
        return definition;
    }

    public boolean isForced() {
        return forced;
    }
}
