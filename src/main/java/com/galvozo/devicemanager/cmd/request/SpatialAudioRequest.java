/*
 * Builds a request that passes 52 to Request and sends the state byte unchanged as its only
 * payload byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class SpatialAudioRequest extends Request {

    public final byte state;

    public SpatialAudioRequest(byte state) {
        super((byte) 52);
        this.state = state;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{state};
    }
}
