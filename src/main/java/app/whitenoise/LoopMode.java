package app.whitenoise;

/**
 * The player screen's loop mode. The screen reads the ordinal in pairs (0/1 list loop, 2/3 single
 * loop, 4/5 shuffle), so each looping mode follows its non-looping one.
 */
public enum LoopMode {
    /**
     * Inserting or reordering constants shifts the ordinals the screen reads in pairs.
     */
    MODE_SEQ,
    MODE_SEQ_LOOP,
    MODE_ONE,
    MODE_ONE_LOOP,
    MODE_SHUFFLE,
    MODE_SHUFFLE_LOOP
}
