// Stands in for the device-manager module's TLV parser: (type, length, value) items to a type-to-value map.
package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TlvResponsePayloadHandler implements PayloadHandler {

    @Override
    public Object parse(byte[] payload) {
        Map<Integer, byte[]> items = new LinkedHashMap<>();
        if (payload == null) return items;
        int i = 0;
        // A truncated last item is dropped.
        while (i + 2 <= payload.length) {
            int type = payload[i] & 0xFF;
            int len = payload[i + 1] & 0xFF;
            if (i + 2 + len > payload.length) break;
            items.put(type, Arrays.copyOfRange(payload, i + 2, i + 2 + len));
            i += 2 + len;
        }
        return items;
    }
}
