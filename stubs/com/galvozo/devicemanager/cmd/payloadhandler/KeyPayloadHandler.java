// Stands in for the device-manager module's key-settings parser: (key, function) byte pairs to a map.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyPayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        Map<Integer, Integer> keys = new LinkedHashMap<>();
        if (payload == null) return keys;
        for (int i = 0; i + 1 < payload.length; i += 2) {
            keys.put(payload[i] & 0xFF, payload[i + 1] & 0xFF);
        }
        return keys;
    }
}
