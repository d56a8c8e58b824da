/*
 * Runs a packet-by-packet file transfer to a Bluetooth device as a state machine driven by frames
 * that arrive through handleMessage. connect checks the address and starts a link with a 90-second
 * timeout, and startUpgrade loads a file and sends command 1 of type 15. The device's type-15
 * replies then move the transfer along: command 1 and 2 cut a byte range into localBuffer, command
 * 3 acknowledges or re-requests a packet, and command 4 moves to the next file or finishes.
 * Outgoing frames go either through sendToManager to the client's thread or through sendToDevice
 * posted on handler. The static transferring flag filters which frame types either path lets out,
 * and reset clears the per-transfer counters.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.ActionRunnable;
import android.support.v4.media.DispatchRunnable;
import android.support.v4.media.session.l_2;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dornerex.sdk.spp.BtStateReceiver;
import com.dornerex.sdk.utils.BtUtils;

import app.firmware.SLFirmwareUpgradeModelImpl;

import app.util.Logger;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import bluetooth.BluetoothClient;
import bluetooth.UpgradeCallback;
import bluetooth.UpgradeThread;
import protocol.ParsedPacket;
import codec.FrameCodec;
import transfer.DataPacket;
import app.device.DeviceUpgradeModel;
import app.device.MultiActionCallback;

import util.StringUtils;

/**
 * Drives a file upgrade over a Bluetooth client: opens a connection, hands each file to the device
 * in fixed-size packets, and reacts to the device's frames of type 15 (start, range request,
 * packet acknowledgement, finish, cancel, error, state). One shared instance holds the state, and
 * the constructor registers it as BluetoothClient's callback.
 */
public final class FirmwareUpgrader implements UpgradeCallback {

    public static Context context;
    /**
     * Must be set before connect or handleResponse run, since both call isEnabled on it with no
     * null check.
     */
    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Static, so it is one flag for the whole process. While it is true, sendToManager lets out
     * only frames whose first byte is 15, and sendToDevice only 14, -1 and 15. sendPackets and
     * command 3 set it; reset, command 5 and the finish and error paths of command 4 clear it.
     */
    public static boolean transferring;
    /**
     * connect writes the raw address into it without a null check, so it must be assigned first.
     * handleMessage case 1 copies the client's current device into it when it is present.
     */
    public static BtStateReceiver stateReceiver;
    public static final FirmwareUpgrader instance = new FirmwareUpgrader();
    /**
     * Command 1 sets it true, and command 2 sets it false on finding no file data. While it is
     * false, command 2 skips the empty-data report and goes straight to the range check.
     */
    public static boolean firstFileValid = true;
    /** The version the device reports in its info frame (0xC0, command 8). */
    public static final MutableLiveData versionLiveData = new MutableLiveData();

