/*
 * Turns the first picked media item into a local image path and starts an avatar upload through
 * the activity's view model, with a new AvatarUploadListener for the same activity receiving the
 * upload result. As a dialog callback, it also sends the deleteUser request when the user
 * confirms. The reply to that request is wrapped by UserActionCallback around a
 * MultiActionCallback built with this listener.
 */
package app.ui.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.ArrayList;

import app.callback.LoadCallback;
import app.device.MultiActionCallback;
import app.dialog.CommonDialogCallback;
import app.util.Logger;
import util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UserActionCallback;

/** Listener for avatar picking in UserInfoActivity */
public final class AvatarPickListener
        implements CommonDialogCallback, LoadCallback {
    public final UserInfoActivity activity;

    public AvatarPickListener(UserInfoActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onNoData() {}

    @Override
    public void onLoaded(ArrayList result) {
        // Only the first element is read, so an empty list makes get(0) throw
        // IndexOutOfBoundsException. A null first entry ends the call with no upload.
        LocalMedia media = (LocalMedia) result.get(0);
        if (media == null) {
            return;
        }
        String imgPath = "";
        // The compressed path wins over the real path. If both are blank, imgPath stays empty and
        // the check below returns.
        if (!StringUtils.isBlank(media.getCompressPath())) {
            imgPath = media.getCompressPath();
        } else if (!StringUtils.isBlank(media.getRealPath())) {
            imgPath = media.getRealPath();
        }
        if (StringUtils.isBlank(imgPath)) return;

        UserInfoActivity activity = this.activity;
        Logger.log(activity.className, "choose path = " + imgPath);
        activity.viewModel.uploadAvatar(imgPath, new AvatarUploadListener(activity));
    }

    @Override
    public void onConfirm() {
        // Confirming the delete-account question deletes the account on the server.
        AuthViewModel vm = this.activity.viewModel;
        // The MultiActionCallback is built with this listener and is handed to UserActionCallback,
        // which receives the server reply.
        MultiActionCallback callback = new MultiActionCallback(9, this);
        vm.api.deleteUser().enqueue(new UserActionCallback(callback, 1));
    }
}
