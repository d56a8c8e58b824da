/*
 * Holds the views of a login screen. These are user id and password inputs with clear icons, a
 * password preview checkbox and hint, an agreement row with icon and text, and labels for login,
 * register, forgot password and tourist pattern. The constructor only stores the references given
 * to it.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_login: holds the views passed to it.
 */
public final class LoginBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final CheckBox cbPasswordPreview;
    public final ImageView ivAgreement;
    public final ImageView ivClearPassword;
    public final ImageView ivClearUserId;
    public final LinearLayout llAgreement;
    public final TextView tvAgreement;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    /**
     * An EditText despite the tv prefix, as is tvUserId; typed text is read from these two fields.
     */
    public final EditText tvPassword;
    public final TextView tvPasswordHint;
    public final TextView tvRegister;
    public final TextView tvTouristPattern;
    public final EditText tvUserId;

    /**
     * tvPassword sits in the middle of the parameters and tvUserId comes last. RegisterBinding
     * uses a different order, with the user id right after the back icon, so argument lists cannot
     * be copied between the two.
     */
    public LoginBinding(ConstraintLayout rootView, CheckBox cbPasswordPreview, ImageView ivAgreement, ImageView ivClearPassword, ImageView ivClearUserId, LinearLayout llAgreement, TextView tvAgreement, TextView tvForgetPassword, TextView tvLogin, EditText tvPassword, TextView tvPasswordHint, TextView tvRegister, TextView tvTouristPattern, EditText tvUserId) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.ivAgreement = ivAgreement;
        this.ivClearPassword = ivClearPassword;
        this.ivClearUserId = ivClearUserId;
        this.llAgreement = llAgreement;
        this.tvAgreement = tvAgreement;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPasswordHint = tvPasswordHint;
        this.tvRegister = tvRegister;
        this.tvTouristPattern = tvTouristPattern;
        this.tvUserId = tvUserId;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
