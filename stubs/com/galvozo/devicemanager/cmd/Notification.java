// Stands in for the device-manager module's notification message (frame control 0x03): state the device pushes.
package com.galvozo.devicemanager.cmd;

public final class Notification {

    public final byte cmd;
    public final byte[] payload;

    public Notification(byte cmd, byte[] payload) {
        this.cmd = cmd;
        this.payload = payload;
    }
}
