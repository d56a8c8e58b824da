/*
 * Carries the root of activity_feedback and sixteen child views given to its constructor: two
 * EditTexts, ten ImageViews, two ConstraintLayouts and two TextViews. It inflates nothing and adds
 * no behavior.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_feedback: holds the views passed to it.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * There are fields clImage2 and clImage3 but no clImage1.
     */
    public final ConstraintLayout clImage2;
    public final ConstraintLayout clImage3;
    public final EditText etContact;
    public final EditText etFeedback;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivDelete1;
    public final ImageView ivDelete2;
    public final ImageView ivDelete3;
    public final ImageView ivFeedbackChangeDevice;
    public final ImageView ivFeedbackDevice;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final TextView tvFeedbackDevice;
    public final TextView tvSubmit;

    /**
     * Parameters run in alphabetical order of field name, which also groups them by type; ten of
     * them are ImageViews, so a slip in the order compiles and binds the wrong icon.
     */
    public ActivityFeedbackBinding(ConstraintLayout rootView, ConstraintLayout clImage2, ConstraintLayout clImage3, EditText etContact, EditText etFeedback, ImageView ivBack, ImageView ivClear, ImageView ivDelete1, ImageView ivDelete2, ImageView ivDelete3, ImageView ivFeedbackChangeDevice, ImageView ivFeedbackDevice, ImageView ivImage1, ImageView ivImage2, ImageView ivImage3, TextView tvFeedbackDevice, TextView tvSubmit) {
        this.rootView = rootView;
        this.clImage2 = clImage2;
        this.clImage3 = clImage3;
        this.etContact = etContact;
        this.etFeedback = etFeedback;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivDelete1 = ivDelete1;
        this.ivDelete2 = ivDelete2;
        this.ivDelete3 = ivDelete3;
        this.ivFeedbackChangeDevice = ivFeedbackChangeDevice;
        this.ivFeedbackDevice = ivFeedbackDevice;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvFeedbackDevice = tvFeedbackDevice;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        // getRoot returns rootView, the view a screen hands to setContentView.
        return rootView;
    }
}
