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

    public String getPath() {
        return cover;
    }

    public String getName() {
        return title;
    }

    public String getLanguage() {
        return playAuth;
    }

    public String getType() {
        return videoId;
    }

    public String getFormat() {
        return definition;
    }

    public boolean isActive() {
        return forced;
    }
}
