// Stands in for the device-manager module's key-function request: one key gesture set to one function (cmd 34).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class KeyRequest extends Request {

    public final byte key;
    public final byte function;

    public KeyRequest(byte key, byte function) {
        super((byte) 34);
        this.key = key;
        this.function = function;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{key, function};
    }
}
