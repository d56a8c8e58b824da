// Stands in for the device-manager module's MTU info parser: an unsigned big-endian number (1 or 2 bytes).
package com.galvozo.devicemanager.cmd.payloadhandler;

public final class MtuPayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        if (payload == null || payload.length == 0) return null;
        int mtu = 0;
        for (int i = 0; i < Math.min(payload.length, 2); i++) {
            mtu = (mtu << 8) | (payload[i] & 0xFF);
        }
        return mtu;
    }
}
