/*
 * Holds the views of a dual-connection screen: a back icon, a switch for dual connection and an
 * add-device label under a constraint layout root. It stores only the given references.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_dual_connect: holds the views passed to it.
 */
public final class DualConnectBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * The framework android.widget.Switch, not a compat or material switch.
     */
    public final Switch stDualConnection;
    public final TextView tvAddDevice;

    public DualConnectBinding(ConstraintLayout rootView, ImageView ivBack, Switch stDualConnection, TextView tvAddDevice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.stDualConnection = stDualConnection;
        this.tvAddDevice = tvAddDevice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
