/*
 * Keeps the Mine page's views together: the tappable rows for settings and information, the user
 * picture, and the texts that show cache size, language, message count and nickname. Every view
 * comes from the caller, and getRoot returns the outer layout.
 */
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_mine: holds the views passed to it.
 */
public final class MineBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clAboutUs;
    public final ConstraintLayout clClearCache;
    public final ConstraintLayout clFeedback;
    public final ConstraintLayout clFindDevice;
    public final ConstraintLayout clLanguageSwitch;
    public final ConstraintLayout clMessage;
    public final ConstraintLayout clPersonalInformation;
    public final ConstraintLayout clPrivacyPolicy;
    public final ConstraintLayout clUserNickName;
    /**
     * A ShapeableImageView rather than a plain ImageView, so its outline comes from the Material
     * shape appearance.
     */
    public final ShapeableImageView ivUser;
    public final TextView tvClearCache;
    public final TextView tvCurrentLanguage;
    public final TextView tvMessageCount;
    public final TextView tvUserNickName;

    /**
     * Takes fifteen arguments, assigned in order: the root, nine row layouts, the user image, then
     * four texts. Neighbouring arguments of the same type can be swapped without a compile error,
     * so calls must keep this order.
     */
    public MineBinding(ConstraintLayout rootView, ConstraintLayout clAboutUs, ConstraintLayout clClearCache, ConstraintLayout clFeedback, ConstraintLayout clFindDevice, ConstraintLayout clLanguageSwitch, ConstraintLayout clMessage, ConstraintLayout clPersonalInformation, ConstraintLayout clPrivacyPolicy, ConstraintLayout clUserNickName, ShapeableImageView ivUser, TextView tvClearCache, TextView tvCurrentLanguage, TextView tvMessageCount, TextView tvUserNickName) {
        this.rootView = rootView;
        this.clAboutUs = clAboutUs;
        this.clClearCache = clClearCache;
        this.clFeedback = clFeedback;
        this.clFindDevice = clFindDevice;
        this.clLanguageSwitch = clLanguageSwitch;
        this.clMessage = clMessage;
        this.clPersonalInformation = clPersonalInformation;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clUserNickName = clUserNickName;
        this.ivUser = ivUser;
        this.tvClearCache = tvClearCache;
        this.tvCurrentLanguage = tvCurrentLanguage;
        this.tvMessageCount = tvMessageCount;
        this.tvUserNickName = tvUserNickName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
