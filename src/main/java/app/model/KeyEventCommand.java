/*
 * Maps each side and gesture to the device's key code.
 */
package app.model;

/**
 * 设备上的按键码：左侧单击/双击/三击/四击/长按为 1/3/5/9/7，右侧为 2/4/6/10/8。
 */
public enum KeyEventCommand {
    /**
     * Code 0 is used by no gesture of either side.
     */
    NONE(0),
    LEFT_SINGLE_CLICK(1),
    LEFT_DOUBLE_CLICK(3),
    LEFT_TRIPLE_CLICK(5),
    LEFT_FOUR_CLICK(9),
    LEFT_LONG_PRESS(7),
    RIGHT_SINGLE_CLICK(2),
    RIGHT_DOUBLE_CLICK(4),
    RIGHT_TRIPLE_CLICK(6),
    RIGHT_FOUR_CLICK(10),
    RIGHT_LONG_PRESS(8);

    public final int code;

    KeyEventCommand(int code) {
        this.code = code;
    }
}
