/*
 * Click handler for the new white noise player, where the type maps each control to one action.
 * The actions are close, previous and next track through the repository, play toggle, the timer
 * picker, showing or hiding the panel, and loop mode switching for 7 and any other value.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.WhiteNoisePlayNewActivity;

import app.media.MediaActionCallback;

public final class WhiteNoisePlayNewClickListener implements View.OnClickListener {
    public final int type;
    public final WhiteNoisePlayNewActivity activity;

    public WhiteNoisePlayNewClickListener(WhiteNoisePlayNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0 -> activity.finish();
            case 1 -> activity.viewModel.repository.skipToPrevious();
            case 2 -> activity.viewModel.repository.skipToNext();
            case 3 -> activity.viewModel.togglePlay();
            case 4 -> {
                // The timer picker shows only if it is not already added. Its callback, a media
                // action callback with code 15, is replaced before each show.
                if (!activity.timerPicker.isAdded()) {
                    activity.timerPicker.callback =
                            new MediaActionCallback(15, activity);
                    activity
                            .timerPicker
                            .show(
                                    activity.getSupportFragmentManager(),
                                    activity.className
                            );
                }
            }
            // Types 5 and 6 only toggle the panel's visibility.
            case 5 -> activity.binding.layoutPanel.setVisibility(View.VISIBLE);
            case 6 -> activity.binding.layoutPanel.setVisibility(View.GONE);
            case 7 -> activity.viewModel.switchLoopMode();
            default -> activity.viewModel.switchLoopMode();
        }
    }
}
