package android.support.v4.media.session;

import common.Preconditions;
import playback.PlaybackManager;
import player.Player;
import player.PlayerRef;

public final class k_2 extends n_2 {
    public final int f;
    public final Object g;

    /**
     * Type 0 keeps the media session, and all callbacks below do nothing for it.
     */
    public k_2(w_2 mediaSession) {
        this.f = 0;
        this.g = mediaSession;
    }

    /**
     * Type 1 forwards transport controls to the playback manager, which must not be null.
     */
    public k_2(PlaybackManager playbackManager) {
        this.f = 1;
        Preconditions.checkParameterNotNull(playbackManager, "playbackManager");
        this.g = playbackManager;
    }

    @Override
    public final void c() {
        switch (this.f) {
            case 1:
                PlayerRef playerRef = ((PlaybackManager) this.g).getPlayer();
                // Pauses only while playing; the player is fetched again because it may have
                // become null in between.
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
    public final void d() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).play();
        }
    }

    @Override
    public final void e() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).skipToNext();
        }
    }

    @Override
    public final void f() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).skipToPrevious();
        }
    }

    @Override
    public final void g() {
        switch (this.f) {
            case 1:
                ((PlaybackManager) this.g).seekForward();
        }
    }
}
