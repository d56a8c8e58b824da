// Stands in for the device-manager module's EQ request (cmd 35): the mode (below 32 a preset, 32 custom), then one signed gain byte per band.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class EqRequest extends Request {

    public final byte mode;
    public final byte[] gains;

    public EqRequest(byte mode, byte[] gains) {
        super((byte) 35);
        this.mode = mode;
        this.gains = gains;
    }

    @Override
    public byte[] getPayload() {
        int n = gains == null ? 0 : gains.length;
        byte[] payload = new byte[1 + n];
        payload[0] = mode;
        if (n > 0) System.arraycopy(gains, 0, payload, 1, n);
        return payload;
    }
}