    /**
     * Set to 0 when a device connects in handleMessage case 1.
     */
    public int status;
    public String address;
    /**
     * Files in send order, with index pointing at the one in progress. startUpgrade builds a
     * one-element list, command 1 reads element 0, and command 4 reads element index after each
     * file completes.
     */
    public ArrayList files;
    /**
     * Whole content of the file being sent. Commands 1 and 2 copy the device's requested range out
     * of it into localBuffer.
     */
    public byte[] fileData;
    public File currentFile;
    public int index;
    /**
     * Chunk length in bytes, taken from the device: frame offset 17 in command 1, payload offset 0
     * in command 2. sendPackets divides by it, so zero throws ArithmeticException there.
     */
    public int packetSize;
    /**
     * Packet the device last reported in command 2 or 3. A positive acknowledgement in command 3
     * moves it one past the acknowledged packet.
     */
    public int packetIndex;
    /**
     * Set by command 5. While it is set, handleResponse only stops the transfer and sendPackets
     * quits before the next packet.
     */
    public boolean cancelled;
    /**
     * True when command 3 reports a state other than 1. This also halts the sendPackets loop at
     * its next check.
     */
    public boolean paused;
    /**
     * Written as a side effect of buildPacket: 1 for the first chunk, 3 for the last, 2 otherwise.
     * It is read only after buildPacket has run for the same index.
     */
    public byte packetType;
    /**
     * Computed by sendPackets from the buffer length. buildPacket and sendChunk reuse the last
     * computed value.
     */
    public int packetCount;
    /**
     * Remainder of the buffer length over packetSize. Zero means the last chunk is full size.
     */
    public int lastPacketSize;
    /**
     * Shared by the 0300/0400 retry limits in handleResponse and by sendChunk. A positive
     * acknowledgement in command 3, command 4 and reset set it back to 0.
     */
    public int retryCount;
    /**
     * Start and length of the range inside fileData that the device asks for. Commands 1 and 2
     * read these from the frame.
     */
    public int offset;
    public int length;
    /**
     * The requested range of fileData that packets are cut from. sendChunk rebuilds single packets
     * from it.
     */
    public byte[] localBuffer;
    /**
     * Receives transfer progress, steps, finish and errors. startUpgrade sets it and command 5
     * clears it to null.
     */
    public SLFirmwareUpgradeModelImpl callback;
    /**
     * Receives connection results and the command-0280 result. connect sets it.
     */
    public SLFirmwareUpgradeModelImpl uiCallback;
    /**
     * Receives the state byte of type-15 command 7.
     */
    public MultiActionCallback listener;
    public BluetoothClient manager;
    /**
     * Runs the delayed tasks and the sendToDevice runnables.
     */
    public final Handler handler;
    /**
     * Posted 15 s after the last packet goes out. Command 4 and reset cancel it, and a negative
     * acknowledgement in command 3 removes it.
     */
    public final SessionTask finishTask;
    /**
     * Posted 3 s after each single-packet resend in sendChunk, and removed by a positive
     * acknowledgement in command 3.
     */
    public final SessionTask sendRetryTask;
    /**
     * Posted 90 s after connect starts a link. It is cancelled on connection, on a 0180 frame, and
     * in handleConnectError.
     */
    public final SessionTask connectTimeoutTask;

    public FirmwareUpgrader() {
        BluetoothClient client = BluetoothClient.INSTANCE;
        BluetoothClient.callback = this;
        manager = client;
        // The handler is bound to the looper of the thread that builds instance. That thread must
        // already have a looper, or Handler throws here.
        handler = new Handler(Looper.myLooper());
        // The integer chooses what each SessionTask does. These three are kept so handler can
        // cancel them, while codes 0, 1 and 2 are built fresh in handleMessage.
        finishTask = new SessionTask(this, 3);
        sendRetryTask = new SessionTask(this, 4);
        connectTimeoutTask = new SessionTask(this, 5);
    }

    /**
     * Cuts pk into packetSize chunks and sends them from packetIndex up to the last one, sleeping
     * 15 ms after each, so it blocks its caller for the whole run. Example: with 1000 bytes and
     * packetSize 256, count is 3 and the remainder is 232, so packetCount becomes 4. packetSize 0
     * throws outside the try.
     */
    public static void sendPackets(int packetIndex, FirmwareUpgrader f, byte[] pk) {
        if (pk != null) {
            int size = f.packetSize;
            int count = f.packetCount = pk.length / size;
            if ((f.lastPacketSize = pk.length % size) != 0) {
                f.packetCount = count + 1;
            }

            for (int i = packetIndex; i < f.packetCount; i++) {

                // Checked before each packet, so command 5 or a negative acknowledgement stops the
                // loop at the next chunk boundary.
                if (f.cancelled || f.paused) {
                    transferring = false;
                    return;
                }

                try {
                    transferring = true;

                    // Java evaluates arguments left to right, so buildPacket runs before
                    // f.packetType is read, and the type matches chunk i.
                    byte[] data = FrameCodec.buildDataFrame(i, f.buildPacket(i, pk), f.packetType);
                    f.sendToDevice(data);

                    Thread.sleep(15L);

                    // Tests the packetIndex field, which command 3 updates, rather than the loop
                    // variable.
                    if (f.packetIndex == f.packetCount - 1) {
                        f.handler.postDelayed(f.finishTask, 15000L);
                    }

                } catch (Exception e) {

                    // A failure on one packet is reported through callback.onError, and the loop
                    // then continues with the next index.
                    e.printStackTrace();
                    transferring = false;
                    e.getMessage();

                    SLFirmwareUpgradeModelImpl callback = f.callback;
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }

            }
        }

    }

