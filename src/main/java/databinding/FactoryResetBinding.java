/*
 * Keeps the factory reset screen's views together: the caller supplies the root and its children,
 * and getRoot hands the root back as the ViewBinding contract asks.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_factory_reset: holds the views passed to it.
 */
public final class FactoryResetBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clClearPairing;
    public final ConstraintLayout clFactoryReset;
    public final ImageView ivBack;

    /**
     * Fields take the arguments as given, with no lookup or null check, so a null passed in stays
     * null.
     */
    public FactoryResetBinding(ConstraintLayout rootView, ConstraintLayout clClearPairing, ConstraintLayout clFactoryReset, ImageView ivBack) {
        this.rootView = rootView;
        this.clClearPairing = clClearPairing;
        this.clFactoryReset = clFactoryReset;
        this.ivBack = ivBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
