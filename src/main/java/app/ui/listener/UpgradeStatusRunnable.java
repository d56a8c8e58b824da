/*
 * Applies a firmware-upgrade status to FirmwareUpgradeActivity, taken as the target of the
 * DispatchCallback it holds. Mode 0 shows success and a result dialog, and mode 1 shows failure,
 * dismisses the loading dialog when it can and shows a result dialog. Any other mode sets the
 * progress text to 0%. It changes views, so it must run on the main thread.
 */
package app.ui.listener;

import android.view.View;
import com.doqaus.audio.R;
import com.alrino.audio.ui.FirmwareUpgradeActivity;

import app.databinding.FirmwareUpgradeBinding;
import app.device.DeviceUpgradeModel;
import app.dialog.LoadingDialog;
import app.dispatch.DispatchCallback;
import app.media.MediaActionCallback;

public final class UpgradeStatusRunnable implements Runnable {

    private final int TAB_SUCCESS = 0;
    private final int TAB_FAILURE = 1;

    private final int mode;
    private final DispatchCallback holder;

    public UpgradeStatusRunnable(DispatchCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case TAB_SUCCESS: {
                // holder.target must be a FirmwareUpgradeActivity; the cast throws otherwise.
                FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) holder.target;
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState.setText(R.string.upgrade_success);
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState.setClickable(false);
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState.setText(R.string.upgrade_success);
                // Both result dialogs get holder through their callback objects, so follow-up
                // actions reach the same dispatch callback.
                activity.showResultDialog("", activity.getString(R.string.upgrade_success),
                        new DeviceUpgradeModel(5, holder));
                break;
            }
            case TAB_FAILURE: {
                FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) holder.target;
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeFailed.setVisibility(View.VISIBLE);
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState.setClickable(false);
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState.setText(R.string.upgrade_failed);
                // The loading dialog is dismissed only if the activity is not destroyed, the
                // dialog is added and the activity is resumed; ready is cleared only together with
                // that dismissal.
                if (!activity.isDestroyed()) {
                    LoadingDialog dialog = activity.loadingDialog;
                    if (dialog.isAdded() && activity.resumed) {
                        dialog.dismiss();
                        activity.ready = false;
                    }
                }
                activity.showResultDialog(activity.getString(R.string.upgrade_failed),
                        activity.getString(R.string.please_try_again_later),
                        new MediaActionCallback(11, holder));
                break;
            }
            default: {
                // Any other mode formats the upgrading string with "0%" as its argument.
                FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) holder.target;
                ((FirmwareUpgradeBinding) activity.binding).tvUpgradeState
                        .setText(activity.getString(R.string.upgrading, "0%"));
                break;
            }
        }
    }

}
