package app.bluetooth2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import util.StringUtils;

/**
 * Plays one raw sound at a time (the find-device ring, the alarm ringtone preview). A caller that
 * raises the music volume records the old one in savedVolume and sets volumeRaised; it is put back
 * when playback stops or ends.
 */
public final class SoundPlayer {
    public final AudioManager audioManager = (AudioManager) StringUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
    public MediaPlayer mediaPlayer;
    public int source;
    public boolean playing;
    public int savedVolume;
    public boolean volumeRaised;

    public void setSource(int resId) {
        this.source = resId;
    }

    public void play(int resId) {
        setSource(resId);
        play();
    }

    public void play() {
        // The previous player is released first, so only one sound plays at a time.
        release();
        mediaPlayer = MediaPlayer.create(StringUtils.appContext, source);
        // MediaPlayer.create returns null on failure; playing then stays false.
        if (mediaPlayer == null) return;
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.start();
        playing = true;
    }

    public void stop() {
        release();
        // The volume is restored only once, and only when a caller raised it.
        if (volumeRaised) {
            volumeRaised = false;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    /**
     * Natural end restores the volume as an explicit stop does.
     */
    public void onPlaybackCompleted() {
        stop();
    }

    private void release() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
