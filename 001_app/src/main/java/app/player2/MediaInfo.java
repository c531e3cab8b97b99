/*
 * Exposes codec, format and url getters, each of which throws NullPointerException when called.
 */
package app.player2;

public class MediaInfo {

    public String getCodec() {
        throw null;
    }

    public String getFormat() {
        throw null;
    }

    public String getUrl() {
        throw null;
    }
}
