package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.core.ViewBinder;

import playback.PlaybackEvent;

/**
 * Pairs a ViewModel with an int code; the code only means something to whoever reads it.
 */
public final class ViewModelBinder implements ViewBinder {
    public final int code;
    public final ViewModel viewModel;

    public ViewModelBinder(ViewModel viewModel, int i) {
        this.code = i;
        this.viewModel = viewModel;
    }

    /**
     * Code 1 marks the white-noise tile of the event's song as playing (or not) on each playback
     * stage.
     */
    @Override
    public void onPlaybackStageChange(PlaybackEvent event) {
        if (code == 1) {
            ((WhiteNoiseViewModel) viewModel).markSelectedWhiteNoise(event.songInfo != null ? event.songInfo.getSongId() : "");
        }
    }
}
