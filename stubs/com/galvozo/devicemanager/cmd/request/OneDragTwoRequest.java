// Stands in for the device-manager module's dual-connection (one-drag-two) request: the state, then 1 when the product is DOPE_1 (cmd 39).
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class OneDragTwoRequest extends Request {

    public final byte state;
    public final boolean isDope1;

    public OneDragTwoRequest(byte state, boolean isDope1) {
        super((byte) 39);
        this.state = state;
        this.isDope1 = isDope1;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{state, (byte) (isDope1 ? 1 : 0)};
    }
}
