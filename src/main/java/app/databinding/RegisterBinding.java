/*
 * Builds and holds the views of the registration screen. inflate creates the layout, looks up each
 * child by id, and passes them in declaration order to the constructor. The inflated root is cast
 * to ConstraintLayout, so the layout's top view must be one. The fields cover user id,
 * verification code and password inputs with clear icons, a get-code label, a password preview
 * checkbox and hint, a country row, an agreement row, and labels to register or go to login.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.doqaus.audio.R;

/**
 * View binding of activity_register: holds the views passed to it.
 */
public final class RegisterBinding implements ViewBinding {

    /**
     * The inflated view itself, not a child found by id; getRoot returns this same object.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * An EditText despite the tv prefix, like tvVCode and tvPassword.
     */
    public final EditText tvUserId;
    public final ImageView ivClearUserId;
    public final EditText tvVCode;
    public final TextView tvGetVCode;
    public final ImageView ivClearVCode;
    public final EditText tvPassword;
    public final ImageView ivClearPassword;
    public final CheckBox cbPasswordPreview;
    public final TextView tvPasswordHint;
    public final ConstraintLayout clCountry;
    public final TextView tvCountry;
    public final LinearLayout llAgreement;
    public final ImageView ivAgreement;
    public final TextView tvAgreement;
    public final TextView tvRegister;
    public final TextView tvToLogin;

    public RegisterBinding(ConstraintLayout rootView, ImageView ivBack, EditText tvUserId, ImageView ivClearUserId, EditText tvVCode, TextView tvGetVCode, ImageView ivClearVCode, EditText tvPassword, ImageView ivClearPassword, CheckBox cbPasswordPreview, TextView tvPasswordHint, ConstraintLayout clCountry, TextView tvCountry, LinearLayout llAgreement, ImageView ivAgreement, TextView tvAgreement, TextView tvRegister, TextView tvToLogin) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvUserId = tvUserId;
        this.ivClearUserId = ivClearUserId;
        this.tvVCode = tvVCode;
        this.tvGetVCode = tvGetVCode;
        this.ivClearVCode = ivClearVCode;
        this.tvPassword = tvPassword;
        this.ivClearPassword = ivClearPassword;
        this.cbPasswordPreview = cbPasswordPreview;
        this.tvPasswordHint = tvPasswordHint;
        this.clCountry = clCountry;
        this.tvCountry = tvCountry;
        this.llAgreement = llAgreement;
        this.ivAgreement = ivAgreement;
        this.tvAgreement = tvAgreement;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        // Null parent and attachToRoot false, so the view comes back unattached and any layout
        // params the root declares for a parent are not applied.
        View view = inflater.inflate(R.layout.activity_register, null, false);
        // Each lookup searches only this inflated tree. A missing id yields null, which is stored
        // in the field as is.
        ImageView ivBack = view.findViewById(R.id.iv_back);
        EditText tvUserId = view.findViewById(R.id.tv_user_id);
        ImageView ivClearUserId = view.findViewById(R.id.iv_clear_user_id);
        EditText tvVCode = view.findViewById(R.id.tv_v_code);
        TextView tvGetVCode = view.findViewById(R.id.tv_get_v_code);
        ImageView ivClearVCode = view.findViewById(R.id.iv_clear_v_code);
        EditText tvPassword = view.findViewById(R.id.tv_password);
        ImageView ivClearPassword = view.findViewById(R.id.iv_clear_password);
        CheckBox cbPasswordPreview = view.findViewById(R.id.cb_password_preview);
        TextView tvPasswordHint = view.findViewById(R.id.tv_password_hint);
        ConstraintLayout clCountry = view.findViewById(R.id.cl_country);
        TextView tvCountry = view.findViewById(R.id.tv_country);
        LinearLayout llAgreement = view.findViewById(R.id.ll_agreement);
        ImageView ivAgreement = view.findViewById(R.id.iv_agreement);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        TextView tvRegister = view.findViewById(R.id.tv_register);
        TextView tvToLogin = view.findViewById(R.id.tv_to_login);
        // Throws ClassCastException if the layout's top view is not a ConstraintLayout. The
        // arguments must follow the constructor's order exactly; several share a type, so a
        // reordering here compiles but mixes up the views.
        return new RegisterBinding((ConstraintLayout) view, ivBack, tvUserId, ivClearUserId, tvVCode, tvGetVCode, ivClearVCode, tvPassword, ivClearPassword, cbPasswordPreview, tvPasswordHint, clCountry, tvCountry, llAgreement, ivAgreement, tvAgreement, tvRegister, tvToLogin);
    }
}
