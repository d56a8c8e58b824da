// Stands in for the device-manager module's one-byte state parser (ANC, work, sleep and one-drag-two modes).
package com.galvozo.devicemanager.cmd.payloadhandler;

public final class ByteValuePayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        if (payload == null || payload.length == 0) return null;
        return payload[0];
    }
}
