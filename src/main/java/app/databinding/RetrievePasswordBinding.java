/*
 * Builds and holds the views of a password retrieval screen. These are user id, verification code
 * and new password inputs, each with a clear icon, plus a get-code label, a preview checkbox and a
 * retrieve label. inflate inflates the layout, finds each child by id, and calls the constructor
 * with them; the root is cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.doqaus.audio.R;

/**
 * View binding of activity_retrieve_password: holds the views passed to it.
 */
public final class RetrievePasswordBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final EditText tvUserId;
    public final ImageView ivClearUserId;
    public final EditText tvVCode;
    public final TextView tvGetVCode;
    public final ImageView ivClearVCode;
    public final EditText tvPassword;
    public final ImageView ivClearPassword;
    public final CheckBox cbPasswordPreview;
    public final TextView tvRetrievePassword;

    public RetrievePasswordBinding(ConstraintLayout rootView, ImageView ivBack, EditText tvUserId, ImageView ivClearUserId, EditText tvVCode, TextView tvGetVCode, ImageView ivClearVCode, EditText tvPassword, ImageView ivClearPassword, CheckBox cbPasswordPreview, TextView tvRetrievePassword) {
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
        this.tvRetrievePassword = tvRetrievePassword;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RetrievePasswordBinding inflate(LayoutInflater inflater) {
        // Inflated unattached with a null parent, so parent layout params take effect only once
        // something adds the view.
        View view = inflater.inflate(R.layout.activity_retrieve_password, null, false);
        // The id names match those in the register layout (iv_back, tv_user_id and so on), but
        // each is looked up only in this inflated tree.
        ImageView ivBack = view.findViewById(R.id.iv_back);
        EditText tvUserId = view.findViewById(R.id.tv_user_id);
        ImageView ivClearUserId = view.findViewById(R.id.iv_clear_user_id);
        EditText tvVCode = view.findViewById(R.id.tv_v_code);
        TextView tvGetVCode = view.findViewById(R.id.tv_get_v_code);
        ImageView ivClearVCode = view.findViewById(R.id.iv_clear_v_code);
        EditText tvPassword = view.findViewById(R.id.tv_password);
        ImageView ivClearPassword = view.findViewById(R.id.iv_clear_password);
        CheckBox cbPasswordPreview = view.findViewById(R.id.cb_password_preview);
        TextView tvRetrievePassword = view.findViewById(R.id.tv_retrieve_password);
        // The root cast throws ClassCastException if the layout's top view is another type. The
        // argument order must match the constructor's.
        return new RetrievePasswordBinding((ConstraintLayout) view, ivBack, tvUserId, ivClearUserId, tvVCode, tvGetVCode, ivClearVCode, tvPassword, ivClearPassword, cbPasswordPreview, tvRetrievePassword);
    }
}
