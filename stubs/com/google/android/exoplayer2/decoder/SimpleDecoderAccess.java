// Stands in for outside access to SimpleDecoder's protected releaseOutputBuffer (its owner role).
package com.google.android.exoplayer2.decoder;

public final class SimpleDecoderAccess {
    public static void releaseOutputBuffer(SimpleDecoder decoder, DecoderOutputBuffer buffer) {
        decoder.releaseOutputBuffer(buffer);
    }
}
