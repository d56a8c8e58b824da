// Stands in for ExoPlayer's package-private PsDurationReader.readScrValueFromPack: the SCR of the MPEG-PS pack header at the buffer's position.
package mpeg;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class PackHeaderReader {
    private PackHeaderReader() {
    }

    // The position is left unchanged; -9223372036854775807L (unset) is returned for a short or malformed header.
    public static long readScrValue(ParsableByteArray buffer) {
        int originalPosition = buffer.getPosition();
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] b = new byte[9];
        buffer.readBytes(b, 0, b.length);
        buffer.setPosition(originalPosition);
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04 || (b[5] & 0x01) != 0x01
                || (b[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((b[0] & 0x38L) >> 3) << 30) | ((b[0] & 0x03L) << 28) | ((b[1] & 0xFFL) << 20)
                | (((b[2] & 0xF8L) >> 3) << 15) | ((b[2] & 0x03L) << 13) | ((b[3] & 0xFFL) << 5) | ((b[4] & 0xF8L) >> 3);
    }
}