    /**
     * Decodes bytes as UTF-8 into a local string, dropping the final byte when removeLastByte is
     * set. An empty array with removeLastByte true asks for a negative array size and throws.
     */
    public static void logBytes(byte[] bytes, boolean removeLastByte) {
        String resultString;
        if (removeLastByte) {
            byte[] trimmedBytes = new byte[bytes.length - 1];
            System.arraycopy(bytes, 0, trimmedBytes, 0, trimmedBytes.length);
            resultString = new String(trimmedBytes, StandardCharsets.UTF_8);
        } else {
            resultString = new String(bytes, StandardCharsets.UTF_8);
        }
    }


    /**
     * address must be non-null, because toUpperCase runs before any check. Failures report through
     * onConnectError: 2 for a missing client or callback or a bad address, 3 when the adapter is
     * off, and 5 when an exception is thrown while connecting.
     */
    public final void connect(String address, SLFirmwareUpgradeModelImpl callback) {
        this.uiCallback = callback;
        this.address = address.toUpperCase();

        if (this.manager == null || this.uiCallback == null) {
            callback.onConnectError(2);
            return;
        }

        BluetoothClient.callback = this;
        // The receiver gets the address as passed, not the uppercased copy.
        stateReceiver.address = address;

        if (TextUtils.isEmpty(this.address)) {
            callback.onConnectError(2);
            BluetoothClient.setConnectState(0, this.address);
            return;
        }

        // Six two-digit hex pairs joined by ':' or '-'. "AA:BB:CC:DD:EE:FF" passes, while
        // "AABBCCDDEEFF" fails.
        if (!this.address.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$")) {
            callback.onConnectError(2);
            BluetoothClient.setConnectState(0, this.address);
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            new RuntimeException("Bt Disabled");
            callback.onConnectError(3);
            BluetoothClient.setConnectState(0, this.address);
            return;
        }

        try {
            // State 0 starts a link and state 2 reports success at once. Any other value, such as
            // the 1 written just before connecting, returns without a callback.
            int state = BluetoothClient.getConnectState(this.address);
            Logger.log("SLFirmwareUpgradeModelImpl", "OTA_LOG >> connectState:" + state);
            if (BluetoothClient.getConnectState(this.address) == 0) {
                // Posted before connecting so that a quick connection (handleMessage case 1) or a
                // quick failure can cancel it.
                handler.postDelayed(connectTimeoutTask, 90000L);
                BluetoothClient.setConnectState(1, this.address);
                BluetoothClient.connect(bluetoothAdapter.getRemoteDevice(this.address));
            } else if (BluetoothClient.getConnectState(this.address) == 2) {
                callback.onConnectSuccess(bluetoothAdapter.getRemoteDevice(this.address));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BluetoothClient.setConnectState(0, this.address);
            callback.onConnectError(5);
        }
    }

    /**
     * Comparing offset with data.length - length avoids the int overflow that offset + length
     * could hit. Example: data of 1000 bytes with offset 900 passes for length 100 but fails for
     * length 101.
     */
    private static boolean isRangeValid(byte[] data, int offset, int length, int packetSize) {
        return data != null && packetSize > 0 && offset >= 0 && length >= 0
                && offset <= data.length - length;
    }

    /**
     * Copies chunk index out of data using packetCount and lastPacketSize as sendPackets last set
     * them. Example: packetSize 256, lastPacketSize 232 and packetCount 4 give index 3 the offset
     * 768 and 232 bytes. With a single chunk, index 0 gets type 1, not 3.
     */
    public final DataPacket buildPacket(int index, byte[] data) {
        DataPacket packet = new DataPacket();

        byte[] chunk;
        if (index != packetCount - 1) {
            packet.offset = index * packetSize;
            chunk = new byte[packetSize];
        } else {
            if (lastPacketSize == 0) {
                packet.offset = index * packetSize;
                chunk = new byte[packetSize];
            } else {
                packet.offset = index * packetSize;
                chunk = new byte[lastPacketSize];
            }
        }
        packet.data = chunk;
        System.arraycopy(data, packet.offset, packet.data, 0, packet.data.length);

        if (index == 0) {
            packetType = 0x01;
        } else if (index == packetCount - 1) {
            packetType = 0x03;
        } else {
            packetType = 0x02;
        }

        return packet;
    }


    /**
     * Handles replies passed in by handleMessage case 3. With the adapter off it stops and
     * disconnects and reports code 3, and after a cancel it only stops the transfer. Of the parsed
     * frame types, only 15 has any effect.
     */
    public final void handleResponse(final byte[] data) {
        if (!bluetoothAdapter.isEnabled()) {
            BluetoothClient.stopTransfer();
            BluetoothClient.disconnect();
            if (this.uiCallback != null) {
                new RuntimeException("Bt Disabled");
                this.uiCallback.onConnectError(3);
            }
        } else if (!this.cancelled) {
            ParsedPacket packet = FrameCodec.parse(data);
            String code;
            switch (packet.type) {
                default: {
                    break;
                }
                case 10: {
                    code = packet.code;
                    code.getClass();
                    switch (code) {
                        case "0100": {
                            break;
                        }
                        case "0200":
                            break;
                    }
                    break;
                }
                case -32: {
                    code = packet.code;
                    if (code.hashCode() == 1478593) {
                        code.equals("0100");
                    }
                    break;
                }
                case 15: {
                    code = packet.code;
                    switch (code) {
                        // 0100 is reported at once. 0300 is counted up to five times before it is
                        // reported.
                        case "0100": {
                            if (callback != null) {
                                callback.onError("8001 time out");
                            }
                            break;
                        }
                        case "0300": {
                            if (retryCount < 5) {
                                retryCount++;
                            } else if (callback != null) {
                                callback.onError("8003 time out");
                            }
                            break;
                        }
                        case "0400": {
                            // Re-sends command 4 up to five times before giving up
                            if (retryCount < 5) {
                                retryCount++;
                                sendToManager(FrameCodec.buildFrame((byte) 15, (short) 4, (byte) 0, 0, 0, null));
                            } else {
                                // After five resends the counters are cleared through reset and
                                // nothing more is sent.
                                reset();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
            }
        } else {
            BluetoothClient.stopTransfer();
        }
    }

    public final void handleConnectError(BluetoothDevice device, String message) {
        // Only these socket errors lead to a delayed follow-up
        if (message.contains("read failed, socket might closed or timeout") || message.contains("Connection reset by peer")
                || message.contains("Connect refused")) {
            cancelTask(connectTimeoutTask);
            BluetoothClient.disconnect();
            // The link is dropped at once, and the DispatchRunnable with the device and message
            // runs one second later on handler.
            handler.postDelayed(new DispatchRunnable(this, device, message, 11), 1000L);
        }
    }

    /**
     * Does nothing when handler is null. Removing a task that is not queued has no effect.
     */
    public final void cancelTask(SessionTask task) {
        if (handler != null)
            try {
                handler.removeCallbacks(task);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Resends one packet from localBuffer and arms sendRetryTask for 3 s later. It relies on
     * packetCount and lastPacketSize from the last sendPackets run.
     */
    public final void sendChunk(int packetIndex) {
        retryCount++;

        DataPacket packet = buildPacket(packetIndex, this.localBuffer);
        sendToDevice(FrameCodec.buildDataFrame(packetIndex, packet, packetType));
        handler.postDelayed(sendRetryTask, 3000L);
    }

    public final void sendToManager(byte[] bytes) {

        if (this.manager == null)
            return;

        // While transferring, only frames of type 15 go through
        if (transferring && ByteBuffer.wrap(bytes).get() != 15) {
            BtUtils.bytesToHex(bytes);
            return;
        }

        // While the client is busy, the bytes are not queued; dispatch(4, null) runs instead.
        if (BluetoothClient.busy) {
            BluetoothClient.dispatch(4, null);
        } else {
            UpgradeThread thread = BluetoothClient.thread;
            if (thread.handler != null) {
                // Message code 17 carries the frame to the client's worker thread. When the
                // thread's handler is null, the bytes are dropped.
                Message message = thread.handler.obtainMessage();
                message.what = 17;
                message.obj = bytes;
                // sendMessage returns false when the target looper can no longer take messages.
                // The thread is then started and given a new handler, and this frame is not
                // resent.
                if (!thread.handler.sendMessage(message)) {
                    thread.start();
                    thread.handler = new l_2(thread, thread.getLooper(), 5);
                }
            }
        }
    }

    /**
     * Filters by frame type and logs, then posts an ActionRunnable with code 28 and the bytes on
     * handler. The work therefore happens later, on the handler's looper thread, not on the
     * caller's.
     */
    public final void sendToDevice(byte[] bytes) {
        if (this.manager == null)
            return;
        // While transferring, only frames of type 14, -1 and 15 go through
        if (transferring) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            byte data = buffer.get();
            if (data != 14 && data != -1 && data != 15) {
                BtUtils.bytesToHex(bytes);
                return;
            }
        }

        BluetoothClient.logData(bytes);
        if (handler != null) {

            handler.post(new ActionRunnable(this, 28, bytes));

        }
    }

    /**
     * Entry point for client events: 0 resets and disconnects, 1 brings a connected
     * BluetoothDevice, 2 brings raw inbound frame bytes, and 3 brings a reply for handleResponse.
     * Each case catches its own exceptions, so a malformed frame is printed and dropped.
     */
    public final void handleMessage(int type, Object data) {
        switch (type) {
            case 0:

                try {
                    reset();
                    BluetoothClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 1:

                try {
                    // reset runs before the connection is reported, so no counters from an earlier
                    // transfer carry over.
                    reset();
                    cancelTask(connectTimeoutTask);

                    BluetoothDevice device = (BluetoothDevice) data;
                    device.getAddress();

                    status = 0;

                    if (this.uiCallback != null) {
                        uiCallback.onConnectSuccess(device);
                    }

                    if (stateReceiver != null) {
                        stateReceiver.currentDevice = BluetoothClient.currentDevice;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 2:

                try {
                    byte[] bytes = (byte[]) data;
                    ParsedPacket packet = FrameCodec.parse(bytes);
                    byte frameType = packet.type;

                    // Type -64 frames only decode payloads. Most commands log or hex them, and
                    // command 8 publishes a number.
                    if (frameType == -64) {
                        switch (packet.command) {
                            case 3:
                            case 4:
                            case 5:
                            case 117:
                            case 118:
                            case 119:
                                logBytes(packet.payload, true);
                                return;
                            case 7:
                            case 84:
                            case 114:
                            case 115:
                                logBytes(packet.payload, false);
                                return;
                            case 6:
                            case 81:
                            case 112:
                            case 113:
                                BtUtils.bytesToHex(packet.payload);
                                return;
                            case 8: {
                                byte[] payload = packet.payload;
                                int version = 0;
                                for (int i = 0; i < payload.length; i++) {
                                    byte value = payload[i];
                                    // Big-endian fold of the payload. Example: bytes 1, 2, 3 give
                                    // 0x010203, which is 66051. With more than four bytes, the
                                    // first ones shift out of the int.
                                    version = version << 8 | (value & 0xFF);
                                }
                                // The firmware version, one byte a part (major, minor, patch).
                                versionLiveData.postValue(version);
                                return;
                            }
                            case 9: {
                                byte[] payload = packet.payload;
                                for (int i = 0; i < payload.length; i++) {
                                    byte value = payload[i];
                                }
                                return;
                            }
                            case 80:
                            case 82:
                            case 85:
                            case 86:
                            case 87:
                            case 88:
                            case 89:
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 116:
                            case 120: {
                                byte value = packet.payload[0];
                                return;
                            }
                            default:
                                return;
                        }
                    }

                    if (frameType == -32) {
                        if (packet.command == 1) {
                            throw null;
                        }
                        return;
                    }

                    if (frameType == 10) {
                        // 0180 ends the connect timeout and answers with the codec's reply frame.
                        // 0280 hex-encodes the payload and passes the parsed result to uiCallback.
                        if (packet.code.equals("0180")) {
                            cancelTask(connectTimeoutTask);
                            sendToManager(FrameCodec.buildReply());
                            return;
                        }
                        if (packet.code.equals("0280")) {
                            boolean result = FrameCodec.parseResult(BtUtils.bytesToHex(packet.payload));
                            if (this.uiCallback != null) {
                                this.uiCallback.onResult(result);
                                return;
                            }
                        }
                        return;
                    }

                    if (frameType != 15) {
                        return;
                    }

                    switch (packet.command) {
                        case 1: {
                            firstFileValid = true;
                            cancelled = false;
                            index = 0;
                            paused = false;

                            // Command 1 reads at absolute positions in the whole frame,
                            // little-endian: flag at 16, packet size at 17, offset at 21 and
                            // length at 25. Reading byte 29 needs a frame of at least 30 bytes, or
                            // the catch below swallows the exception.
                            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                            byte allowed = buffer.get(16);
                            buffer.get(29);

                            if (allowed == 1) {
                                // files must already hold a list from startUpgrade, and this
                                // always takes the first file.
                                currentFile = (File) files.get(0);
                                packetSize = buffer.getInt(17);
                                offset = buffer.getInt(21);
                                length = buffer.getInt(25);

                                byte[] content = StringUtils.readBytes(currentFile);
                                fileData = content;
                                if (content != null && content.length != 0) {
                                    if (!isRangeValid(content, offset, length, packetSize)) {
                                        if (callback != null) {
                                            callback.onError("invalid range");
                                        }
                                        return;
                                    }
                                    // The range is copied out before SessionTask 0 is handed to
                                    // Logger.execute, so the task sees the new localBuffer.
                                    localBuffer = new byte[length];
                                    System.arraycopy(content, offset, localBuffer, 0, length);
                                    Logger.execute(new SessionTask(this, 0));
                                    return;
                                }
                                callback.onError("empty file");
                                return;
                            }

                            if (callback != null) {
                                callback.onError("device does not allow");
                            }
                            return;
                        }

                        case 2: {
                            cancelled = false;

                            // Unlike commands 1 and 3, command 2 reads from the payload: size at
                            // 0, offset at 4, length at 8 and packet index at 12.
                            ByteBuffer buffer = ByteBuffer.wrap(packet.payload).order(ByteOrder.LITTLE_ENDIAN);
                            int size = buffer.getInt(0);

                            offset = buffer.getInt(4);
                            length = buffer.getInt(8);
                            packetIndex = buffer.getInt(12);

                            if (files != null) {
                                int fileCount = files.size();
                                int i = index;
                                String fileName = ((File) files.get(i)).getName();
                                callback.onProgress(packetIndex);
                            }

                            // A zero offset and zero length only report a step and leave
                            // packetSize and localBuffer unchanged.
                            if (offset == 0 && length == 0) {

                                int progress = packetIndex;
                                if (callback != null) {
                                    Logger.log("SLFirmwareUpgradeModelImpl", "transferStepStatus---process " + progress);
                                    callback.onStep();
                                }
                                return;
                            }

                            packetSize = size;
                            int progress = packetIndex;
                            if (callback != null) {
                                Logger.log("SLFirmwareUpgradeModelImpl", "transferStepStatus---process " + progress);
                                callback.onStep();
                            }

                            // Goes on when fileData holds bytes, or when an earlier empty-data
                            // report cleared firstFileValid. In the latter case, isRangeValid
                            // rejects null or short data and reports "invalid range" instead.
                            if (fileData != null && fileData.length != 0 || !firstFileValid) {
                                if (!isRangeValid(fileData, offset, length, packetSize)) {
                                    if (callback != null) {
                                        callback.onError("invalid range");
                                    }
                                    return;
                                }
                                localBuffer = new byte[length];
                                System.arraycopy(fileData, offset, localBuffer, 0, length);
                                int i = localBuffer.length;
                                Logger.execute(new SessionTask(this, 1));
                                return;
                            }

                            // Only the first empty-data request reports "empty file", and later
                            // ones take the range-check path above.
                            firstFileValid = false;
                            if (callback != null) {
                                callback.onError("empty file");
                            }
                            return;
                        }
                        case 3: {
                            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

                            // Byte 16 of the frame is 1 for an acknowledgement. Any other value
                            // marks the transfer paused and resends the packet whose index is at
                            // offset 17.
                            byte state = buffer.get(16);
                            transferring = true;
                            paused = (state != 1);
                            packetIndex = buffer.getInt(17);


                            if (paused) {
                                try {
                                    handler.removeCallbacks(finishTask);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sendChunk(packetIndex);
                            } else {
                                try {
                                    retryCount = 0;
                                    handler.removeCallbacks(sendRetryTask);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Example: an acknowledgement of packet 5 leaves packetIndex at 6
                                // before SessionTask 2 is run.
                                packetIndex++;
                                Logger.execute(new SessionTask(this, 2));
                            }
                            return;
                        }
                        case 4: {
                            retryCount = 0;
                            packetIndex = 0;
                            BluetoothClient.stopTransfer();
                            cancelTask(finishTask);

                            // Byte 16 is the result. 1 moves to the next file or finishes, 2 and
                            // any other value reset and report different errors.
                            byte result = ByteBuffer.wrap(bytes).get(16);
                            BluetoothClient.stopTransfer();
                            if (result == 1) {
                                index++;
                                // Example: with a one-file list, index becomes 1, which is not
                                // below 1, so the transfer finishes.
                                if (index < files.size()) {
                                    if (callback != null) {

                                        Logger.log("SLFirmwareUpgradeModelImpl", "transferStepFinish");
                                        callback.onStep();
                                    }

                                    currentFile = (File) files.get(index);
                                    // The next file is read into a local array here only for its
                                    // size. Its name and size go out in a file-info frame, and the
                                    // fileData field is left unchanged.
                                    byte[] fileData = StringUtils.readBytes(currentFile);
                                    String name = currentFile.getName();
                                    int size = fileData.length;
                                    byte[] data1 = FrameCodec.buildFileInfoFrame(size, name);
                                    sendToManager(data1);
                                } else {
                                    if (callback != null) {
                                        // transferring is cleared here only when callback is set,
                                        // but reset below clears it in every case.
                                        transferring = false;

                                        Logger.log("SLFirmwareUpgradeModelImpl", "transferStepFinish");
                                        callback.onStep();

                                        int completedCount = files.size();
                                        callback.onFinish();

                                    }

                                    reset();
                                    return;
                                }
                            } else if (result == 2) {

                                transferring = false;
                                reset();
                                if (callback != null) {
                                    callback.onError("升级异常，重新修正。");
                                }

                            } else {
                                transferring = false;
                                reset();
                                if (callback != null) {
                                    callback.onError("8004 Error");
                                }
                            }
                            return;
                        }
                        case 5: {
                            transferring = false;
                            // Clearing callback makes later progress and error reports go nowhere
                            // until startUpgrade sets a new one.
                            cancelled = true;
                            callback = null;
                            return;
                        }
                        case 6: {
                            byte code = ByteBuffer.wrap(bytes).get(16);

                            reset();

                            if (callback != null) {
                                // The byte is signed when widened, so 0xFF is reported as "-1".
                                callback.onError(Integer.valueOf(code).toString());
                            }
                            return;
                        }
                        case 7: {
                            byte state = ByteBuffer.wrap(bytes)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .get(16);

                            if (listener != null) {
                                listener.onOtaStateChanged(state);
                            }
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 3:

                try {
                    this.handleResponse((byte[]) data);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:
        }
    }

    /**
     * Makes file the only entry in files, loads its bytes, and sends command 1 of type 15. Its
     * one-byte payload is 1, with a CRC seeded at 65535. The device's type-15 command 1 is then
     * handled in handleMessage case 2.
     */
    public final void startUpgrade(SLFirmwareUpgradeModelImpl listener, File file) {
        cancelled = false;
        callback = listener;

        if (file != null && file.exists()) {
            currentFile = file;
            fileData = StringUtils.readBytes(file);

            files = new ArrayList();

            files.add(file);

            files.size();

            ByteBuffer buffer = ByteBuffer.allocate(1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 1);
            ((Buffer) buffer).flip();
            // array() returns the whole one-byte backing array, whatever the position and limit.
            // Byte order has no effect on a single byte.
            byte[] payload = buffer.array();
            sendToManager(FrameCodec.buildFrame((byte) 15, (short) 1, (byte) 0, 0, BtUtils.getCrc(65535, payload, payload.length), payload));
        } else {
            callback.onError("file not exist");
        }
    }

    /**
     * Clears counters and flags, stops the client's transfer and cancels finishTask. files,
     * fileData, the callbacks and the link are left as they are. Any exception is caught and
     * printed.
     */
    public final void reset() {
        try {
            BluetoothClient.stopTransfer();
            packetIndex = 0;
            retryCount = 0;
            transferring = false;

            index = 0;
            paused = false;
            cancelled = false;
            cancelTask(finishTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
