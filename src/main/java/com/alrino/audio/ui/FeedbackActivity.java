/*
 * Builds a feedback form with a details field, a contact field, up to three attached image
 * previews and a row naming the device the feedback is about. createBinding resolves every
 * required view first. initData then fills the device row from the current device and the contact
 * field from a logged-in session. initListeners hands clicks and text changes to listener objects
 * built with this activity and a numeric selector. imagePaths is the state the image slots are
 * drawn from, and the permission prompt and the result message share one CommonDialog instance, so
 * only one of them can be on screen at a time.
 */
package com.alrino.audio.ui;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import app.session.UserSession;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.AuthViewModel;
import app.viewmodel.UserActionCallback;

import com.doqaus.audio.R;
import com.lihang.ShadowLayout;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.ui.base.BaseActivity;


import androidx.activity.result.contract.ActivityResultContracts;

import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;


import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBinding;

import databinding.ActivityFeedbackBinding;

import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.DeviceManager;

import app.ui.listener.FeedbackTextWatcher;
import app.ui.listener.FeedbackClickListener;
import app.ui.listener.FeedbackActivityResultCallback;
import app.ui.listener.PickerImageEngine;

import app.device.DeviceUpgradeModel;
import app.dispatch.DispatchCallback;
import app.media.MediaActionCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;
import app.dialog.LoadingDialog;

