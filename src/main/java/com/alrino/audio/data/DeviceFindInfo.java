/*
 * Decodes a left and right DeviceState from the first two bytes of a payload by matching each byte
 * against the value of every DeviceState.VALUES entry. A byte with no match leaves that side null.
 */
package com.alrino.audio.data;

import app.model.DeviceState;

public class DeviceFindInfo {
    private DeviceState leftState;
    private DeviceState rightState;

    /**
     * bytes must hold at least two elements, or indexing throws ArrayIndexOutOfBoundsException.
     * Any bytes after index 1 are ignored.
     */
    public DeviceFindInfo(byte[] bytes) {
        byte leftState = bytes[0];
        DeviceState state = null;
        for (DeviceState deviceState : DeviceState.VALUES) {
            if (deviceState.value == leftState) {
                state = deviceState;
                break;
            }
        }
        this.leftState = state;

        byte rightState = bytes[1];
        // Reset before the second search, so a failed match on the right side yields null instead
        // of reusing the left result.
        state = null;
        for (DeviceState deviceState : DeviceState.VALUES) {
            if (deviceState.value == rightState) {
                state = deviceState;
                break;
            }
        }
        this.rightState = state;
    }

    public DeviceState getLeftState() {
        return leftState;
    }

    public DeviceState getRightState() {
        return rightState;
    }

    public void setLeftState(DeviceState leftState) {
        this.leftState = leftState;
    }

    public void setRightState(DeviceState rightState) {
        this.rightState = rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{" +
                "leftState=" + leftState +
                ", rightState=" + rightState +
                '}';
    }
}
