package app.player2;

/**
 * One media track played by its address: the title, container format and language describe it,
 * and active marks the chosen track.
 */
public class MediaTrack {
    private String path;
    private String name;
    private String type;
    private String language;
    private boolean active;

    public MediaTrack(String path, String name, String type, String language, boolean active) {
        this.path = path;
        this.name = name;
        this.type = type;
        this.language = language;
        this.active = active;
    }

    public String getPath() {
        return path;
    }

    public String getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }
}