import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    /**
     * Assigned in initData; submitFeedback reads its repository, so it must not run before
     * initData has set this field.
     */
    public AuthViewModel viewModel;
    /**
     * One dialog object is reused by checkStoragePermission and showResultDialog, and each of them
     * overwrites its fields before showing it; any field a caller does not set keeps the value
     * left by the previous show.
     */
    public final CommonDialog dialog = new CommonDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    //最多3张图片
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final HashMap<String, String> params = new HashMap<>();
    /**
     * A single watcher instance is attached to both the details and the contact field, so editing
     * either one triggers it.
     */
    public final FeedbackTextWatcher textWatcher = new FeedbackTextWatcher(this, 0);
    /**
     * Sent unchanged as the type argument of every submitFeedback request; the field is public, so
     * code outside this class can replace it before submitting.
     */
    public String feedbackType = "1";
    public final ActivityResultLauncher pickImageLauncher;
    /**
     * Written to the shared dialog's iconRes for the permission prompt, so an icon left there by
     * an earlier result dialog is not carried over.
     */
    public static final int NO_FLAG = 0;

    public FeedbackActivity() {
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the launcher is registered in the constructor rather than in one of the init
        // methods.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        pickImageLauncher = registerForActivityResult(contract, new FeedbackActivityResultCallback(this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and without attaching; the root is later cast to
        // ConstraintLayout, so the layout's top element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // 逐个查找必需的控件，缺失时抛出异常并给出控件名
        int id = R.id.cl_image1;
        // Several views here (cl_image1, cl_title_bar, cl_upload, the three ShadowLayouts and four
        // of the TextViews) are only checked for presence and are not passed into the binding.
        if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_image1) != null) {
            id = R.id.cl_image2;
            ConstraintLayout clImage2 = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_image2);
            if (clImage2 != null) {
                id = R.id.cl_image3;
                ConstraintLayout clImage3 = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_image3);
                if (clImage3 != null) {
                    id = R.id.cl_title_bar;
                    if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_title_bar) != null) {
                        id = R.id.cl_upload;
                        if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_upload) != null) {
                            id = R.id.et_contact;
                            EditText etContact = (EditText) com.bumptech.glide.c_2.u(view, R.id.et_contact);
                            if (etContact != null) {
                                id = R.id.et_feedback;
                                EditText etFeedback = (EditText) com.bumptech.glide.c_2.u(view, R.id.et_feedback);
                                if (etFeedback != null) {
                                    id = R.id.iv_back;
                                    ImageView ivBack = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_back);
                                    if (ivBack != null) {
                                        id = R.id.iv_clear;
                                        ImageView ivClear = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_clear);
                                        if (ivClear != null) {
                                            id = R.id.iv_delete1;
                                            ImageView ivDelete1 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                    R.id.iv_delete1);
                                            if (ivDelete1 != null) {
                                                id = R.id.iv_delete2;
                                                ImageView ivDelete2 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                        R.id.iv_delete2);
                                                if (ivDelete2 != null) {
                                                    id = R.id.iv_delete3;
                                                    ImageView ivDelete3 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                            R.id.iv_delete3);
                                                    if (ivDelete3 != null) {
                                                        id = R.id.iv_feedback_change_device;
                                                        ImageView ivFeedbackChangeDevice = (ImageView) com.bumptech.glide.c_2.u(view,
                                                                R.id.iv_feedback_change_device);
                                                        if (ivFeedbackChangeDevice != null) {
                                                            id = R.id.iv_feedback_device;
                                                            ImageView ivFeedbackDevice = (ImageView) com.bumptech.glide.c_2.u(view,
                                                                    R.id.iv_feedback_device);
                                                            if (ivFeedbackDevice != null) {
                                                                id = R.id.iv_image1;
                                                                ImageView ivImage1 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                                        R.id.iv_image1);
                                                                if (ivImage1 != null) {
                                                                    id = R.id.iv_image2;
                                                                    ImageView ivImage2 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                                            R.id.iv_image2);
                                                                    if (ivImage2 != null) {
                                                                        id = R.id.iv_image3;
                                                                        ImageView ivImage3 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                                                R.id.iv_image3);
                                                                        if (ivImage3 != null) {
                                                                            id = R.id.sl_feedback;
                                                                            if ((ShadowLayout) com.bumptech.glide.c_2.u(view,
                                                                                    R.id.sl_feedback) != null) {
                                                                                id = R.id.sl_feedback_contact;
                                                                                if ((ShadowLayout) com.bumptech.glide.c_2.u(view,
                                                                                        R.id.sl_feedback_contact) != null) {
                                                                                    id = R.id.sl_feedback_device;
                                                                                    if ((ShadowLayout) com.bumptech.glide.c_2.u(view,
                                                                                            R.id.sl_feedback_device) != null) {
                                                                                        id = R.id.tv_add_image;
                                                                                        if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                R.id.tv_add_image) != null) {
                                                                                            id = R.id.tv_feedback;
                                                                                            if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                    R.id.tv_feedback) != null) {
                                                                                                id = R.id.tv_feedback_contact;
                                                                                                if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_feedback_contact) != null) {
                                                                                                id = R.id.tv_feedback_details;
                                                                                                if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_feedback_details) != null) {
                                                                                                id = R.id.tv_feedback_device;
                                                                                                TextView tvFeedbackDevice = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_feedback_device);
                                                                                                if (tvFeedbackDevice != null) {
                                                                                                id = R.id.tv_submit;
                                                                                                TextView tvSubmit = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_submit);
                                                                                                if (tvSubmit != null) {
                                                                                                id = R.id.tv_title;
                                                                                                if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_title) != null) {
                                                                                                // The constructor takes the root followed by sixteen
                                                                                                // views, matched by position, so reordering these
                                                                                                // arguments would wire the wrong view to a binding
                                                                                                // field without any compile error where the types
                                                                                                // agree.
                                                                                                return new ActivityFeedbackBinding((ConstraintLayout) view, clImage2,
                                                                                                        clImage3, etContact, etFeedback, ivBack, ivClear,
                                                                                                        ivDelete1, ivDelete2, ivDelete3, ivFeedbackChangeDevice, ivFeedbackDevice,
                                                                                                        ivImage1, ivImage2, ivImage3, tvFeedbackDevice, tvSubmit);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName returns the full
        // package:type/entry name of the missing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Clears and redraws the three image slots from imagePaths, then sets the submit button's
        // enabled state from whatever the two text fields hold at this point.
        refreshImagePreviews();
        updateSubmitState();
    }

    @Override
    public final void initData() {
        // The provider is scoped to this activity, so the same AuthViewModel instance is returned
        // again after a configuration change.
        viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
        HashMap devices = DeviceManager.devices;
        // When no current device is available the row falls back to the generic device drawable
        // and the "other" string, and submitFeedback later sends that label text as the device.
        DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
        if (info != null) {
            binding.tvFeedbackDevice.setText(info.getDeviceName());
            binding.ivFeedbackDevice.setImageResource(info.getImageResId());
        } else {
            binding.ivFeedbackDevice.setImageResource(R.drawable.ic_other_device);
            binding.tvFeedbackDevice.setText(R.string.other);
        }
        UserSession session = UserSession.INSTANCE;
        // The contact field is prefilled with the account email only for a logged-in session;
        // otherwise it stays as the layout left it.
        if (session.loggedIn) {
            UserInfo userInfo = session.getUserInfo();
            binding.etContact.setText(userInfo.getEmail());
        }
    }

    @Override
    public final void initListeners() {
        // Each FeedbackClickListener receives this activity and an integer that selects its action
        // inside the listener; across this method the values 0 to 9 are each used exactly once.
        binding.ivBack.setOnClickListener(new FeedbackClickListener(this, 0));
        binding.tvSubmit.setOnClickListener(new FeedbackClickListener(this, 2 ));
        binding.ivImage1.setOnClickListener(new FeedbackClickListener(this, 3));
        binding.ivImage2.setOnClickListener(new FeedbackClickListener(this, 4));
        binding.ivImage3.setOnClickListener(new FeedbackClickListener(this, 5));
        binding.ivDelete1.setOnClickListener(new FeedbackClickListener(this, 6));
        binding.ivDelete2.setOnClickListener(new FeedbackClickListener(this, 7));
        binding.ivDelete3.setOnClickListener(new FeedbackClickListener(this, 8));
        binding.etFeedback.addTextChangedListener(textWatcher);
        binding.etContact.addTextChangedListener(textWatcher);
        binding.ivFeedbackChangeDevice.setOnClickListener(new FeedbackClickListener(this, 9));
        // Focus changes on the contact field are handled by a separate listener built with
        // selector 3 and this activity.
        binding.etContact.setOnFocusChangeListener(new app.ui.listener.ClearButtonFocusListener(3, this));
        // The contact field therefore carries two watchers: the shared textWatcher and a second
        // one built with selector 1.
        binding.etContact.addTextChangedListener(new FeedbackTextWatcher(this, 1));
        binding.ivClear.setOnClickListener(new FeedbackClickListener(this, 1));

    }

    public final void checkStoragePermission() {
        // From API 33 the image picker needs READ_MEDIA_IMAGES, because READ_EXTERNAL_STORAGE no
        // longer grants access to media files at that level.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, including a denied permission,
        // goes to the prompt branch.
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == 0;
        if (!granted) {
            String content = getString(R.string.feedback_permission_prompt);
            // The prompt's callback is built with selector 10; what happens after the user answers
            // is decided there, not in this method.
            MediaActionCallback callback = new MediaActionCallback(10,this);
            // If the shared dialog reports isAdded() as true, the call returns at once and nothing is
            // shown. This avoids stacking a second dialog over one already on screen.
            if (dialog.isAdded()) return;
            dialog.iconRes = NO_FLAG;
            dialog.showCancel = true;
            dialog.message = content;
            dialog.callback = callback;
            // className serves as the fragment tag, so the same tag is used by both dialogs shown
            // through this activity.
            dialog.show(getSupportFragmentManager(), className);
        } else {
           showImagePicker();
        }
    }

    /**
     * Enables submit only when details are non-empty and the contact passes one of three patterns;
     * it is meant to be re-run after every text change, since nothing else here updates the
     * button.
     */
    public final void updateSubmitState() {
        // String.valueOf turns the Editable into plain text so isEmpty checks its actual
        // characters.
        String details = String.valueOf(binding.etFeedback.getText());
        String contact = String.valueOf(binding.etContact.getText());
        if (details.isEmpty()) {
            // 详情为空则禁用提交按钮
            binding.tvSubmit.setEnabled(false);
            return;
        }
        if (contact.isEmpty()) {
            binding.tvSubmit.setEnabled(false);
            return;
        }
        String content = "contact = " + contact;
        // The contact text is written to the debug log on every call that gets past the empty
        // checks.
        Logger.debug(className, content);
        // 校验联系方式：支持邮箱或 11 位手机号
        if (StringUtils.matches(contact, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                || StringUtils.matches(contact, "^[1]\\d{10}$")
                || StringUtils.matches(contact, "^\\d{11}$")) {
            binding.tvSubmit.setEnabled(true);
        } else {
            binding.tvSubmit.setEnabled(false);
        }
    }

    /**
     * isSuccess picks between the ok and error icons; the dialog is left cancelable, shows no
     * cancel button and has its title cleared.
     */
    public final void showResultDialog(CommonDialogCallback callback, String content,
                                  boolean isSuccess) {
        // When isAdded() is true the result is dropped, not queued, so the callback passed in will never
        // run.
        if (dialog.isAdded()) return;
        dialog.iconRes = isSuccess ? R.drawable.ic_ok : R.drawable.ic_error;
        dialog.showCancel = false;
        dialog.title = "";
        dialog.cancelable = true;
        dialog.message = content;
        // A null callback leaves whatever callback the shared dialog already holds from its
        // previous use.
        if (callback != null) {
            dialog.callback = callback;
        }
        dialog.show(getSupportFragmentManager(), className);
    }

    public final void showImagePicker() {
        PictureSelector preferences = PictureSelector.create(this);
        // openGallery is limited to images by SelectMimeType.ofImage(), so other media types
        // cannot be picked.
        PictureSelectionModel connectionManager = preferences.openGallery(SelectMimeType.ofImage());
        FeedbackActivityResultCallback callback = new FeedbackActivityResultCallback(this);
        // The picker is started through a fresh selection model each time; FeedbackActivityResultCallback
        // compresses the picks and DispatchCallback receives them, not pickImageLauncher.
        connectionManager.setCompressEngine(callback);
        // The picker refuses to open without an image engine.
        connectionManager.setImageEngine(new PickerImageEngine());
        connectionManager.forResult(new DispatchCallback(9, this));
    }

    /**
     * pictureId, details and contact come from the caller; the type comes from feedbackType and
     * the device from the label's current text, so the string the user sees in the device row is
     * exactly what gets sent.
     */
    public final void submitFeedback(String pictureId, String details, String contact) {
        AuthViewModel model = viewModel;
        String type = feedbackType;
        String deviceStr = binding.tvFeedbackDevice.getText().toString();
        DeviceUpgradeModel callback = new DeviceUpgradeModel(4, this);
        // enqueue returns at once and the outcome arrives later through UserActionCallback, which
        // wraps a DeviceUpgradeModel built with selector 4 and this activity.
        model.repository.submitFeedback(pictureId, details, type, contact, deviceStr).enqueue(new UserActionCallback(callback, 0));
    }

    /**
     * Every slot is reset first, so that after a path is removed from imagePaths no stale picture
     * or delete button is left in a slot that has shifted.
     */
    public final void refreshImagePreviews() {
        binding.clImage2.setVisibility(View.INVISIBLE);
        binding.clImage3.setVisibility(View.INVISIBLE);
        binding.ivImage1.setImageDrawable(null);
        binding.ivImage1.setEnabled(true);
        binding.ivDelete1.setVisibility(View.INVISIBLE);
        binding.ivImage2.setImageDrawable(null);
        binding.ivImage2.setEnabled(true);
        binding.ivDelete2.setVisibility(View.INVISIBLE);
        binding.ivImage3.setImageDrawable(null);
        binding.ivImage3.setEnabled(true);
        binding.ivDelete3.setVisibility(View.INVISIBLE);
        // Worked case: with two paths, slots 1 and 2 show images and delete buttons and are
        // disabled, while slot 3's container becomes visible as an empty, enabled slot; with three
        // paths all slots are filled, and any path past index 2 is never drawn.
        ArrayList<String> paths = imagePaths;
        if (!paths.isEmpty()) {
            com.bumptech.glide.Glide.with(this).load(paths.get(0)).into(binding.ivImage1);
            binding.clImage2.setVisibility(View.VISIBLE);
            binding.ivDelete1.setVisibility(View.VISIBLE);
            // A disabled view does not dispatch clicks, so tapping a filled slot no longer reaches
            // its FeedbackClickListener; only an empty slot can respond.
            binding.ivImage1.setEnabled(false);
        }
        if (paths.size() > 1) {
            com.bumptech.glide.Glide.with(this).load(paths.get(1)).into(binding.ivImage2);
            binding.clImage3.setVisibility(View.VISIBLE);
            binding.ivDelete2.setVisibility(View.VISIBLE);
            binding.ivImage2.setEnabled(false);
        }
        if (paths.size() > 2) {
            com.bumptech.glide.Glide.with(this).load(paths.get(2)).into(binding.ivImage3);
            binding.ivDelete3.setVisibility(View.VISIBLE);
            binding.ivImage3.setEnabled(false);
        }
    }

}
