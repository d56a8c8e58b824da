/*
 * Two-valued switch state.
 */
package app.model;

/**
 * 开关状态（双连接、游戏模式、睡眠模式等）：设备上报 1 为开，其余为关。
 */
public enum DualConnectState {
    OFF,
    ON;

    /**
     * Example: 1 gives ON, while 0, 2 or -1 all give OFF.
     */
    public static DualConnectState fromValue(int value) {
        return value == 1 ? ON : OFF;
    }
}
