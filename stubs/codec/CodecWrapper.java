// Stands in for ExoPlayer's package-private AsynchronousMediaCodecBufferEnqueuer: the codec and queueing state its handler works on.
package codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecWrapper {
    public static final ArrayDeque<CryptoBuffer> paramsPool = new ArrayDeque<>();
    public static final Object codecLock = new Object();
    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable flushCondition = new ConditionVariable();
    public final boolean needsLock;

    public CodecWrapper(MediaCodec codec, boolean needsLock) {
        this.codec = codec;
        this.needsLock = needsLock;
    }
}
