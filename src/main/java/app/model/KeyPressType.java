/*
 * The gesture of a key press, without the side it came from.
 */
package app.model;

/** 按键手势。 */
public enum KeyPressType {
    NONE,
    SINGLE_CLICK,
    DOUBLE_CLICK,
    TRIPLE_CLICK,
    FOUR_CLICK,
    LONG_PRESS
}
