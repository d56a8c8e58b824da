// Stands in for the music-player library's playback manager: moves through the queue, drives the player and posts
// the player's states to the listeners of the player control.
package playback;

import com.lzx.starrysky.SongInfo;

import java.util.Random;

import app.player.PlayerController;
import app.player2.Player;
import app.player2.PlayerRef;
import config.ConfigHolder;
import settings.PreferenceSettings;

public final class PlaybackManager {
    public final MediaQueue helper;
    public final PlayerController eventBus;
    public final Player player;
    public SongInfo currentSong;
    public boolean released;
    private final Random random = new Random();

    public PlaybackManager(MediaQueue queue, Player player, PlayerController eventBus) {
        this.helper = queue;
        this.player = player;
        this.eventBus = eventBus;
        player.manager = this;
    }

    public PlayerRef getPlayer() {
        return player;
    }

    public PlayerRef currentPlayer() {
        return player;
    }

    /** States as PlayerEventListener reports them: 1 idle, 2 buffering, 3 playing, 4 paused, 6 error. */
    public void updatePlaybackState(SongInfo songInfo, int state) {
        PlaybackEvent event = new PlaybackEvent();
        event.songInfo = songInfo;
        switch (state) {
            case 2:
                event.action = "BUFFERING";
                break;
            case 3:
                event.action = "PLAYING";
                break;
            case 4:
                event.action = "PAUSE";
                break;
            case 6:
                event.action = "ERROR";
                break;
            default:
                event.action = "IDLE";
                break;
        }
        PreferenceSettings.isPlaying = state == 3;
        eventBus.post(event);
    }

    public void play() {
        SongInfo song = helper.current();
        if (song != null) {
            player.play(song);
        }
    }

    public void playById(String songId) {
        SongInfo song = helper.moveTo(songId);
        if (song != null) {
            player.play(song);
        }
    }

    /** In shuffle mode (300) a random other song follows; otherwise the next one, wrapping at the end. */
    public void skipToNext() {
        syncIndex();
        int size = helper.getSongs().size();
        int step = 1;
        if (ConfigHolder.getConfig().repeatMode == 300 && size > 1) {
            step = 1 + random.nextInt(size - 1);
        }
        SongInfo song = helper.move(step);
        if (song != null) {
            player.play(song);
        }
    }

    public void skipToPrevious() {
        syncIndex();
        SongInfo song = helper.move(-1);
        if (song != null) {
            player.play(song);
        }
    }

    public void replayCurrent() {
        player.restart();
    }

    /** Jumps ahead in the song playing by the player's seek-forward increment. */
    public void seekForward() {
        if (player.exoPlayer != null) {
            player.exoPlayer.seekForward();
        }
    }

    // The queue may have been rebuilt while a song played; skips count from the song playing.
    private void syncIndex() {
        if (player.currentSong != null) {
            helper.moveTo(player.currentSong.getSongId());
        }
    }
}
