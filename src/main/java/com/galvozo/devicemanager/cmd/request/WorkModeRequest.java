/*
 * Builds a request that passes 37 to Request and sends the mode byte as its only payload byte; the
 * class names two modes, but any byte is accepted.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class WorkModeRequest extends Request {

    public static final byte WORK_MODE_NORMAL = 0x00;
    public static final byte WORK_MODE_GAMING = 0x01;

    public final byte mode;

    public WorkModeRequest(byte mode) {
        super((byte) 37);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
