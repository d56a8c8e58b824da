/*
 * Callbacks for playback events: play state with skip direction flags, song change with an error
 * message, service stop, and a new media session token.
 */
package playback.notify;

import android.support.v4.media.session.MediaSessionCompat;

import com.lzx.starrysky.SongInfo;

/**
 * @describe 播放监听
 */

public interface PlaybackListener {

    void onPlayStateChanged(SongInfo songInfo, String errorMsg, boolean isSkipToPrevious, boolean isSkipToNext);

    void onSongChanged(SongInfo songInfo, String  errorMsg);

    void onServiceStopped();

    void onSessionTokenChanged(MediaSessionCompat.Token token);
}
