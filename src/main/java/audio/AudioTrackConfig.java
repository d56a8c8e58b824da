/*
 * Holds the output settings for one audio track, derives its buffer size and builds the platform
 * AudioTrack. The constructor picks the buffer size by offloadMode. Mode 0 clamps four times the
 * platform minimum between 250 ms and 750 ms of samples times bufferMultiplier. Modes 1 and 2 take
 * the encoding's maximum byte rate over 50 s or 250 ms. createAudioTrack calls buildAudioTrack,
 * which chooses a builder or constructor by SDK level. Any failure to create or initialize the
 * track is turned into an InitializationException that is thrown without being declared.
 */
package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioSink.InitializationException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class AudioTrackConfig {

    public final Format format;
    public final int index;
    public final int offloadMode;
    public final AudioProcessor[] renderers;
    public final int sampleRate;
    public final int channelConfig;
    public final int encoding;
    public final int bufferSizeBytes;
    /**
     * Multiplies the per-second sample count in mode 0 sizing only.
     */
    public final int bufferMultiplier;

    /**
     * tunneling affects only mode 0, where it scales the buffer by 8.
     */
    public AudioTrackConfig(Format format, int index, int offloadMode, int bufferMultiplier, int sampleRate, int channelConfig, int encoding, boolean tunneling, AudioProcessor[] renderers) {

        this.format = format;
        this.index = index;
        this.offloadMode = offloadMode;
        this.bufferMultiplier = bufferMultiplier;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.encoding = encoding;
        this.renderers = renderers;

        int bufferSize;
        switch (offloadMode) {
            case 0:
                float f = tunneling ? 8.0F : 1.0F;
                int maxSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
                // getMinBufferSize returns -2 (AudioTrack.ERROR_BAD_VALUE) for unsupported
                // parameters, and checkState then throws IllegalStateException.
                Assertions.checkState(maxSize != -2);

                int multipliedBufferSize = maxSize * 4;
                // The long arithmetic keeps 250000 times sampleRate from overflowing before the
                // division. The int cast happens before multiplying by bufferMultiplier.
                int minAppBufferSize = (int) (250000L * (long) sampleRate / 1000000L) * bufferMultiplier;
                int maxAppBufferSize = (int) (750000L * (long) sampleRate / 1000000L) * bufferMultiplier;
                // E.g. sampleRate 48000, bufferMultiplier 4 and a platform minimum of 3840 give
                // 15360, clamped between 48000 and 144000, so 48000. With tunneling that becomes
                // 384000.
                bufferSize = Util.constrainValue(multipliedBufferSize, minAppBufferSize, Math.max(maxSize, maxAppBufferSize));
                if (f != 1.0F) {
                    bufferSize = Math.round((float) bufferSize * f);
                }
                break;
            case 1:
                // 50 s of the maximum rate, e.g. encoding 7 at 192000 bytes per second gives
                // 9600000 bytes.
                bufferSize = this.computeBufferSize(50000000L);
                break;
            case 2:
                // 250 ms of the maximum rate, e.g. encoding 7 gives 48000 bytes.
                bufferSize = this.computeBufferSize(250000L);
                break;
            default:
                throw new IllegalStateException();
        }

        this.bufferSizeBytes = bufferSize;
    }

    public static AudioAttributes createAudioAttributes(com.google.android.exoplayer2.audio.AudioAttributes sinkConfig, boolean isOffloadedPlayback) {
        // Offloaded playback gets a fixed set of attributes built here. Otherwise the platform
        // attributes from the sink configuration are used.
        return isOffloadedPlayback ? new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build() : sinkConfig.getAudioAttributesV21().audioAttributes;
    }

    public final AudioTrack createAudioTrack(boolean isOffloadedPlayback, com.google.android.exoplayer2.audio.AudioAttributes sinkConfig, int audioSessionId) {
        try {
            AudioTrack audioTrack = this.buildAudioTrack(isOffloadedPlayback, sinkConfig, audioSessionId);
            int state = audioTrack.getState();
            // Any state but STATE_INITIALIZED releases the track before throwing, so the native
            // resources are not held.
            if (state == AudioTrack.STATE_INITIALIZED) return audioTrack;
            else {
                try {
                    audioTrack.release();
                } catch (Exception ex) {
                    // Release failures are ignored.
                }
                // The failed state is reported together with the settings, and no cause is
                // attached.
                throw sneakyThrow(new InitializationException(
                        state,
                        this.sampleRate,
                        this.channelConfig,
                        this.bufferSizeBytes,
                        this.format,
                        this.offloadMode == 1,
                        null));
            }
        } catch (UnsupportedOperationException | IllegalArgumentException ex) {
            // Errors from the builder or constructor are wrapped with state 0, keeping the
            // original exception as the cause.
            throw sneakyThrow(new InitializationException(
                    0,
                    this.sampleRate,
                    this.channelConfig,
                    this.bufferSizeBytes,
                    this.format,
                    this.offloadMode == 1,
                    ex));
        }
    }

    public final AudioTrack buildAudioTrack(boolean audioOffloadSupported, com.google.android.exoplayer2.audio.AudioAttributes sinkConfig, int audioSessionId) {
        // SDK 29 and above use the builder, the only path that sets offloaded playback, and only
        // when offloadMode is 1. SDK 21 to 28 use the attributes constructor. Older levels use a
        // stream type derived from the usage.
        if (Util.SDK_INT >= 29) {
            AudioFormat audioFormat = AudioFormats.toAudioFormat(this.sampleRate, this.channelConfig, this.encoding);
            AudioAttributes audioAttributes = createAudioAttributes(sinkConfig, audioOffloadSupported);
            boolean offloadedPlayback = this.offloadMode == 1;
            return new AudioTrack.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setAudioFormat(audioFormat)
                    .setTransferMode(1)
                    .setBufferSizeInBytes(this.bufferSizeBytes)
                    .setSessionId(audioSessionId)
                    .setOffloadedPlayback(offloadedPlayback)
                    .build();
        } else if (Util.SDK_INT >= 21) {
            return new AudioTrack(
                    createAudioAttributes(sinkConfig, audioOffloadSupported),
                    AudioFormats.toAudioFormat(this.sampleRate, this.channelConfig, this.encoding),
                    this.bufferSizeBytes,
                    1,
                    audioSessionId);
        } else {
            int streamType = Util.getStreamTypeForAudioUsage(sinkConfig.usage);
            // A session id of 0 uses the constructor that takes no session id.
            return audioSessionId == 0
                    ? new AudioTrack(
                    streamType, this.sampleRate, this.channelConfig, this.encoding, this.bufferSizeBytes, 1)
                    : new AudioTrack(
                    streamType,
                    this.sampleRate,
                    this.channelConfig,
                    this.encoding,
                    this.bufferSizeBytes,
                    1,
                    audioSessionId);
        }
    }

    // Encoding 5 counts with twice its listed rate.
    public final int computeBufferSize(long timeUs) {
        // E.g. encoding 5 over 250000 us gives 80000 times 2 times 0.25, or 40000 bytes.
        return (int) (timeUs * (this.encoding == 5 ? getMaximumEncodingRate(this.encoding) * 2 : getMaximumEncodingRate(this.encoding)) / 1000000L);
    }

    // Maximum encoded rate in bytes per second for the given encoding.
    private static int getMaximumEncodingRate(int encoding) {
        // Encodings not listed, such as 13, throw IllegalArgumentException, which also makes the
        // constructor throw in modes 1 and 2.
        switch (encoding) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass undeclared. The RuntimeException return
        // type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
