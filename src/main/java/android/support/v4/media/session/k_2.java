/*
 * Media session callback with two modes, set by the constructor used. Mode 0 keeps a
 * MediaSessionCompat and ignores every callback shown. Mode 1 routes transport controls to a
 * PlaybackManager: play, skip next, skip previous and fast-forward map straight to PlaybackManager
 * calls, while pause acts only on a player that is playing.
 */
package android.support.v4.media.session;

import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackManager;
import app.player2.Player;
import app.player2.PlayerRef;

public final class k_2 extends MediaSessionCompat.Callback {
    /**
     * Either 0 or 1, fixed by the constructor; each override switches on it.
     */
    public final int f;
    public final Object g;

    public k_2(MediaSessionCompat mediaSession) {
        this.f = 0;
        this.g = mediaSession;
    }

    public k_2(PlaybackManager playbackManager) {
        this.f = 1;
        Intrinsics.checkNotNullParameter(playbackManager, "playbackManager");
        this.g = playbackManager;
    }

    /**
     * Pauses only when a player exists and reports isPlaying. The player is fetched again before
     * pausing, and the call is skipped if that second fetch returns null.
     */
    @Override
    public final void onPause() {
        switch (this.f) {
            case 1:
                PlayerRef playerRef = ((PlaybackManager) this.g).getPlayer();
                if (playerRef != null && ((Player) playerRef).isPlaying()) {
                    if (((PlaybackManager) this.g).getPlayer() != null) {
                        ((Player) ((PlaybackManager) this.g).getPlayer()).pause();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPlay() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).play();
        }
    }

    @Override
    public final void onSkipToNext() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).skipToNext();
        }
    }

    @Override
    public final void onSkipToPrevious() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).skipToPrevious();
        }
    }

    @Override
    public final void onFastForward() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).seekForward();
        }
    }
}
