// Stands in for ExoPlayer DefaultAudioSink's private getAudioFormat: the platform AudioFormat of a PCM/encoded stream.
package audio;

import android.media.AudioFormat;

public final class AudioFormats {
    public static AudioFormat toAudioFormat(int sampleRate, int channelConfig, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(encoding).build();
    }
}
