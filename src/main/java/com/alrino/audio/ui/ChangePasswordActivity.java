/*
 * Binds a password-change form with old and new password fields, each with a preview checkbox, a
 * clear icon and a hint, plus a submit button and a back button. Listener objects that hold this
 * activity and a number get these views' events, and initData obtains the AuthViewModel.
 * updateSubmitButton enables submitting only while both fields hold text. showResultDialog reports
 * an outcome through one CommonDialog that is reused across calls.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.AuthViewModel;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.databinding.ChangePasswordBinding;

import app.ui.listener.ChangePasswordClickListener;
import app.ui.listener.ChangePasswordTextWatcher;
import app.ui.listener.PasswordFocusListener;
import app.ui.listener.PasswordVisibilityListener;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordBinding> {

    public static final int REQUEST_CODE = 0;

    /**
     * Set in initData; it stays null until then.
     */
    public AuthViewModel viewModel;

    /**
     * Created on first use in showResultDialog and reused on later calls.
     */
    public CommonDialog resultDialog;

    // Looks up every view of the layout; a missing one is reported by its resource name.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached. id tracks the view being checked, so the
        // exception below names the first one that came back null.
        View view = getLayoutInflater().inflate(R.layout.activity_change_password, null, false);
        int id = R.id.cb_new_password_preview;
        CheckBox cbNewPasswordPreview = (CheckBox) c_2.u(view, R.id.cb_new_password_preview);
        if (cbNewPasswordPreview != null) {
            id = R.id.cb_old_password_preview;
            CheckBox cbOldPasswordPreview = (CheckBox) c_2.u(view, R.id.cb_old_password_preview);
            if (cbOldPasswordPreview != null) {
                id = R.id.cl_new_password;
                // The two field containers, the title bar, the password tip and the title are only
                // checked for presence and are not kept in the binding.
                if ((ConstraintLayout) c_2.u(view, R.id.cl_new_password) != null) {
                    id = R.id.cl_old_password;
                    if ((ConstraintLayout) c_2.u(view, R.id.cl_old_password) != null) {
                        id = R.id.cl_title_bar;
                        if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
                            id = R.id.iv_back;
                            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
                            if (ivBack != null) {
                                id = R.id.iv_clear_new;
                                ImageView ivClearNew = (ImageView) c_2.u(view, R.id.iv_clear_new);
                                if (ivClearNew != null) {
                                    id = R.id.iv_clear_old;
                                    ImageView ivClearOld = (ImageView) c_2.u(view, R.id.iv_clear_old);
                                    if (ivClearOld != null) {
                                        id = R.id.tv_change_password;
                                        TextView tvChangePassword = (TextView) c_2.u(view, R.id.tv_change_password);
                                        if (tvChangePassword != null) {
                                            id = R.id.tv_new_password;
                                            EditText tvNewPassword = (EditText) c_2.u(view, R.id.tv_new_password);
                                            if (tvNewPassword != null) {
                                                id = R.id.tv_new_password_hint;
                                                TextView tvNewPasswordHint = (TextView) c_2.u(view, R.id.tv_new_password_hint);
                                                if (tvNewPasswordHint != null) {
                                                    id = R.id.tv_old_password;
                                                    EditText tvOldPassword = (EditText) c_2.u(view, R.id.tv_old_password);
                                                    if (tvOldPassword != null) {
                                                        id = R.id.tv_old_password_hint;
                                                        TextView tvOldPasswordHint = (TextView) c_2.u(view,
                                                                R.id.tv_old_password_hint);
                                                        if (tvOldPasswordHint != null) {
                                                            id = R.id.tv_password_tip;
                                                            if ((TextView) c_2.u(view, R.id.tv_password_tip) != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                                                                    // Reached only when all 15 checks return non-null;
                                                                    // the root is cast to ConstraintLayout and 10 views
                                                                    // are passed on.
                                                                    return new ChangePasswordBinding((ConstraintLayout) view,
                                                                            cbNewPasswordPreview, cbOldPasswordPreview,
                                                                            ivBack, ivClearNew, ivClearOld, tvChangePassword,
                                                                            tvNewPassword, tvNewPasswordHint,
                                                                            tvOldPassword, tvOldPasswordHint);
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
        // Reached after the first failed check; the message carries that view's full resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new ChangePasswordClickListener(this, 0));
        // Each field gets two text watchers: numbers 0 and 2 on the new password, and 1 and 3 on
        // the old one. A TextView calls its watchers in the order they were added.
        ChangePasswordTextWatcher newPasswordWatcher = new ChangePasswordTextWatcher(this, 0);
        ChangePasswordTextWatcher oldPasswordWatcher = new ChangePasswordTextWatcher(this, 1);
        binding.tvOldPassword.addTextChangedListener(oldPasswordWatcher);
        binding.tvNewPassword.addTextChangedListener(newPasswordWatcher);
        // Preview checkboxes use 0 for old and 1 for new, while the focus listeners below use 0
        // for new and 1 for old, the reverse pairing.
        binding.cbOldPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.cbNewPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        // ChangePasswordClickListener numbers by view: 0 back, 1 submit, 2 clear new, 3 clear old.
        binding.tvChangePassword.setOnClickListener(new ChangePasswordClickListener(this, 1));
        binding.tvNewPassword.setOnFocusChangeListener(new PasswordFocusListener(this, 0));
        binding.tvNewPassword.addTextChangedListener(new ChangePasswordTextWatcher(this, 2));
        binding.ivClearNew.setOnClickListener(new ChangePasswordClickListener(this, 2));
        binding.tvOldPassword.setOnFocusChangeListener(new PasswordFocusListener(this, 1));
        binding.tvOldPassword.addTextChangedListener(new ChangePasswordTextWatcher(this, 3));
        binding.ivClearOld.setOnClickListener(new ChangePasswordClickListener(this, 3));
    }

    /**
     * Shows a result message with an ok icon on success or an error icon otherwise, using the
     * single resultDialog field.
     */
    public final void showResultDialog(CommonDialogCallback callback, String desc, boolean success) {
        if (resultDialog == null) {
            resultDialog = new CommonDialog();
        }

        // While the dialog is still added, the call returns before changing any field. A second
        // result during display is dropped rather than shown again, which FragmentManager would
        // refuse.
        if (resultDialog.isAdded()) return;

        resultDialog.iconRes = success ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.showCancel = false;
        resultDialog.cancelable = true;
        resultDialog.message = desc;

        // A null callback keeps whatever callback an earlier call set.
        if (callback != null) {
            resultDialog.callback = callback;
        }

        // Shown through the support FragmentManager with className as the fragment tag.
        resultDialog.show(getSupportFragmentManager(), className);
    }

    /**
     * Static, so it takes the activity explicitly and reads both EditTexts through its binding.
     * Example: old "abc" and new empty gives false, and the button stays disabled until the new
     * field gets at least one character.
     */
    public static void updateSubmitButton(ChangePasswordActivity activity) {
        activity.binding.tvChangePassword.setEnabled(activity.binding.tvOldPassword.getText().length() > 0 && activity.binding.tvNewPassword.getText().length() > 0);
    }
}
