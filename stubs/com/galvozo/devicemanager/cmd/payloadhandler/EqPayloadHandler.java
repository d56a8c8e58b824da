// Stands in for the device-manager module's EQ parser: the mode byte, then one signed gain byte per band.
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.RemoteEqSetting;

public final class EqPayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        if (payload == null || payload.length == 0) return null;
        int[] gains = new int[payload.length - 1];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = payload[i + 1];
        }
        return new RemoteEqSetting(payload[0] & 0xFF, gains);
    }
}
