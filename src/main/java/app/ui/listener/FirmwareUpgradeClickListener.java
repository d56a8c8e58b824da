package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.FirmwareUpgradeActivity;

import app.device.MultiActionCallback;

/**
 * Mode 0 goes back, which the screen refuses while an upgrade runs; any other mode starts the
 * upgrade once the check found a newer firmware.
 */
public final class FirmwareUpgradeClickListener implements View.OnClickListener {

    public final FirmwareUpgradeActivity activity;
    public final int mode;

    public FirmwareUpgradeClickListener(FirmwareUpgradeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Going through the dispatcher lets the back callback refuse to leave while an
                // upgrade runs.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // When the check found no newer firmware, the tap does nothing.
                if (activity.viewModel.repository.isUpgradeNeeded()) {
                    new MultiActionCallback(7, activity).onConfirm();
                }
                break;
        }
    }
}
