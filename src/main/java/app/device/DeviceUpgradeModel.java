package app.device;

import android.app.Activity;

import app.dialog.CommonDialogCallback;
import app.media.MediaActionCallback;
import app.ui.listener.NicknameInputListener;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.List;

import permission.PermissionCallback;

/**
 * One callback class for several owners; kind picks the role and target is cast to that role's
 * owner. Kinds 3 (white-noise player) and 6 (home page) only carry their target; the other kinds'
 * callbacks are added with their callers.
 */
public final class DeviceUpgradeModel implements CommonDialogCallback, PermissionCallback, app.dialog.EditDialogCallback,
        app.viewmodel.UserCallback {
    /**
     * Picks which role this instance plays; the methods below switch on it, and a kind with no
     * case there does nothing.
     */
    public final int kind;
    /**
     * Must be the owner type the kind expects, since each case casts it without a check; a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public DeviceUpgradeModel(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** OK of a result dialog: kinds 1 and 7 close their screen (change password, retrieve password). */
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 1:
            case 7:
                ((Activity) target).finish();
                return;
            case 5: // firmware upgrade done: close the upgrade screen
                ((Activity) ((app.dispatch.DispatchCallback) target).target).finish();
                return;
            case 11: ((androidx.fragment.app.Fragment) target).startActivity(new android.content.Intent("android.settings.BLUETOOTH_SETTINGS")); return; // Mine page: open Bluetooth settings
            default:
                return;
        }
    }

    @Override
    public final void onNoData() {
    }

    /** Rename dialog OK: kind 10 renames the current device of the device page. */
    @Override
    public final void onConfirm(String value) {
        switch (kind) {
            case 10: {
                app.devices.DeviceSettingsFragment fragment = (app.devices.DeviceSettingsFragment) target;
                // The dialog is dismissed before the rename request is sent, so it is gone
                // whatever the request returns.
                fragment.renameDialog.dismiss();
                fragment.viewModel.renameDevice(value, new app.ime.ResetObserver(19, this));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onCancel() {
    }

    /** Feedback answer: kind 4 shows the result on the feedback screen; OK after success closes it. */
    @Override
    public final void onSuccess(Object obj) {
        // Kind is not checked here, so only an instance whose target is a FeedbackActivity may be
        // used as this user callback.
        com.alrino.audio.ui.FeedbackActivity activity = (com.alrino.audio.ui.FeedbackActivity) target;
        activity.loadingDialog.dismiss();
        activity.showResultDialog(new MultiActionCallback(6, activity), activity.getString(com.doqaus.audio.R.string.feedback_submit_success), true);
    }

    @Override
    public final void onError() {
        com.alrino.audio.ui.FeedbackActivity activity = (com.alrino.audio.ui.FeedbackActivity) target;
        activity.loadingDialog.dismiss();
        // A failure passes no callback, unlike success, so OK on it does not close the feedback
        // screen.
        activity.showResultDialog(null, activity.getString(com.doqaus.audio.R.string.feedback_submit_failed), false);
    }

    /** Permission answer: kind 8 opens the avatar camera once the camera permission is held. */
    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        switch (kind) {
            case 8:
                if (allGranted) {
                    // The screen is reached through two targets: a MediaActionCallback, then its
                    // NicknameInputListener. A denied permission does nothing.
                    UserInfoActivity.openCamera(((NicknameInputListener) ((MediaActionCallback) target).target).activity);
                }
                return;
            default:
                return;
        }
    }
}
