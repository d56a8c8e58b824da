/*
 * Holds the views of a user info screen. These are rows for avatar, birthday, change password,
 * gender, nickname and region, their value labels, an avatar image, a back icon, and logout and
 * delete account labels. bind takes an already inflated root, looks up each child by id and calls
 * the constructor; it inflates nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.doqaus.audio.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_user_info: holds the views passed to it.
 */
public final class UserInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * These cl rows are LinearLayouts, although other bindings here use the cl prefix for
     * ConstraintLayout.
     */
    public final LinearLayout clAvatar;
    public final LinearLayout clBirthday;
    public final LinearLayout clChangePassword;
    public final LinearLayout clGender;
    public final LinearLayout clNickname;
    public final LinearLayout clRegion;
    public final ImageView ivBack;
    /**
     * A material ShapeableImageView, so its outline shape can be set as well as its image.
     */
    public final ShapeableImageView ivAvatar;
    public final TextView tvBirthday;
    public final TextView tvDeleteAccount;
    public final TextView tvGender;
    public final TextView tvLogout;
    public final TextView tvNickname;
    public final TextView tvRegion;

    public UserInfoBinding(ConstraintLayout rootView, LinearLayout clAvatar, LinearLayout clBirthday, LinearLayout clChangePassword, LinearLayout clGender, LinearLayout clNickname, LinearLayout clRegion, ImageView ivBack, ShapeableImageView ivAvatar, TextView tvBirthday, TextView tvDeleteAccount, TextView tvGender, TextView tvLogout, TextView tvNickname, TextView tvRegion) {
        this.rootView = rootView;
        this.clAvatar = clAvatar;
        this.clBirthday = clBirthday;
        this.clChangePassword = clChangePassword;
        this.clGender = clGender;
        this.clNickname = clNickname;
        this.clRegion = clRegion;
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.tvBirthday = tvBirthday;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvGender = tvGender;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvRegion = tvRegion;
    }

    public static UserInfoBinding bind(View view) {
        // The passed root must be a ConstraintLayout, or a ClassCastException is thrown. Each
        // findViewById result is inferred to its parameter's type, so a view with a matching id
        // but a different class also throws on that cast. A missing id gives null. The ids are
        // passed in constructor order.
        return new UserInfoBinding((ConstraintLayout) view, view.findViewById(R.id.cl_avatar), view.findViewById(R.id.cl_birthday),
                view.findViewById(R.id.cl_change_password), view.findViewById(R.id.cl_gender), view.findViewById(R.id.cl_nickname),
                view.findViewById(R.id.cl_region), view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_avatar),
                view.findViewById(R.id.tv_birthday), view.findViewById(R.id.tv_delete_account), view.findViewById(R.id.tv_gender),
                view.findViewById(R.id.tv_logout), view.findViewById(R.id.tv_nickname), view.findViewById(R.id.tv_region));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
