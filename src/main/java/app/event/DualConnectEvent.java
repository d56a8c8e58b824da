/*
 * Wraps the dual-connection state decoded from a device report in a single immutable event.
 */
package app.event;

import app.model.DualConnectState;

/** 双连接（一拖二）状态，设备上报 [5, s]。 */
public final class DualConnectEvent {
    public final DualConnectState state;

    public DualConnectEvent(DualConnectState state) {
        this.state = state;
    }
}
