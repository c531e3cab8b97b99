package app.player2;

/**
 * The int passed to each constant is not stored, so compare modes by constant and not by that
 * number.
 */
public enum MirrorMode {
    /* Mirror mode is disabled. */
    VIDEO_MIRROR_MODE_NONE(0),
    /* Enable the horizontal mirror mode. */
    VIDEO_MIRROR_MODE_HORIZONTAL(1),
    /* Enable the vertical mirror mode. */
    VIDEO_MIRROR_MODE_VERTICAL(2);

    MirrorMode(int value) {}
}
