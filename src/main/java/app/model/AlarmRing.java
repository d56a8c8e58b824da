package app.model;

/**
 * 闹钟铃声；value 是设备上的铃声号。
 */
public enum AlarmRing {
    RADAR(1),
    RETRO(2),
    ELECTRONICS(3);

    public final int value;

    AlarmRing(int value) {
        this.value = value;
    }

    /**
     * A number that is no ringtone gives RADAR.
     */
    public static AlarmRing fromValue(int value) {
        for (AlarmRing ring : values()) {
            if (ring.value == value) {
                return ring;
            }
        }
        // Unknown numbers, 0 included, fall back to RADAR instead of failing.
        return RADAR;
    }
}
