// Stands in for the device-manager module's enter-pairing request (no payload) (cmd 40).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class InPairingRequest extends Request {

    public InPairingRequest() {
        super((byte) 40);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
