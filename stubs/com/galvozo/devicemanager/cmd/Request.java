// Stands in for the device-manager module's request base: a command id and the payload the device gets.
package com.galvozo.devicemanager.cmd;

public abstract class Request {

    public final byte cmd;

    public Request(byte cmd) {
        this.cmd = cmd;
    }

    public abstract byte[] getPayload();
}
