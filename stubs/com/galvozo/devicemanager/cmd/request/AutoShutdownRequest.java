// Stands in for the device-manager module's timed-shutdown request: minutes as an unsigned byte, -1 (0xFF) cancels (cmd 36).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class AutoShutdownRequest extends Request {

    public final byte minutes;

    public AutoShutdownRequest(byte minutes) {
        super((byte) 36);
        this.minutes = minutes;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{minutes};
    }
}
