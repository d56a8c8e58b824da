/*
 * Holds the views of a device-finding screen under a coordinator layout root. These include a
 * nested scroll container, a device list, near and remote find controls, and labels for the
 * device's name, MAC, distance, location, play state and time. The constructor only stores the
 * references passed to it, so callers must have found every view beforehand.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_find: holds the views passed to it.
 */
public final class DeviceFindBinding implements ViewBinding {

    /**
     * The root is a CoordinatorLayout rather than the ConstraintLayout most other bindings here
     * use, and getRoot returns that type.
     */
    public final CoordinatorLayout rootView;
    public final ConstraintLayout clControl;
    public final ConstraintLayout clNearFind;
    public final ConstraintLayout clRemoteFind;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivNearFind;
    public final ImageView ivNoDevices;
    public final ImageView ivPositioning;
    public final NestedScrollView nsvBottomSheet;
    public final RecyclerView rvDeviceList;
    public final TextView tvDeviceMac;
    public final TextView tvDeviceName;
    public final TextView tvDistance;
    public final TextView tvLocation;
    public final TextView tvNearFind;
    public final TextView tvPlayState;
    public final TextView tvTime;

    /**
     * Arguments are assigned in field order. Many share a type (five ImageViews, seven TextViews),
     * so two swapped arguments still compile but put each value in the wrong view; keep call sites
     * in this order.
     */
    public DeviceFindBinding(CoordinatorLayout rootView, ConstraintLayout clControl, ConstraintLayout clNearFind, ConstraintLayout clRemoteFind, ImageView ivBack, ImageView ivClose, ImageView ivNearFind, ImageView ivNoDevices, ImageView ivPositioning, NestedScrollView nsvBottomSheet, RecyclerView rvDeviceList, TextView tvDeviceMac, TextView tvDeviceName, TextView tvDistance, TextView tvLocation, TextView tvNearFind, TextView tvPlayState, TextView tvTime) {
        this.rootView = rootView;
        this.clControl = clControl;
        this.clNearFind = clNearFind;
        this.clRemoteFind = clRemoteFind;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivNearFind = ivNearFind;
        this.ivNoDevices = ivNoDevices;
        this.ivPositioning = ivPositioning;
        this.nsvBottomSheet = nsvBottomSheet;
        this.rvDeviceList = rvDeviceList;
        this.tvDeviceMac = tvDeviceMac;
        this.tvDeviceName = tvDeviceName;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvNearFind = tvNearFind;
        this.tvPlayState = tvPlayState;
        this.tvTime = tvTime;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
