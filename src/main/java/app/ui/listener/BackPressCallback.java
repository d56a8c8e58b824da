package app.ui.listener;

import androidx.activity.OnBackPressedCallback;

import com.alrino.audio.ui.AlarmRingActivity;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.FirmwareUpgradeActivity;
import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.RepeatActivity;

/**
 * Back handling of the screens that don't just close: mode 2 picks the alarm ring, 3 leaves the EQ
 * screen through its unsaved-changes check, 4 leaves the firmware screen unless an upgrade runs,
 * 5 sends Home to the background and 6 returns the repeat days.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object target;
    public final int mode;

    public BackPressCallback(Object target, int mode, boolean enabled) {
        // While enabled, this callback takes the back press in place of the default handling.
        super(enabled);
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        // Modes 0, 1 and any unlisted mode reach the default branch, which casts the target to
        // RepeatActivity.
        switch (mode) {
            case 2:
                ((AlarmRingActivity) target).confirmSelection();
                return;
            case 3:
                ((EqSettingsActivity) target).handleExit();
                return;
            case 4: {
                FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) target;
                // The loading dialog shows while an upgrade runs; leaving then would cut it off.
                if (!activity.loadingDialog.isAdded()) {
                    // While the dialog is added, the press is swallowed and the screen stays open.
                    activity.finish();
                }
                return;
            }
            case 5:
                // Home stays alive behind the launcher, keeping its connections and playback.
                ((HomeActivity) target).moveTaskToBack(true);
                return;
            default:
                ((RepeatActivity) target).saveRepeatDays();
        }
    }
}
