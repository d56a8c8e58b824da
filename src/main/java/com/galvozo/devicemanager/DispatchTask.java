/*
 * Runnable whose type picks one deferred action on target: deleting a block record by address,
 * handing a payload to a notification, info or timeout callback, or, for any other type, parsing a
 * received byte array into frames. Frame parsing works on state that outlives one call, namely the
 * FrameParser's expected sequence number and its MessageAssembler's cmd, control, fragment count,
 * fragment index and buffer, so a message can span several packets. Completed messages and errors
 * leave through handler messages rather than return values.
 */
package com.galvozo.devicemanager;

import android.os.Message;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.utils.ParserUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Cases 1 to 3 run the callback on whatever thread runs this task, and case 0 treats the
        // payload as the record's address string.
        switch (type) {
            case 0: {
                ABBlockDb db = (ABBlockDb) target;
                db.getBlockRecordDao().deleteBlockRecord((String) payload);
                break;
            }
            case 1: ((DeviceCommManager.NotificationCallback) target).onReceiveNotification(payload); break;
            case 2: ((DeviceCommManager.DeviceInfoCallback) target).onReceiveInfo(payload); break;
            case 3: ((DeviceCommManager.RequestCallback) target).onTimeout((Request) payload); break;
            // Every type other than 0 to 3, negatives included, treats payload as a raw packet.
            default: {
                FrameParser parser = (FrameParser) target;
                receivePacket(parser, (byte[]) payload);
                break;
            }
        }
    }

    // Message codes: 0 = response, 1 = notification, 2 = error (reason in arg1)
    private static void receivePacket(FrameParser parser, byte[] bytes) {
        // One packet can hold several frames back to back, and the loop consumes them until no
        // bytes remain.
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        do {
            // Each frame needs a 5-byte header: sequence, cmd, control, fragment byte and payload
            // length. Fewer bytes end parsing with error 1, and because the check runs before the
            // loop test, an empty array reports this error too.
            if (buf.remaining() < 5) {
                Log.w("k", "The length of received data is too short, " + buf.remaining());
                Message msg = parser.handler.obtainMessage(2);
                msg.arg1 = 1;
                parser.handler.sendMessage(msg);
                return;
            }
            // Frame header: the low nibble is the frame sequence number
            byte param = buf.get();
            byte seq = (byte) (param & 0xF);
            ParserUtils.getBitValue(param, 7);

            // A sequence mismatch is reported as error 0, but parsing goes on and the expected
            // value resyncs to the received one plus one, wrapped to 4 bits; for example,
            // receiving 15 makes the next expected value 0.
            if (seq != parser.seq) {
                Log.w("k", "Frame seq mismatch: Expected " + parser.seq + " but got " + seq);
                Message msg = parser.handler.obtainMessage(2);
                msg.arg1 = 0;
                parser.handler.sendMessage(msg);
            }
            parser.seq = (byte) ((seq + 1) & 0xF);
            byte cmd = buf.get();
            byte control = buf.get();
            // Low nibble: fragment index, high nibble: fragment count - 1
            byte parameter = buf.get();
            // Example: parameter 0x21 gives fragment index 1 and count 3. The mask after the shift
            // keeps a negative byte such as 0xF0 at 15, which gives a count of 16.
            byte seqNo = (byte) (parameter & 0xF);
            byte pageNo = (byte) (((parameter >> 4) & 0xF) + 1);
            // Masking keeps the length in 0 to 255. A payload shorter than the length is reported
            // as error 2 and ends parsing without touching the assembler.
            int number = buf.get() & 0xFF;
            if (buf.remaining() < number) {
                Log.w("k", "The length of payload mismatch: Expected " + number + " but got " + buf.remaining());
                Message msg = parser.handler.obtainMessage(2);
                msg.arg1 = 2;
                parser.handler.sendMessage(msg);
                return;
            }
            byte[] temp = new byte[number];
            buf.get(temp);

            MessageAssembler assembler = parser.assembler;
            // With no message in progress, only fragment index 0 may start one, and its count, cmd
            // and control become the values that later fragments must match. Any other fragment is
            // reported as error 3 and skipped, with its payload already consumed.
            if (assembler.expected == null) {
                if (seqNo != 0) {
                    Log.w("l", "Wrong seq number: Expected 0, but got " + pageNo);
                    Message msg = assembler.handler.obtainMessage(2);
                    msg.arg1 = 3;
                    assembler.handler.sendMessage(msg);
                    continue;
                }
                assembler.expected = (int) pageNo;
                assembler.cmd = cmd;
                assembler.cmdType = control;
                assembler.frameIndex = 0;
            } else {
                // A continuation must match the started message's cmd, control and count (error 4)
                // and carry the next index (error 5). Either failure discards the partial message
                // through reset and moves on to the next frame.
                if (assembler.cmd != cmd || assembler.cmdType != control || assembler.expected != pageNo) {
                    Log.w("l", "Merge response packet error (cmd, cmdType, total): " + String.format(Locale.getDefault(), "Expected (%d, %d, %d), but got (%d, %d, %d)", assembler.cmd, assembler.cmdType, assembler.expected, cmd, control, (int) pageNo));
                    Message msg = assembler.handler.obtainMessage(2);
                    msg.arg1 = 4;
                    assembler.handler.sendMessage(msg);
                    assembler.reset();
                    continue;
                }
                if (assembler.frameIndex != seqNo) {
                    Log.w("l", "Frame seq mismatch: Expected " + assembler.frameIndex + " but got parameter " + seqNo);
                    Message msg = assembler.handler.obtainMessage(2);
                    msg.arg1 = 5;
                    assembler.handler.sendMessage(msg);
                    assembler.reset();
                    continue;
                }
            }
            assembler.buffer.write(temp, 0, number);

            // The fragment at index count minus 1 completes the message; for example, a count of 3
            // completes at index 2. Control 0x03 sends a Notification as what 1, 0x02 sends a
            // Response as what 0, and any other control value is dropped, but the assembler is
            // reset in every case.
            if (seqNo == assembler.expected - 1) {
                if (control == 0x03) { // Notification
                    Notification event = new Notification(cmd, assembler.buffer.toByteArray());
                    Message msg = assembler.handler.obtainMessage(1);
                    msg.obj = event;
                    assembler.handler.sendMessage(msg);
                } else if (control == 0x02) { // Response
                    Response response = new Response(cmd, assembler.buffer.toByteArray());
                    Message msg = assembler.handler.obtainMessage(0);
                    msg.obj = response;
                    assembler.handler.sendMessage(msg);
                }
                assembler.reset();
            } else {
                // Otherwise the next fragment must carry the following index.
                assembler.frameIndex++;
            }
        } while (buf.remaining() != 0);
    }
}
