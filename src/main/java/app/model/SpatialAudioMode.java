/*
 * Three modes, each ordinal equal to its device value.
 */
package app.model;

/**
 * 空间音频模式；value 是设备上的取值。
 */
public enum SpatialAudioMode {
    OFF(0),
    FIXED(1),
    HEAD_TRACKING(2);

    public final int value;

    SpatialAudioMode(int value) {
        this.value = value;
    }
}
