package app.viewmodel;

import app.core.ViewBinder;

import playback.PlaybackEvent;

/**
 * Playback listener of the player screen's view model: a song switch selects the new song, and
 * every other stage republishes whether the current song is playing.
 */
public final class PlaybackCallback implements ViewBinder {
    public final int code;
    public final WhiteNoisePlayViewModel viewModel;

    public PlaybackCallback(WhiteNoisePlayViewModel viewModel, int code) {
        this.code = code;
        this.viewModel = viewModel;
    }

    @Override
    public void onPlaybackStageChange(PlaybackEvent event) {
        // A switch without song info falls to the else branch and only republishes the play state.
        if ("SWITCH".equals(event.action) && event.songInfo != null) {
            viewModel.selectSong(event.songInfo.getSongId());
        } else {
            viewModel.updatePlayState();
        }
    }
}
