// Stands in for the music-player library's playback stage: the song and what happened to it
// (PLAYING, PAUSE, STOP, BUFFERING, ERROR, IDLE or SWITCH).
package playback;

import com.lzx.starrysky.SongInfo;

public final class PlaybackEvent {
    public SongInfo songInfo;
    public String action;
}
