/*
 * Keeps the white noise player's views together, all handed in by the caller: the back button,
 * background and cover images, name, play, stop and timer controls, timer text, progress bar, and
 * start and end time texts. getRoot returns the outer layout.
 */
package q9;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_white_noise_play: holds the views passed to it.
 */
public final class WhiteNoisePlayBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivBackground;
    public final ImageView ivCover;
    public final TextView tvName;
    public final ImageView ivPlay;
    public final ImageView ivStop;
    public final ImageView ivTimer;
    public final TextView timerText;
    public final ProgressBar progressBar;
    public final TextView tvStartTime;
    public final TextView tvEndTime;

    /**
     * Takes twelve arguments, assigned in order. Many share the ImageView or TextView type, so a
     * reordered call compiles but binds the wrong views, for example with tvStartTime and
     * tvEndTime swapped.
     */
    public WhiteNoisePlayBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivBackground, ImageView ivCover, TextView tvName, ImageView ivPlay, ImageView ivStop, ImageView ivTimer, TextView timerText, ProgressBar progressBar, TextView tvStartTime, TextView tvEndTime) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.ivPlay = ivPlay;
        this.ivStop = ivStop;
        this.ivTimer = ivTimer;
        this.timerText = timerText;
        this.progressBar = progressBar;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
