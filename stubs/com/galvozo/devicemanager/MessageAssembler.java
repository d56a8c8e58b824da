// Stands in for the device-manager module's fragment joiner state: the message in progress (cmd, control, fragment count, next index) and its bytes.
package com.galvozo.devicemanager;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

public final class MessageAssembler {

    public final Handler handler;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public Integer expected;
    public byte cmd;
    public byte cmdType;
    public int frameIndex;

    public MessageAssembler(Handler handler) {
        this.handler = handler;
    }

    public void reset() {
        expected = null;
        cmd = 0;
        cmdType = 0;
        frameIndex = 0;
        buffer.reset();
    }
}
