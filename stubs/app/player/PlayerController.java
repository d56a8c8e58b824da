// Stands in for the music-player library's player control singleton: the playlist, the repeat mode, play and skip
// commands, and the playback listeners registered by key.
package app.player;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ViewBinder;
import app.player2.Player;
import config.ConfigHolder;
import playback.MediaQueue;
import playback.PlaybackEvent;
import playback.PlaybackManager;

public final class PlayerController {
    public final HashMap<String, ViewBinder> callbacks = new HashMap<>();
    public final MediaQueue playlist = new MediaQueue();
    public final PlaybackManager playbackManager;

    public PlayerController(Player player) {
        this.playbackManager = new PlaybackManager(playlist, player, this);
    }

    /** Hands the event to every registered listener; a listener may remove itself meanwhile. */
    public void post(PlaybackEvent event) {
        for (ViewBinder callback : new ArrayList<>(callbacks.values())) {
            callback.onPlaybackStageChange(event);
        }
    }

    public void setRepeatMode(int repeatMode) {
        ConfigHolder.getConfig().repeatMode = repeatMode;
        ConfigHolder.getConfig().isLoop = true;
    }

    public void clearPlaylist() {
        playlist.clear();
    }

    public void addSongs(List<SongInfo> songs) {
        playlist.addSongs(songs);
    }

    public void playById(String songId) {
        playbackManager.playById(songId);
    }

    /** Makes the song current and plays it. */
    public void skipTo(String songId) {
        playbackManager.playById(songId);
    }

    public void skipToNext() {
        playbackManager.skipToNext();
    }

    public void skipToPrevious() {
        playbackManager.skipToPrevious();
    }

    public boolean isPlaying() {
        return playbackManager.player.isPlaying();
    }

    /** The id of the song the player holds, or "" before anything was played. */
    public String getCurrentSongId() {
        SongInfo song = playbackManager.player.currentSong;
        return song != null ? song.getSongId() : "";
    }
}
