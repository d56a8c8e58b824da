/*
 * Carries the work-mode state in a DualConnectState, the same type used for dual connection.
 */
package app.event;

import app.model.DualConnectState;

/** 工作（游戏/影院）模式状态，设备上报 [8, s]。 */
public final class MovieModeEvent {
    public final DualConnectState state;

    public MovieModeEvent(DualConnectState state) {
        this.state = state;
    }
}
