// Stands in for the device-manager module's factory-reset request (no payload) (cmd 42).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class FactoryResetRequest extends Request {

    public FactoryResetRequest() {
        super((byte) 42);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
