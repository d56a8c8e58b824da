package audio;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor;
import com.google.android.exoplayer2.audio.SonicAudioProcessor;

public final class RendererSet {
    public final AudioProcessor[] renderers;
    public final SilenceSkippingAudioProcessor silenceProcessor;
    public final SonicAudioProcessor tailProcessor;

    public RendererSet(AudioProcessor... renderers) {
        SilenceSkippingAudioProcessor silenceProcessor = new SilenceSkippingAudioProcessor();
        SonicAudioProcessor tailProcessor = new SonicAudioProcessor();
        // The caller's processors are copied into a new array two slots longer. The silence skipper
        // and the Sonic processor always come last, in that order, even when no processors are passed.
        this.renderers = new AudioProcessor[renderers.length + 2];
        System.arraycopy(renderers, 0, this.renderers, 0, renderers.length);
        this.silenceProcessor = silenceProcessor;
        this.tailProcessor = tailProcessor;
        this.renderers[renderers.length] = silenceProcessor;
        this.renderers[renderers.length + 1] = tailProcessor;
    }
}
