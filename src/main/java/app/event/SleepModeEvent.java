/*
 * Carries the sleep-mode state decoded from a device report as a DualConnectState.
 */
package app.event;

import app.model.DualConnectState;

/** 睡眠模式状态，设备上报 [4, s]。 */
public final class SleepModeEvent {
    public final DualConnectState state;

    public SleepModeEvent(DualConnectState state) {
        this.state = state;
    }
}
