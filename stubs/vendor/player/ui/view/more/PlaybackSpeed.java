package vendor.player.ui.view.more;

/**
 * A small stand-in for the player vendor's playback speeds.
 */
public enum PlaybackSpeed {
    One(1.0f),
    OneQuartern(1.25f),
    OneHalf(1.5f),
    Twice(2.0f);

    private final float value;

    PlaybackSpeed(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
