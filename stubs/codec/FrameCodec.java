// Stands in for the SPP upgrade SDK's frame codec: a 16-byte header, then the payload.
package codec;

import com.dornerex.sdk.utils.BtUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import protocol.ParsedPacket;
import transfer.DataPacket;

/**
 * Header, little-endian: [0] type (0x0F upgrade, 0x0A session), [1..2] command, [3] flag (0x80 on
 * frames the device sends; the packet type on data frames), [4..7] index, [8..11] CRC of the
 * payload, [12..15] payload length. The device's first payload byte is therefore at offset 16.
 */
public final class FrameCodec {

    public static final int INIT_VALUE = 0xFFFF;
    public static final int HEADER_SIZE = 16;
    public static final byte TYPE_SESSION = 10;
    public static final byte TYPE_UPGRADE = 15;
    public static final byte FLAG_FROM_DEVICE = (byte) 0x80;

    private FrameCodec() {}

    public static byte[] buildFrame(byte type, short command, byte flag, int index, int crc, byte[] payload) {
        int len = payload == null ? 0 : payload.length;
        ByteBuffer buf = ByteBuffer.allocate(HEADER_SIZE + len).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(type).putShort(command).put(flag).putInt(index).putInt(crc).putInt(len);
        if (len > 0) buf.put(payload);
        return buf.array();
    }

    /** Command 3: the packet's file offset, then its bytes; the flag is the packet type (1 first, 2 middle, 3 last). */
    public static byte[] buildDataFrame(int index, DataPacket packet, byte packetType) {
        byte[] payload = ByteBuffer.allocate(4 + packet.data.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(packet.offset).put(packet.data).array();
        return buildFrame(TYPE_UPGRADE, (short) 3, packetType, index, BtUtils.getCrc(INIT_VALUE, payload, payload.length), payload);
    }

    /** Command 1 for a further file: {1}, the file size, then its name in UTF-8. */
    public static byte[] buildFileInfoFrame(int size, String name) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] payload = ByteBuffer.allocate(5 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 1).putInt(size).put(nameBytes).array();
        return buildFrame(TYPE_UPGRADE, (short) 1, (byte) 0, 0, BtUtils.getCrc(INIT_VALUE, payload, payload.length), payload);
    }

    /** The app's answer to the device's hello (session command 1). */
    public static byte[] buildReply() {
        return buildFrame(TYPE_SESSION, (short) 1, (byte) 0, 0, INIT_VALUE, null);
    }

    /** Total frame length once the header is in, or -1 while fewer than 16 bytes are there. */
    public static int frameLength(byte[] data, int offset, int available) {
        if (available < HEADER_SIZE) return -1;
        return HEADER_SIZE + ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(offset + 12);
    }

    public static ParsedPacket parse(byte[] frame) {
        ByteBuffer buf = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        ParsedPacket packet = new ParsedPacket();
        packet.type = buf.get(0);
        packet.command = buf.getShort(1) & 0xFFFF;
        packet.flag = buf.get(3);
        packet.code = String.format("%02X%02X", packet.command & 0xFF, packet.flag & 0xFF);
        packet.index = buf.getInt(4);
        packet.crc = buf.getInt(8);
        int len = Math.max(0, Math.min(buf.getInt(12), frame.length - HEADER_SIZE));
        packet.payload = Arrays.copyOfRange(frame, HEADER_SIZE, HEADER_SIZE + len);
        return packet;
    }

    /** The result payload (hex) starts with 01 on success. */
    public static boolean parseResult(String hex) {
        return hex != null && hex.startsWith("01");
    }
}
