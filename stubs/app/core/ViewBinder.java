// Stands in for the music-player library's playback listener, registered by key on the player control.
package app.core;

import playback.PlaybackEvent;

public interface ViewBinder {
    void onPlaybackStageChange(PlaybackEvent event);
}
