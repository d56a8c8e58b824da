/*
 * Stores the root of activity_device_scan, a back icon and the rvScanDeviceList RecyclerView, all
 * passed in by the caller.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_scan: holds the views passed to it.
 */
public final class DeviceScanBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvScanDeviceList;

    /**
     * Nothing is checked here; a null argument stays null until a screen uses that field.
     */
    public DeviceScanBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvScanDeviceList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvScanDeviceList = rvScanDeviceList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
