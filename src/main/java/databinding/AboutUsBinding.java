/*
 * Holds five child views of activity_about_us and their root; unlike the dialog bindings it
 * inflates nothing, so whoever constructs it supplies views that are already found.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_about_us: holds the views passed to it.
 */
public final class AboutUsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvCurrentVersion;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final TextView tvVersionName;

    public AboutUsBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvCurrentVersion, TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView tvVersionName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersionName = tvVersionName;
    }

    @Override
    public ConstraintLayout getRoot() {
        // A screen built on BaseActivity passes this to setContentView, so it has to be the top of
        // the tree that holds the other fields.
        return rootView;
    }
}
