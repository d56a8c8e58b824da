/*
 * Handles taps on the photo dialog's rows, picking a branch by the action code fixed at
 * construction. Every branch first dismisses the dialog. Code 1 leads to the camera and any other
 * nonzero code leads to the picture chooser. Both reach the UserInfoActivity through the dialog's
 * listener and check the one runtime permission they need. They then either act at once or show a
 * permission prompt whose callback carries the listener. With no listener set, a tap only closes
 * the dialog.
 */
package app.dialog;

import android.os.Build;
import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.ArrayList;

import app.dispatch.DispatchCallback;
import app.ui.listener.NicknameInputListener;
import app.media.MediaActionCallback;
import permission.PermissionChecker;
import permission.PermissionList;

public final class ChoosePhotoClickListener implements View.OnClickListener{

    public final int action;
    public final ChoosePhotoDialog dialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChoosePhotoDialog dialog = this.dialog;

        // Only 0 and 1 are matched exactly, so any other value, 2 included, falls to the gallery
        // branch.
        switch (action) {
            case 0:
                int defaultIndex = ChoosePhotoDialog.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            case 1:
                defaultIndex = ChoosePhotoDialog.DEFAULT_INDEX;
                // Dismissal comes before the permission work, so the dialog is gone whether the
                // camera opens or a prompt appears; the listener field is still read afterwards.
                dialog.dismiss();
                NicknameInputListener listener = dialog.listener;
                if (listener != null) {
                    ArrayList permissions = PermissionList.of(new String[]{"android.permission.CAMERA"});
                    UserInfoActivity activity = listener.activity;
                    // If the camera permission is missing, the prompt is shown and the
                    // MediaActionCallback built with the listener goes to it, instead of the
                    // camera opening here.
                    if (!PermissionChecker.hasAll(activity, permissions)) {
                        UserInfoActivity.showPermissionDialog(activity, activity.getString(R.string.camera_permission_prompt), new MediaActionCallback(14, listener));
                        return;
                    }
                    else {
                        UserInfoActivity.openCamera(activity);
                        return;
                    }
                }
                return;
            default:
                defaultIndex = ChoosePhotoDialog.DEFAULT_INDEX;
                dialog.dismiss();
                listener = dialog.listener;
                if (listener != null) {
                    String permissionName;
                    // Chooses the permission by API level: from 33 on, the image-specific media
                    // permission; below 33, the general storage read permission.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionName = android.Manifest.permission.READ_MEDIA_IMAGES;
                    } else {
                        permissionName = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                    }

                    ArrayList permissions = PermissionList.of(new String[]{permissionName});
                    UserInfoActivity activity = listener.activity;
                    if (!PermissionChecker.hasAll(activity, permissions)) {
                        UserInfoActivity.showPermissionDialog(activity, activity.getString(R.string.storage_permission_prompt), new DispatchCallback(13, listener));
                        return;
                    }
                    else {
                        activity.showAvatarChooser();
                        return;
                    }
                }
                return;
        }
    }

}
