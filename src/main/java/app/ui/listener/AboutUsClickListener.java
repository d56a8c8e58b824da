/*
 * One click listener class serves several buttons of the About Us screen; the mode fixed at
 * construction picks the action.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.AboutUsActivity;

/**
 * Modes: 0 back, 1 user agreement, 2 privacy policy, any other the store page of the newer version.
 */
public final class AboutUsClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;
    public final int mode;

    public AboutUsClickListener(AboutUsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only modes 0, 1 and 2 are matched; any other, such as 3 or 7, opens the market page.
        switch (mode) {
            case 0:
                // Closes only this screen, with no result passed back.
                activity.finish();
                break;
            case 1:
                com.bumptech.glide.c_2.M(activity);
                break;
            case 2:
                com.bumptech.glide.c_2.L(activity);
                break;
            default:
                com.bumptech.glide.c_2.jumpToMarket(activity);
                break;
        }
    }
}
