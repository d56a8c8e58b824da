/*
 * Maps integer codes to the sides LEFT (1), RIGHT (2) and ALL (0), with a lookup that falls back
 * to ALL for unknown codes.
 */
package com.alrino.audio.data;

public enum DeviceSide {
    LEFT(1),
    RIGHT(2),
    ALL(0);

    private final int value;
    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final DeviceSide[] VALUES = values();

    DeviceSide(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An int overload beside the built-in valueOf(String). Example: 5 matches nothing and returns
     * ALL, the same result as 0.
     */
    public static DeviceSide valueOf(int value) {
        for (DeviceSide deviceSide : VALUES) {
            if (deviceSide.value==value){
                return deviceSide;
            }
        }
        return ALL;
    }
}
