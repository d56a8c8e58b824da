/*
 * Handles the avatar flow in UserInfoActivity once an image has been chosen: it checks the file
 * size, uploads the file through the view model, then stores the returned URL on the server as the
 * new avatar. onLoaded rejects files over 5 MB and passes a fresh AvatarUploadListener to
 * uploadAvatar. That listener's onSuccess receives the upload result as a URL string and enqueues
 * updateAvatar, whose reply goes through a MediaActionCallback built on this listener. onConfirm
 * instead enqueues a login-status request, and onError hands a failure string from resources to a
 * helper.
 */
package app.ui.listener;

import com.doqaus.audio.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrino.audio.ui.UserInfoActivity;

import java.io.File;
import java.util.ArrayList;

import app.dialog.CommonDialogCallback;
import app.callback.LoadCallback;
import app.dispatch.DispatchCallback;
import app.util.Logger;
import app.media.MediaActionCallback;
import app.api.ApiClient;
import util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UserCallback;
import app.viewmodel.UserEditCallback;

/** Listener for avatar upload in UserInfoActivity */
public final class AvatarUploadListener
        implements CommonDialogCallback, LoadCallback, UserCallback {
    public final UserInfoActivity activity;

    public AvatarUploadListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoData() {}

    @Override
    public void onError() {
        com.bumptech.glide.d_2.M0(
                activity, activity.getString(R.string.modify_avatar_fail));
    }

    @Override
    public void onLoaded(ArrayList result) {
        // Only the first element is read, so an empty list makes get(0) throw. A null first entry
        // returns without any upload.
        LocalMedia media = (LocalMedia) result.get(0);
        if (media == null) {
            return;
        }
        String imgPath = "";
        // The compressed path is preferred and the real path is the fallback; if both are blank nothing is uploaded.
        if (!StringUtils.isBlank(media.getCompressPath())) {
            imgPath = media.getCompressPath();
        } else if (!StringUtils.isBlank(media.getRealPath())) {
            imgPath = media.getRealPath();
        }
        if (StringUtils.isBlank(imgPath)) return;

        UserInfoActivity activity = this.activity;
        Logger.log(activity.className, "choose path = " + imgPath);
        File file = new File(imgPath);
        // size in MB
        double size = file.length() / 1024.0 / 1024.0;
        Logger.log(activity.className, "choose size = " + size);
        if (size > 5) {
            com.bumptech.glide.d_2.M0(
                    activity, activity.getString(R.string.image_size_too_large));
            return;
        }
        // The result of this upload is delivered to a new listener bound to the same activity, not
        // to this instance.
        activity.viewModel.uploadAvatar(imgPath, new AvatarUploadListener(activity));
    }

    @Override
    public void onConfirm() {
        ApiClient.getInstance()
                .getLoginStatus()
                .enqueue(new DispatchCallback(3, this));
    }

    @Override
    public void onSuccess(Object data) {
        // The success value must be a String; any other type throws ClassCastException here.
        String url = (String) data;
        UserInfoActivity activity = this.activity;
        Logger.log(activity.className, "url = " + url);
        AuthViewModel vm = activity.viewModel;
        // The update result reaches a MediaActionCallback that holds this listener, and
        // UserEditCallback also carries the URL.
        MediaActionCallback callback = new MediaActionCallback(13, this);
        vm.api.updateAvatar(url)
                .enqueue(new UserEditCallback(callback, url, 4));
    }

    /**
     * Has the same effect as the one-argument constructor; kind is not kept.
     */
    public AvatarUploadListener(UserInfoActivity activity, int kind) {
        this.activity = activity;
    }
}
