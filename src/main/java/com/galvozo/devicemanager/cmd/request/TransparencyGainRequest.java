/*
 * Builds a request that passes 49 to Request and sends the gain byte unchanged as its only payload
 * byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class TransparencyGainRequest extends Request {

    public final byte gain;

    public TransparencyGainRequest(byte gain) {
        super((byte) 49);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
