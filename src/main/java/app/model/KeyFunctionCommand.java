/*
 * Translates device key function codes 0 to 8 to and from the UI's KeyFunction; each code pairs
 * with exactly one function.
 */
package app.model;

/**
 * 设备上的按键功能码，与 {@link KeyFunction} 一一对应。
 */
public enum KeyFunctionCommand {
    NONE(0, KeyFunction.NONE),
    PLAY_OR_PAUSE(1, KeyFunction.PLAY_PAUSE),
    PREVIOUS_SONG(2, KeyFunction.PREVIOUS),
    NEXT_SONG(3, KeyFunction.NEXT),
    INCREASE_VOLUME(4, KeyFunction.VOLUME_UP),
    DECREASE_VOLUME(5, KeyFunction.VOLUME_DOWN),
    VOICE_ASSISTANT(6, KeyFunction.VOICE_ASSISTANT),
    GAME_MODE(7, KeyFunction.ACTIVATE_GAMING_MODE),
    SPATIAL_AUDIO_MODE(8, KeyFunction.ACTIVATE_SPATIAL_AUDIO);

    public final int code;
    public final KeyFunction function;

    KeyFunctionCommand(int code, KeyFunction function) {
        this.code = code;
        this.function = function;
    }

    /**
     * A code the table does not know gives NONE.
     */
    public static KeyFunctionCommand fromValue(int code) {
        // A linear search over the nine constants: code 5 gives DECREASE_VOLUME, while code 12 or
        // -1 falls through to NONE.
        for (KeyFunctionCommand command : values()) {
            if (command.code == code) {
                return command;
            }
        }
        return NONE;
    }

    /**
     * Reads the paired field; a null command throws NullPointerException.
     */
    public static KeyFunction toUiFunction(KeyFunctionCommand command) {
        return command.function;
    }
}
