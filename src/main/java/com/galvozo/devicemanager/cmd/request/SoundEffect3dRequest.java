/*
 * Builds a request that passes 50 to Request and sends one payload byte: 1 when enabled, 0
 * otherwise.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class SoundEffect3dRequest extends Request {

    public final boolean enabled;

    public SoundEffect3dRequest(boolean enabled) {
        super((byte) 50);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
