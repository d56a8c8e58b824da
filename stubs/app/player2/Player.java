// Stands in for the music-player library's ExoPlayer playback: plays one song at a time through the real ExoPlayer
// and reports its states to the playback manager through PlayerEventListener; it holds audio focus through
// AudioFocusManager while it plays.
package app.player2;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.lzx.starrysky.SongInfo;

import playback.PlaybackManager;

public final class Player implements PlayerRef, FocusListener {
    public final Context context;
    public PlaybackManager manager;
    public ExoPlayer exoPlayer;
    public SongInfo currentSong;
    public boolean hasError;
    public String errorMessage = "";
    public final PlaybackTimes playbackTimes = new PlaybackTimes();
    public AudioFocusManager focusManager;
    public PlayerEventListener listener;
    // Set when a focus loss paused playback, so that regaining focus resumes it.
    private boolean pausedByFocus;

    public Player(Context context) {
        this.context = context;
    }

    /** Starts song from its beginning, or resumes it when it is the loaded one and no error happened. */
    public void play(SongInfo song) {
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            listener = new PlayerEventListener(this);
            exoPlayer.addListener(listener);
            focusManager = new AudioFocusManager(context);
            focusManager.listener = this;
        }
        // A song is the loaded one when its id and address are unchanged.
        boolean sameSong = currentSong != null && currentSong.getSongId().equals(song.getSongId())
                && String.valueOf(currentSong.getSongUrl()).equals(song.getSongUrl());
        currentSong = song;
        boolean loaded = !sameSong || hasError || exoPlayer.getMediaItemCount() == 0;
        if (loaded) {
            hasError = false;
            exoPlayer.setMediaItem(MediaItem.fromUri(song.getSongUrl()));
            exoPlayer.prepare();
        } else if (exoPlayer.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
        } else if (exoPlayer.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        exoPlayer.play();
        pausedByFocus = false;
        focusManager.updateFocus(exoPlayer.getPlaybackState(), true);
        // ExoPlayer tells no state change when a song replaces one that was still buffering, so
        // the switch to the loaded song is told here.
        if (loaded) {
            listener.onPlayerStateChanged(exoPlayer.getPlayWhenReady(), exoPlayer.getPlaybackState());
        }
    }

    /** Goes back to the start of the song; a paused player stays paused. */
    public void restart() {
        if (exoPlayer != null) {
            exoPlayer.seekTo(0);
        }
    }

    /** Playing from the user's side: asked to play and neither idle nor ended (buffering counts), as a play/pause button shows it. */
    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady()
                && exoPlayer.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE
                && exoPlayer.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_ENDED;
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            focusManager.updateFocus(com.google.android.exoplayer2.Player.STATE_IDLE, false);
        }
    }

    public long currentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L;
    }

    /** Command 1 resumes what a focus loss paused; 0 and -1 pause; the volume drops while ducked. */
    @Override
    public void onFocusChanged(FocusInfo focusInfo) {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.setVolume(focusInfo.volume);
        if (focusInfo.playerCommand == 1) {
            if (pausedByFocus) {
                pausedByFocus = false;
                exoPlayer.play();
            }
        } else if (exoPlayer.getPlayWhenReady()) {
            pausedByFocus = true;
            exoPlayer.pause();
        }
    }
}
