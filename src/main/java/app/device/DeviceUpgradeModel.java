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
public final class DeviceUpgradeModel implements CommonDialogCallback, PermissionCallback {
    public final int kind;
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
            case 11: ((androidx.fragment.app.Fragment) target).startActivity(new android.content.Intent("android.settings.BLUETOOTH_SETTINGS")); return; // Mine page: open Bluetooth settings
            default:
                return;
        }
    }

    @Override
    public final void onNoData() {
    }

    /** Permission answer: kind 8 opens the avatar camera once the camera permission is held. */
    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        switch (kind) {
            case 8:
                if (allGranted) {
                    UserInfoActivity.openCamera(((NicknameInputListener) ((MediaActionCallback) target).target).activity);
                }
                return;
            default:
                return;
        }
    }
}
