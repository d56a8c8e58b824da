// Stands in for the device-manager module's clear-pairing-records request (no payload) (cmd 41).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class ClearPairRecordRequest extends Request {

    public ClearPairRecordRequest() {
        super((byte) 41);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
