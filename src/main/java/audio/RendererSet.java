package audio;

public final class RendererSet {
    public final AudioProcessor[] renderers;
    public final SilenceProcessor silenceProcessor;
    public final TailProcessor tailProcessor;

    public RendererSet(AudioProcessor... renderers) {
        SilenceProcessor silenceProcessor = new SilenceProcessor();
        TailProcessor tailProcessor = new TailProcessor();
        // The caller's processors are copied into a new array two slots longer. SilenceProcessor
        // and TailProcessor always come last, in that order, even when no processors are passed.
        this.renderers = new AudioProcessor[renderers.length + 2];
        System.arraycopy(renderers, 0, this.renderers, 0, renderers.length);
        this.silenceProcessor = silenceProcessor;
        this.tailProcessor = tailProcessor;
        this.renderers[renderers.length] = silenceProcessor;
        this.renderers[renderers.length + 1] = tailProcessor;
    }
}
