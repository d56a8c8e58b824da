/*
 * Shows and edits the session user's profile. initData builds the AuthViewModel and the gender and
 * region choices, initViews fills the rows from UserSession, and initListeners hands each row to a
 * UserInfoClickListener whose index picks the action. Avatar changes go through PictureSelector,
 * by camera or by system gallery, into AvatarUploadListener; the gallery route first asks for a
 * read-images permission through permissionLauncher and onPermissionResult. One CommonDialog is
 * shared by the confirm and result prompts, so only one of them can be on screen at a time.
 */
package com.alrino.audio.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.ui.base.BaseActivity;
import com.doqaus.audio.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.LoadCallback;
import app.databinding.UserInfoBinding;
import app.dialog.ChoosePhotoDialog;
import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;
import app.dialog.DatePickerDialog;
import app.dialog.EditTextDialog;
import app.dialog.WheelPickerDialog;
import app.session.UserSession;
import app.ui.listener.AvatarUploadListener;
import app.ui.listener.UserInfoCallback;
import app.ui.listener.UserInfoClickListener;
import app.viewmodel.AuthViewModel;
import util.StringUtils;

/**
 * The signed-in user's profile: avatar (camera or gallery), nickname, gender, birthday and region,
 * with change password, delete account and sign out. Opened from the Mine page.
 */
public class UserInfoActivity extends BaseActivity<UserInfoBinding> {

