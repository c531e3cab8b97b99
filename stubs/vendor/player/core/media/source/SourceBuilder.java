package vendor.player.core.media.source;

import app.player2.Settings2;

/**
 * A small stand-in for the player vendor's local-source builder: it builds the project's Settings2
 * from an address and a title.
 */
public class SourceBuilder {
    private final Settings2.SettingsBuilder settings = new Settings2.SettingsBuilder();

    public void setUrl(String url) {
        settings.setUrl(url);
    }

    public void setTitle(String title) {
        settings.setTitle(title);
    }

    /**
     * Settings2 has no cover and this stand-in shows none, so the cover is not kept.
     */
    public void setCover(String cover) {
    }

    public Settings2 build() {
        return settings.build();
    }
}
