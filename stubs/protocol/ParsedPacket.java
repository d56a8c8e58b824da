// Stands in for the SPP upgrade SDK's decoded frame (see codec.FrameCodec for the layout).
package protocol;

public final class ParsedPacket {

    public byte type;
    public int command;
    public byte flag;
    /** Command and flag bytes as hex, e.g. "0180" for command 1 sent by the device. */
    public String code;
    public int index;
    public int crc;
    public byte[] payload;
}
