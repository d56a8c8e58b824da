// Stands in for the device-manager module's frame reader state (DispatchTask.receivePacket does the reading): the expected sequence number and the message assembler.
package com.galvozo.devicemanager;

import android.os.Handler;

public final class FrameParser {

    public final Handler handler;
    public final MessageAssembler assembler;
    public byte seq;

    public FrameParser(Handler handler) {
        this.handler = handler;
        this.assembler = new MessageAssembler(handler);
    }
}
