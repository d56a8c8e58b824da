// Stands in for the device-manager module's battery parser: left, right and case levels, one byte each.
package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.DevicePower;

public final class PowerPayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        if (payload == null || payload.length < 3) return null;
        return new DevicePower(payload[0] & 0xFF, payload[1] & 0xFF, payload[2] & 0xFF);
    }
}
