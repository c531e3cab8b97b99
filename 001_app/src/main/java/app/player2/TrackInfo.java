package app.player2;

/**
 * Every accessor throws a NullPointerException when called.
 */
public class TrackInfo {

    public String getPath() {
        throw null;
    }

    public String getName() {
        throw null;
    }

    public String getLanguage() {
        throw null;
    }

    public String getType() {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }
}
