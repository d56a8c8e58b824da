/*
 * Keeps the newer white noise player's views together: cover and name, previous, play and next
 * buttons, loop mode, timer and playlist controls, a panel layout, a second loop mode icon, a
 * close button and a music list. The caller supplies every view, and getRoot returns the outer
 * layout.
 */
package q9;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_white_noise_play_new: holds the views passed to it.
 */
public final class WhiteNoisePlayNewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final TextView tvName;
    public final ImageView ivPrevious;
    public final ImageView ivPlay;
    public final ImageView ivNext;
    public final ImageView ivLoopMode;
    public final ImageView ivTimer;
    public final TextView timerText;
    public final ImageView ivPlaylist;
    public final ConstraintLayout layoutPanel;
    public final ImageView ivLoopModeDark;
    public final ImageView ivClosePanel;
    public final RecyclerView rvMusic;

    /**
     * Takes fifteen arguments, assigned in order. Same-typed neighbours such as ivPrevious, ivPlay
     * and ivNext, or ivLoopModeDark and ivClosePanel, can be swapped without a compile error and
     * then bind the wrong controls.
     */
    public WhiteNoisePlayNewBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivCover, TextView tvName, ImageView ivPrevious, ImageView ivPlay, ImageView ivNext, ImageView ivLoopMode, ImageView ivTimer, TextView timerText, ImageView ivPlaylist, ConstraintLayout layoutPanel, ImageView ivLoopModeDark, ImageView ivClosePanel, RecyclerView rvMusic) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.ivPrevious = ivPrevious;
        this.ivPlay = ivPlay;
        this.ivNext = ivNext;
        this.ivLoopMode = ivLoopMode;
        this.ivTimer = ivTimer;
        this.timerText = timerText;
        this.ivPlaylist = ivPlaylist;
        this.layoutPanel = layoutPanel;
        this.ivLoopModeDark = ivLoopModeDark;
        this.ivClosePanel = ivClosePanel;
        this.rvMusic = rvMusic;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
