package app.model;

/**
 * 内置 EQ 预设；value 是设备上的 EQ 模式号，自定义 EQ 从 32 开始。
 */
public enum EqMode {
    STANDARD(0, "Standard", new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    BASS(1, "Bass", new int[]{-1, 6, 5, 1, -1, -2, -3, -4, 0, 0}),
    VOCAL(2, "Vocal", new int[]{0, 1, 2, -1, -1, 2, 0, -1, 1, 0});

    /** Centre frequencies of the ten bands, in Hz. */
    public static final int[] FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private final int value;
    private final String name;
    private final int[] gains;

    EqMode(int value, String name, int[] gains) {
        this.value = value;
        this.name = name;
        this.gains = gains;
    }

    /**
     * A mode number that is no built-in preset gives STANDARD.
     */
    public static EqMode fromMode(int mode) {
        for (EqMode eqMode : values()) {
            if (eqMode.value == mode) {
                return eqMode;
            }
        }
        // Custom EQ numbers, 32 and up, also give STANDARD here.
        return STANDARD;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** The preset's gain of each band, in dB. */
    public int[] getGains() {
        // A copy, so callers cannot change a preset's gains.
        return gains.clone();
    }
}
