/*
 * Keeps the root of activity_feedback_device, its back icon and one RecyclerView; it builds
 * nothing, and the caller passes the views in.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_feedback_device: holds the views passed to it.
 */
public final class ActivityFeedbackDeviceBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * A RecyclerView shows nothing until the screen gives it an adapter and a layout manager.
     */
    public final RecyclerView rvFeedbackDevice;

    public ActivityFeedbackDeviceBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvFeedbackDevice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvFeedbackDevice = rvFeedbackDevice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
