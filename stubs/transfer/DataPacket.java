// Stands in for the SPP upgrade SDK's data packet: one slice of the firmware file and where it starts.
package transfer;

public final class DataPacket {

    public int offset;
    public byte[] data;
}