    public static final int REQUEST_NONE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Created in initData and scoped to this activity by ViewModelProvider.
     */
    public AuthViewModel viewModel;
    public final ChoosePhotoDialog photoDialog = new ChoosePhotoDialog();
    public final EditTextDialog nicknameDialog = new EditTextDialog();
    public final WheelPickerDialog genderPicker = new WheelPickerDialog(0);
    public final WheelPickerDialog regionPicker = new WheelPickerDialog(0);
    public final DatePickerDialog birthdayDialog = new DatePickerDialog();
    /**
     * Created on first use and then reused by showConfirmDialog and showResultDialog.
     */
    public CommonDialog commonDialog;
    /**
     * Order male, female, other, the same order as sex codes 1, 2 and 3 in refreshUserInfo.
     */
    public List genderList;
    /**
     * Filled from StringUtils.getCountryList in initData.
     */
    public List regionList;
    /** Asks for the gallery permission; the answer comes back through onPermissionResult. */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new UserInfoCallback(this, 2));

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent and not attached, so the layout's own top view becomes the
        // binding root.
        return UserInfoBinding.bind(getLayoutInflater().inflate(R.layout.activity_user_info, null, false));
    }

    @Override
    public final void initViews() {
        refreshUserInfo();
    }

    @Override
    public final void initData() {
        // ViewModelProvider on this activity returns the same AuthViewModel for its whole
        // lifetime, including after a configuration change.
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        genderList = Arrays.asList(getString(R.string.male), getString(R.string.female), getString(R.string.other));
        regionList = StringUtils.getCountryList(this);
    }

    @Override
    public final void initListeners() {
        // The second argument picks the action inside UserInfoClickListener, so each number stays
        // tied to the view it is set on here.
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.clAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.clNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.clGender.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.clBirthday.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.clChangePassword.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.tvDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 7));
        binding.clRegion.setOnClickListener(new UserInfoClickListener(this, 8));
    }

    /** Shows the session's user: avatar, nickname, gender, birthday and region. */
    public final void refreshUserInfo() {
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        // With no stored user the rows keep whatever the layout shows.
        if (userInfo == null) {
            return;
        }
        // An empty icon URL shows the bundled default avatar instead of asking Glide to load
        // anything.
        if (StringUtils.isEmpty(userInfo.getIconUrl())) {
            binding.ivAvatar.setImageResource(R.drawable.ic_default_avatar);
        } else {
            com.bumptech.glide.Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivAvatar);
        }
        binding.tvNickname.setText(userInfo.getNickName());
        // 性别编码：1 男，2 女，3 其他
        String sex = userInfo.getSex();
        // Any value other than 1, 2 or 3, null included, leaves the gender blank; e.g. sex "2"
        // shows the female string.
        binding.tvGender.setText("1".equals(sex) ? getString(R.string.male)
                : "2".equals(sex) ? getString(R.string.female) : "3".equals(sex) ? getString(R.string.other) : "");
        binding.tvBirthday.setText(userInfo.getBirth());
        // The stored country code is turned into a display name by StringUtils.
        binding.tvRegion.setText(StringUtils.getCountryName(this, userInfo.getCountry_code()));
    }

    /** A two-button question; callback.onConfirm runs on OK. */
    public final void showConfirmDialog(String message, CommonDialogCallback callback) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
        }
        // Does nothing while the shared dialog is already added or the screen is not resumed, so
        // such a call is dropped, not queued.
        if (commonDialog.isAdded() || !resumed) {
            return;
        }
        // Every field is set on each call because the same dialog object also serves result
        // prompts, which would otherwise leave their icon, buttons or callback behind.
        commonDialog.iconRes = R.drawable.ic_warning;
        commonDialog.title = "";
        commonDialog.message = message;
        commonDialog.showCancel = true;
        commonDialog.showOk = true;
        commonDialog.callback = callback;
        commonDialog.show(getSupportFragmentManager(), tag);
    }

    /** One-button result; callback (may be null) runs on OK. */
    public final void showResultDialog(CommonDialogCallback callback, String message, boolean isSuccess) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
        }
        if (commonDialog.isAdded() || !resumed) {
            return;
        }
        // isSuccess picks the ok or the error icon.
        commonDialog.iconRes = isSuccess ? R.drawable.ic_ok : R.drawable.ic_error;
        commonDialog.title = "";
        commonDialog.message = message;
        commonDialog.showCancel = false;
        commonDialog.showOk = true;
        commonDialog.callback = callback;
        commonDialog.show(getSupportFragmentManager(), tag);
    }

    /** Explains why a permission is needed; callback.onConfirm then asks for it. */
    public static void showPermissionDialog(UserInfoActivity activity, String prompt, CommonDialogCallback callback) {
        activity.showConfirmDialog(prompt, callback);
    }

    /** Takes a photo for the avatar; the result is uploaded (at most 5 MB) by AvatarUploadListener. */
    public static void openCamera(UserInfoActivity activity) {
        // The camera result goes through pickResult to the upload listener; cancelling reaches it
        // as onNoData.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResult(pickResult(new AvatarUploadListener(activity)));
    }

    /** Picks the avatar from the gallery; the result is uploaded (at most 5 MB) by AvatarUploadListener. */
    public final void showAvatarChooser() {
        // The system gallery route pairs with forSystemResult; the picked items reach
        // AvatarUploadListener through pickResult.
        PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage()).forSystemResult(pickResult(new AvatarUploadListener(this)));
    }

    /** The gallery permission was answered: the gallery opens once it is granted. */
    public final void onPermissionResult() {
        // From API 33 images are read under READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE, so on API 32 the second one is checked.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        // When the permission is still denied nothing happens and no message is shown.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            showAvatarChooser();
        }
    }

    /** The picked pictures are uploaded as they are: each source keeps its own file. */
    public static void handlePermissionRequest(UserInfoActivity activity, Context context, ArrayList list, OnKeyValueResultCallbackListener callback) {
        // Each source is turned into text with String.valueOf and reported with a null result; an
        // empty list makes no callback.
        for (Object source : list) {
            callback.onCallback(String.valueOf(source), null);
        }
    }

    /**
     * Adapts PictureSelector's result listener to LoadCallback: picked media go to onLoaded and a
     * cancel goes to onNoData.
     */
    private static OnResultCallbackListener<LocalMedia> pickResult(LoadCallback callback) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                callback.onLoaded(result);
            }

            @Override
            public void onCancel() {
                callback.onNoData();
            }
        };
    }
}
