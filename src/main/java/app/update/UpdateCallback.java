package app.update;

import com.alrino.audio.ui.HomeActivity;
import com.bumptech.glide.c_2;

import app.dialog.CommonDialogCallback;

/**
 * Buttons of Home's app-update dialog: confirm opens the app's store page, and after a forced
 * update Home closes as well; cancel (optional updates only) just closes the dialog.
 */
public final class UpdateCallback implements CommonDialogCallback {
    public final HomeActivity activity;
    public final boolean isForce;

    public UpdateCallback(HomeActivity activity, boolean isForce) {
        this.activity = activity;
        this.isForce = isForce;
    }

    @Override
    public void onConfirm() {
        c_2.jumpToMarket(activity);
        // After a forced update Home also closes, so the outdated app is not left open behind the
        // store page.
        if (isForce) {
            activity.finish();
        }
    }

    @Override
    public void onNoData() {
    }
}
