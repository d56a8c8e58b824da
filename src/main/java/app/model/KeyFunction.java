/*
 * Ordinals match the device codes in KeyFunctionCommand, 0 to 8.
 */
package app.model;

/** 按键可设置的功能。 */
public enum KeyFunction {
    NONE,
    PLAY_PAUSE,
    PREVIOUS,
    NEXT,
    VOLUME_UP,
    VOLUME_DOWN,
    VOICE_ASSISTANT,
    ACTIVATE_GAMING_MODE,
    ACTIVATE_SPATIAL_AUDIO
}
