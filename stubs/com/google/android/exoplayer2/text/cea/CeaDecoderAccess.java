// Stands in for outside access to the package-private CeaDecoder's releaseOutputBuffer (its owner role).
package com.google.android.exoplayer2.text.cea;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

public final class CeaDecoderAccess {
    public static void releaseOutputBuffer(Object decoder, SubtitleOutputBuffer buffer) {
        ((CeaDecoder) decoder).releaseOutputBuffer(buffer);
    }
}
