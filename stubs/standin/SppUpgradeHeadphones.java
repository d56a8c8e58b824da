// Stands in for the SPP upgrade side of the headphones of link kind 3 (DOPE_1): the RFCOMM peer that the upgrade client (bluetooth.BluetoothClient) reaches instead of the radio; it asks for its firmware image window by window and installs it.
package standin;

import com.dornerex.sdk.utils.BtUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import codec.FrameCodec;
import protocol.ParsedPacket;

/**
 * Frames as codec.FrameCodec lays them out. On connect the device says hello (session command 1); the app's
 * answer brings the firmware version (info frame 0xC0, command 8: major, minor, patch). The upgrade: the app's
 * start (command 1) is answered with the first window (allow, packet size, offset, length, 0); the data frames
 * (command 3) of a window are checked by CRC and acknowledged once the last one is in (state 1), or the first
 * missing one is asked again (state 0); each next window is asked with command 2 (packet size, offset, length,
 * progress percent); once the whole image is in, command 4 with result 1 and the image becomes the firmware:
 * the device restarts on it, which closes the link, and the next open says the new version.
 * The image has the size of the device's flash; its header "FW&lt;pid&gt;:&lt;version&gt;\n" gives the version.
 */
public class SppUpgradeHeadphones {

    private static final Map<String, SppUpgradeHeadphones> DEVICES = new ConcurrentHashMap<>();
    public static final int PACKET_SIZE = 256;
    public static final int WINDOW_SIZE = 1024;

    /** The installed firmware image; its length is the flash size. */
    public byte[] firmware;
    public int version;
    public int upgrades;
    /** Packets asked again after a bad CRC. */
    public int resendsAsked;
    /** Number (from 0, over the whole image) of a packet the radio corrupts once, -1 for none. */
    public int corruptPacket = -1;

    private byte[] image;
    private int windowOffset;
    private int windowLength;
    private final BitSet received = new BitSet();
    private int packetsSeen;
    private boolean asking;
    private PipedOutputStream toApp;

    public SppUpgradeHeadphones(String firmwareHeader, int flashSize) {
        firmware = new byte[flashSize];
        byte[] head = firmwareHeader.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, firmware, 0, head.length);
        version = versionOf(firmware);
    }

    public static void register(String mac, SppUpgradeHeadphones device) {
        DEVICES.put(mac.toUpperCase(Locale.ROOT), device);
    }

    public static void unregister(String mac) {
        DEVICES.remove(mac.toUpperCase(Locale.ROOT));
    }

    /** The device answering at this MAC, or null when the radio does. */
    public static SppUpgradeHeadphones find(String mac) {
        return mac == null ? null : DEVICES.get(mac.toUpperCase(Locale.ROOT));
    }

    /** Opens the link: the stream the app reads; the device says hello at once. */
    public synchronized InputStream open() throws IOException {
        toApp = new PipedOutputStream();
        PipedInputStream in = new PipedInputStream(toApp, 1 << 16);
        image = null;
        send(FrameCodec.TYPE_SESSION, 1, null);
        return in;
    }

    /** The stream the app writes its frames to. */
    public OutputStream fromApp() {
        return new OutputStream() {
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) throws IOException {
                pending.write(b, off, len);
                byte[] buf = pending.toByteArray();
                int pos = 0;
                int frame;
                while ((frame = FrameCodec.frameLength(Arrays.copyOfRange(buf, pos, buf.length), 0, buf.length - pos)) >= 0
                        && frame <= buf.length - pos) {
                    handle(Arrays.copyOfRange(buf, pos, pos + frame));
                    pos += frame;
                }
                pending.reset();
                pending.write(buf, pos, buf.length - pos);
            }
        };
    }

    /** The link is gone. */
    public synchronized void close() {
        try {
            if (toApp != null) toApp.close();
        } catch (IOException ignored) {
        }
        toApp = null;
    }

    private synchronized void handle(byte[] frame) throws IOException {
        ParsedPacket packet = FrameCodec.parse(frame);
        if (packet.type == FrameCodec.TYPE_SESSION && packet.command == 1) {
            send((byte) 0xC0, 8, new byte[]{(byte) (version >> 16), (byte) (version >> 8), (byte) version});
        } else if (packet.type == FrameCodec.TYPE_UPGRADE && packet.command == 1) {
            image = new byte[firmware.length];
            packetsSeen = 0;
            window(0);
            send(FrameCodec.TYPE_UPGRADE, 1, le(14, (byte) 1, PACKET_SIZE, windowOffset, windowLength)); // and a last byte, 0
        } else if (packet.type == FrameCodec.TYPE_UPGRADE && packet.command == 3 && image != null) {
            data(packet);
        }
    }

    private void window(int offset) {
        windowOffset = offset;
        windowLength = Math.min(WINDOW_SIZE, image.length - offset);
        received.clear();
        asking = false;
    }

    private void data(ParsedPacket packet) throws IOException {
        int count = (windowLength + PACKET_SIZE - 1) / PACKET_SIZE;
        boolean intact = packet.crc == BtUtils.getCrc(FrameCodec.INIT_VALUE, packet.payload, packet.payload.length)
                && packetsSeen++ != corruptPacket;
        if (intact) {
            int at = ByteBuffer.wrap(packet.payload).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
            System.arraycopy(packet.payload, 4, image, windowOffset + at, packet.payload.length - 4);
            received.set(packet.index);
        }
        // Answered at the window's last packet, and after that at each packet asked again.
        if (packet.index != count - 1 && !asking) return;
        int missing = received.nextClearBit(0);
        asking = missing < count;
        if (asking) {
            resendsAsked++;
            send(FrameCodec.TYPE_UPGRADE, 3, le(5, (byte) 0, missing));
            return;
        }
        send(FrameCodec.TYPE_UPGRADE, 3, le(5, (byte) 1, count - 1));
        int next = windowOffset + windowLength;
        if (next < image.length) {
            window(next);
            send(FrameCodec.TYPE_UPGRADE, 2, le(16, null, PACKET_SIZE, windowOffset, windowLength, next * 100 / image.length));
            return;
        }
        firmware = image;
        image = null;
        version = versionOf(firmware);
        upgrades++;
        send(FrameCodec.TYPE_UPGRADE, 4, new byte[]{1});
        close();
    }

    /** "FW3:1.3.0\n" gives 0x010300. */
    private static int versionOf(byte[] firmware) {
        String head = new String(firmware, 0, Math.min(firmware.length, 64), StandardCharsets.US_ASCII);
        int colon = head.indexOf(':');
        int end = head.indexOf('\n');
        if (!head.startsWith("FW") || colon < 0 || end < colon) return 0;
        int version = 0;
        for (String part : head.substring(colon + 1, end).split("\\.")) {
            version = version << 8 | (Integer.parseInt(part) & 0xFF);
        }
        return version;
    }

    private static byte[] le(int size, Byte first, int... ints) {
        ByteBuffer buf = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        if (first != null) buf.put(first);
        for (int value : ints) buf.putInt(value);
        return buf.array();
    }

    private void send(byte type, int command, byte[] payload) throws IOException {
        if (toApp == null) return;
        toApp.write(FrameCodec.buildFrame(type, (short) command, FrameCodec.FLAG_FROM_DEVICE, 0, 0, payload));
        toApp.flush();
    }
}
