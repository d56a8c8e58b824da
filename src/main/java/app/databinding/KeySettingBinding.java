/*
 * Holds the views of a key settings screen. Five rows cover single, double, triple and four clicks
 * and long press, each paired by name with a label that shows its assigned function. There are
 * also left and right side labels with dot images, and a back icon. It only stores the references
 * it receives, so the caller must have found each view beforehand.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_key_setting: holds the views passed to it.
 */
public final class KeySettingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Each cl row pairs by name with a tv...Function label, for example clDoubleClick with
     * tvDoubleClickFunction.
     */
    public final ConstraintLayout clDoubleClick;
    public final ConstraintLayout clFourClick;
    public final ConstraintLayout clLongPress;
    public final ConstraintLayout clSingleClick;
    public final ConstraintLayout clTripleClick;
    public final ImageView ivBack;
    /**
     * Left and right sides each have their own dot image and side label, so either side can be
     * shown on its own.
     */
    public final ImageView ivLeftDeviceDot;
    public final ImageView ivRightDeviceDot;
    public final TextView tvDeviceSideLeft;
    public final TextView tvDeviceSideRight;
    public final TextView tvDoubleClickFunction;
    public final TextView tvFourClickFunction;
    public final TextView tvLongPressFunction;
    public final TextView tvSingleClickFunction;
    public final TextView tvTripleClickFunction;

    /**
     * The parameters are five ConstraintLayouts, then three ImageViews, then seven TextViews.
     * Arguments of the same type can be swapped without a compile error, which would break the
     * pairing of a gesture row with its function label.
     */
    public KeySettingBinding(ConstraintLayout rootView, ConstraintLayout clDoubleClick, ConstraintLayout clFourClick, ConstraintLayout clLongPress, ConstraintLayout clSingleClick, ConstraintLayout clTripleClick, ImageView ivBack, ImageView ivLeftDeviceDot, ImageView ivRightDeviceDot, TextView tvDeviceSideLeft, TextView tvDeviceSideRight, TextView tvDoubleClickFunction, TextView tvFourClickFunction, TextView tvLongPressFunction, TextView tvSingleClickFunction, TextView tvTripleClickFunction) {
        this.rootView = rootView;
        this.clDoubleClick = clDoubleClick;
        this.clFourClick = clFourClick;
        this.clLongPress = clLongPress;
        this.clSingleClick = clSingleClick;
        this.clTripleClick = clTripleClick;
        this.ivBack = ivBack;
        this.ivLeftDeviceDot = ivLeftDeviceDot;
        this.ivRightDeviceDot = ivRightDeviceDot;
        this.tvDeviceSideLeft = tvDeviceSideLeft;
        this.tvDeviceSideRight = tvDeviceSideRight;
        this.tvDoubleClickFunction = tvDoubleClickFunction;
        this.tvFourClickFunction = tvFourClickFunction;
        this.tvLongPressFunction = tvLongPressFunction;
        this.tvSingleClickFunction = tvSingleClickFunction;
        this.tvTripleClickFunction = tvTripleClickFunction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
