/*
 * Holds the views of the change-password screen. There are old and new password entries, each with
 * a hint, a clear icon and a preview check box, plus the back and change-password controls.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_change_password: holds the views passed to it.
 */
public final class ChangePasswordBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final CheckBox cbNewPasswordPreview;
    public final CheckBox cbOldPasswordPreview;
    public final ImageView ivBack;
    public final ImageView ivClearNew;
    public final ImageView ivClearOld;
    public final TextView tvChangePassword;
    /**
     * Despite the tv prefix, tvNewPassword and tvOldPassword are EditText fields the user types
     * into, while the Hint fields are plain TextView.
     */
    public final EditText tvNewPassword;
    public final TextView tvNewPasswordHint;
    public final EditText tvOldPassword;
    public final TextView tvOldPasswordHint;

    /**
     * As in the other bindings, the parameters after the root follow the field names
     * alphabetically. The CheckBox, ImageView and EditText pairs share types, so swapped arguments
     * compile without any warning.
     */
    public ChangePasswordBinding(ConstraintLayout rootView, CheckBox cbNewPasswordPreview, CheckBox cbOldPasswordPreview, ImageView ivBack, ImageView ivClearNew, ImageView ivClearOld, TextView tvChangePassword, EditText tvNewPassword, TextView tvNewPasswordHint, EditText tvOldPassword, TextView tvOldPasswordHint) {
        this.rootView = rootView;
        this.cbNewPasswordPreview = cbNewPasswordPreview;
        this.cbOldPasswordPreview = cbOldPasswordPreview;
        this.ivBack = ivBack;
        this.ivClearNew = ivClearNew;
        this.ivClearOld = ivClearOld;
        this.tvChangePassword = tvChangePassword;
        this.tvNewPassword = tvNewPassword;
        this.tvNewPasswordHint = tvNewPasswordHint;
        this.tvOldPassword = tvOldPassword;
        this.tvOldPasswordHint = tvOldPasswordHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
