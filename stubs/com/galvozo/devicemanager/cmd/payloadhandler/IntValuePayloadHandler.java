// Stands in for the device-manager module's number parser: an unsigned big-endian value of up to 4 bytes.
package com.galvozo.devicemanager.cmd.payloadhandler;

public final class IntValuePayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        if (payload == null || payload.length == 0) return null;
        int value = 0;
        for (int i = 0; i < Math.min(payload.length, 4); i++) {
            value = (value << 8) | (payload[i] & 0xFF);
        }
        return value;
    }
}
