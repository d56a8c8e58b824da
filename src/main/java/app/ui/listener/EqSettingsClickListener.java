/*
 * Handles clicks on the equalizer screen, and the action code picks the control: 0 exits, 1
 * confirms a save, 2 resets to the standard gains, 3 is the spatial-audio switch, 4 is fixed mode,
 * and any other code is head tracking. The spatial controls read the selected state of their views
 * in the binding to decide what to send to the view model. That selected state stands for the
 * current spatial mode.
 */
package app.ui.listener;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.EqSettingsActivity;

import app.util.Logger;
import app.model.EqMode;
import app.model.EqPreset;
import app.model.SpatialAudioMode;
import databinding.EqSettingsBinding;
import app.device.MultiActionCallback;

public final class EqSettingsClickListener implements View.OnClickListener {

    public final int action;

    public final EqSettingsActivity activity;

    public EqSettingsClickListener(EqSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int value = action;
        EqSettingsActivity activity = this.activity;
        switch (value) {
            case 0: {
                activity.handleExit();
            }
            return;
            case 1: {
                // Nothing is saved here. The confirm dialog is given a MultiActionCallback with
                // code 4, bound to the activity, to run on confirmation.
                activity.showConfirmDialog(activity.getString(R.string.save_eq_tip), new MultiActionCallback(4, activity));
            }
            return;
            case 2: {
                // The reset is skipped while the view model holds no common preset yet.
                EqPreset preset = (EqPreset) activity.viewModel.getCommonEq().getValue();
                if (preset != null) {
                    // Resets the preset to the default bands and values of the standard preset.
                    EqSettingsActivity.applyEqGains(activity, EqMode.STANDARD.getGains());
                }
            }
            return;
            case 3: {
                // A selected switch means spatial audio is on, so a click turns it off. Turning it
                // on always picks head tracking, not fixed mode.
                if (((EqSettingsBinding) activity.binding).ivSpatialAudioSwitch.isSelected()) {
                    activity.viewModel.setSpatialMode(SpatialAudioMode.OFF);
                } else {
                    activity.viewModel.setSpatialMode(SpatialAudioMode.HEAD_TRACKING);
                }
            }
            return;
            case 4: {
                // Clicking the mode that is already selected sends nothing, so the same mode is
                // not set twice.
                if (!((EqSettingsBinding) activity.binding).tvFixedMode.isSelected()) {
                    activity.viewModel.setSpatialMode(SpatialAudioMode.FIXED);
                }
            }
            return;
            default: {
                // Like code 4, head tracking is sent only when its view is not selected yet.
                if (!((EqSettingsBinding) activity.binding).tvHeadTracking.isSelected()) {
                    activity.viewModel.setSpatialMode(SpatialAudioMode.HEAD_TRACKING);
                }
            }
        }
    }
}
