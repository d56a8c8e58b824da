/*
 * Holds the root of activity_device_select, a back icon and three RecyclerViews: rvHeadset, rvOws
 * and rvSleepHeadphones. It creates nothing itself.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_select: holds the views passed to it.
 */
public final class DeviceSelectBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvHeadset;
    public final RecyclerView rvOws;
    public final RecyclerView rvSleepHeadphones;

    /**
     * The three RecyclerView parameters share a type, so their positional order alone decides
     * which list lands in which field.
     */
    public DeviceSelectBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvHeadset, RecyclerView rvOws, RecyclerView rvSleepHeadphones) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvHeadset = rvHeadset;
        this.rvOws = rvOws;
        this.rvSleepHeadphones = rvSleepHeadphones;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
