/*
 * Pairs each ringing state with its device number; VALUES is one shared copy of values().
 */
package app.model;

/**
 * 查找设备时耳机的响铃状态。
 */
public enum DeviceState {
    NORMAL(0),
    RINGING(1);

    public static final DeviceState[] VALUES = values();

    public final int value;

    DeviceState(int value) {
        this.value = value;
    }
}
