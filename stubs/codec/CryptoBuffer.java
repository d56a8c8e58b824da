// Stands in for ExoPlayer's package-private AsynchronousMediaCodecBufferEnqueuer.MessageParams: one queued input buffer.
package codec;

import android.media.MediaCodec;

public final class CryptoBuffer {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
