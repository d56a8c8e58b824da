/*
 * Forwards each MediaPlayer completion event to the SoundPlayer's onPlaybackCompleted, once per
 * event.
 */
package app.bluetooth2;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer callback;

    public PlaybackCompletionListener(SoundPlayer callback) {
        this.callback = callback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        this.callback.onPlaybackCompleted();
    }
}
