// Stands in for ExoPlayer's package-private ProgressiveMediaPeriod: its released flag, its period callback and release().
package app.dispatch2;

public class PlayerCore {
    public boolean released;
    public MediaSessionCallback sessionCallback;

    /**
     * Unlike ExoPlayer's ProgressiveMediaPeriod, this release frees no loader or sample queues and
     * clears no pending handler messages.
     */
    public void release() {
        released = true;
        sessionCallback = null;
    }
}
