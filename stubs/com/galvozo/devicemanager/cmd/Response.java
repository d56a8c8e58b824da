// Stands in for the device-manager module's response message (frame control 0x02), joined from its fragments.
package com.galvozo.devicemanager.cmd;

public final class Response {

    public final byte cmd;
    public final byte[] payload;

    public Response(byte cmd, byte[] payload) {
        this.cmd = cmd;
        this.payload = payload;
    }
}
