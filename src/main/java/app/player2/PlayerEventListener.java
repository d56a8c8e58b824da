/*
 * Connects ExoPlayer callbacks for one Player to the app's PlaybackManager. An error marks the
 * player as failed, fills the timing record for source errors and reports state 6. A state change
 * is mapped to a manager state, posts a SWITCH event when the song changed, and on mapped state 1
 * applies the configured repeat mode to choose what plays next. Player.hasError links the two
 * callbacks: once it is set, state changes no longer reach the manager.
 */
package app.player2;

import com.lzx.starrysky.SongInfo;

import java.io.IOException;
import java.util.Objects;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.util.Assertions;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackEvent;
import playback.PlaybackManager;
import config.ConfigHolder;
import playback.MediaQueue;
import settings.PlayerConfig;

public final class PlayerEventListener implements com.google.android.exoplayer2.Player.Listener {

    public final Player player;

    public PlayerEventListener(Player player) {
        this.player = player;
    }

    /**
     * The cast assumes an ExoPlaybackException. The message comes from the cause for type 0
     * (source, IOException), type 1 (renderer) and type 2 (unexpected RuntimeException); any other
     * type prints the whole error.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackError) {
        ExoPlaybackException error = (ExoPlaybackException) playbackError;
        String exo_error_message;
        Intrinsics.checkNotNullParameter(error, "error");
        error.printStackTrace();
        // Set before reporting, so a later idle state maps to 6 and onPlayerStateChanged stops
        // updating the manager.
        player.hasError = true;
        int type = error.type;
        Throwable cause = error.getCause();
        if (type == 0) {
            Assertions.checkState(type == 0);
            Objects.requireNonNull(cause);
            exo_error_message = String.valueOf(((IOException) cause).getMessage());
        } else if (type == 1) {
            Assertions.checkState(type == 1);
            Objects.requireNonNull(cause);
            exo_error_message = String.valueOf(((Exception) cause).getMessage());
        } else if (type != 2) {
            exo_error_message = "Unknown: " + error;
        } else {
            Assertions.checkState(type == 2);
            Objects.requireNonNull(cause);
            exo_error_message = String.valueOf(((RuntimeException) cause).getMessage());
        }
        // Only source errors fill the timing record: startMillis copies elapsedMillis and
        // stopMillis takes the current position. Reaching state 3 clears these fields again.
        if (type == 0) {
            PlaybackTimes playbackTimes = player.playbackTimes;
            playbackTimes.active = true;
            playbackTimes.startMillis = playbackTimes.elapsedMillis;
            playbackTimes.stopMillis = player.currentPosition();
        }
        PlaybackManager playbackManager = player.manager;
        if (playbackManager != null) {
            SongInfo songInfo = player.currentSong;
            Intrinsics.checkNotNullParameter("ExoPlayer error " + exo_error_message, "error");
            // The manager learns of the failure only as state 6 for the current song.
            playbackManager.updatePlaybackState(songInfo, 6);
        }
    }

    /**
     * Maps player states to manager states: 1 becomes 6 after an error and 1 otherwise, 2 stays 2,
     * and 3 becomes 3 when exoPlayer.getPlayWhenReady() is true or 4 otherwise, including when there is no
     * player. Every other state becomes 1.
     */
    @Override
    public final void onPlayerStateChanged(boolean isIdle, int playbackState) {
        PlaybackManager playbackManager;
        int nextPlaybackState;
        Player player = this.player;
        if (playbackState == 1) {
            if (player.hasError) {
                nextPlaybackState = 6;
            } else {
                nextPlaybackState = 1;
            }
        } else if (playbackState == 2) {
            nextPlaybackState = 2;
        } else if (playbackState == 3) {
            ExoPlayer exoPlayer = player.exoPlayer;
            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                nextPlaybackState = 3;
            } else {
                nextPlaybackState = 4;
            }
        } else {
            nextPlaybackState = 1;
        }
        // After an error this whole block is skipped. Only the timing reset and the clearing of
        // the error message further down still run.
        if (!player.hasError && (playbackManager = player.manager) != null) {
            SongInfo songInfo = player.currentSong;
            SongInfo currentMusic = playbackManager.currentSong;
            // A song id that differs, compared null-safely on both sides, counts as a switch
            // unless the manager is released. SWITCH is posted only if a previous song existed, so
            // loading the first song posts nothing, but currentSong is replaced in either case.
            if (!Intrinsics.areEqual(currentMusic != null ? currentMusic.getSongId() : null, songInfo != null ? songInfo.getSongId() : null) && !playbackManager.released) {
                PlaybackEvent createEvent = new PlaybackEvent();
                createEvent.songInfo = songInfo;
                createEvent.action = "SWITCH";
                if (playbackManager.currentSong != null) {
                    playbackManager.eventBus.post(createEvent);
                }
                playbackManager.currentSong = songInfo;
            }
            // Runs after currentSong is replaced, so the manager already holds the new song when
            // its state changes.
            playbackManager.updatePlaybackState(songInfo, nextPlaybackState);
            // Mapped state 1 covers idle without error, ExoPlayer's ended state 4 and any unlisted
            // state. In each of these cases the repeat mode decides what happens next.
            if (nextPlaybackState == 1) {
                if (!playbackManager.released) {
                    PlayerConfig config = ConfigHolder.getConfig();
                    MediaQueue helper = playbackManager.helper;
                    // The values 100, 200, 300 and 400 select the branches below, and any other
                    // value does nothing. isLoop only changes behaviour at the ends of the queue
                    // or in the replay mode.
                    int type = config.repeatMode;
                    boolean isLoop = config.isLoop;
                    if (type != 100) {
                        if (type != 200) {
                            if (type != 300) {
                                // Mode 400 moves backwards. With loop on it always skips to the
                                // previous song, and without loop it stops at the first song and
                                // only clears the error message.
                                if (type == 400) {
                                    if (isLoop) {
                                        PlayerRef playerRef = playbackManager.currentPlayer();
                                        if (playerRef != null) {
                                            ((Player) playerRef).errorMessage = "";
                                        }
                                        playbackManager.skipToPrevious();
                                    } else if (!helper.isFirstSong()) {
                                        playbackManager.skipToPrevious();
                                    } else {
                                        PlayerRef playerRef = playbackManager.currentPlayer();
                                        if (playerRef != null) {
                                            ((Player) playerRef).errorMessage = "";
                                        }
                                    }
                                }
                            } else {
                                // Mode 300 always skips forward, whatever isLoop says.
                                PlayerRef playerRef = playbackManager.currentPlayer();
                                if (playerRef != null) {
                                    ((Player) playerRef).errorMessage = "";
                                }
                                playbackManager.skipToNext();
                            }
                        } else {
                            // Mode 200 replays the current song only when isLoop is set. Otherwise
                            // only the error message is cleared.
                            PlayerRef playerRef = playbackManager.currentPlayer();
                            if (playerRef != null) {
                                ((Player) playerRef).errorMessage = "";
                            }
                            if (isLoop) {
                                playbackManager.replayCurrent();
                            }
                        }
                    } else if (isLoop) {
                        // Mode 100 with loop on always advances, wrapping being left to
                        // skipToNext.
                        PlayerRef playerRef = playbackManager.currentPlayer();
                        if (playerRef != null) {
                            ((Player) playerRef).errorMessage = "";
                        }
                        playbackManager.skipToNext();
                    } else if (!helper.isLastSong()) {
                        // Without loop, mode 100 advances only while the current song isn't the
                        // last. For example, when the final track ends, nothing is skipped and
                        // only the error message is cleared.
                        playbackManager.skipToNext();
                    } else {
                        PlayerRef playerRef = playbackManager.currentPlayer();
                        if (playerRef != null) {
                            ((Player) playerRef).errorMessage = "";
                        }
                    }
                }
            }
        }
        // Reaching state 3 clears the timing record that a source error filled in.
        if (playbackState == 3) {
            PlaybackTimes playbackTimes = player.playbackTimes;
            playbackTimes.active = false;
            playbackTimes.elapsedMillis = 0L;
            playbackTimes.startMillis = 0L;
            playbackTimes.stopMillis = 0L;
        }
        // Idle always clears the player's own error message, even after an error when the manager
        // was skipped.
        if (playbackState == 1) {
            player.errorMessage = "";
        }
    }
}
