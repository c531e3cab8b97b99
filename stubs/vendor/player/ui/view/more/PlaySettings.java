package vendor.player.ui.view.more;

/**
 * A small stand-in for the player vendor's values that fill the settings panel.
 */
public class PlaySettings {
    private PlaybackSpeed speed = PlaybackSpeed.One;
    private int volume;
    private int brightness;

    public void setSpeed(PlaybackSpeed speed) {
        this.speed = speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    PlaybackSpeed getSpeed() {
        return speed;
    }

    int getVolume() {
        return volume;
    }

    int getBrightness() {
        return brightness;
    }
}
