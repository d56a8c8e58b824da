// Stands in for the device-manager module's sleep-mode request: 1 on, 0 off (cmd 38).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class SleepModeRequest extends Request {

    public final byte state;

    public SleepModeRequest(byte state) {
        super((byte) 38);
        this.state = state;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{state};
    }
}
