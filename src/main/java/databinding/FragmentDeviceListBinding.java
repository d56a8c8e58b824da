/*
 * Keeps the device list page's views together: the list itself, the empty-state and message areas,
 * the add-device text and the message count text. The caller supplies every view, and getRoot
 * returns the outer layout.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_device_list: holds the views passed to it.
 */
public final class FragmentDeviceListBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clMessage;
    public final ConstraintLayout clNoDevice;
    public final RecyclerView rvDeviceList;
    public final TextView tvAddDevice;
    public final TextView tvMessageCount;

    /**
     * Assigns the arguments in order. The two ConstraintLayout areas share a type, and so do the
     * two TextView arguments, so swapping either pair compiles but wires the wrong view.
     */
    public FragmentDeviceListBinding(ConstraintLayout rootView, ConstraintLayout clMessage, ConstraintLayout clNoDevice, RecyclerView rvDeviceList, TextView tvAddDevice, TextView tvMessageCount) {
        this.rootView = rootView;
        this.clMessage = clMessage;
        this.clNoDevice = clNoDevice;
        this.rvDeviceList = rvDeviceList;
        this.tvAddDevice = tvAddDevice;
        this.tvMessageCount = tvMessageCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
