/*
 * KeyEventCommand gives left keys odd codes and right keys even codes.
 */
package app.model;

/** 耳机的左右侧。 */
public enum KeySide {
    LEFT,
    RIGHT
}
