/*
 * Two video scaling choices, passed to the player by PlayerProxy.setScalingMode.
 */
package app.player2;

public enum  ScalingMode {
    VIDEO_SCALING_MODE_SCALE_TO_FIT(0),
    VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING(1);

    ScalingMode(int value) {}
}
