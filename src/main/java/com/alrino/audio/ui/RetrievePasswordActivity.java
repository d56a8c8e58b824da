/*
 * Drives a password reset form built like the sign-up screen. After inflating the binding, it
 * wires the back, code, submit and clear controls to RetrievePasswordClickListener instances told
 * apart by an integer. It gives the user id, password and code fields text watchers and focus
 * listeners. updateSubmitButton enables the submit button only while all three fields hold text,
 * and showResultDialog reuses one CommonDialog field to report success or error.
 */
package com.alrino.audio.ui;

import app.viewmodel.AuthViewModel;

import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.databinding.RetrievePasswordBinding;

import app.ui.listener.RetrievePasswordTextWatcher;
import app.ui.listener.CodeCountdownTimer;
import app.ui.listener.RetrievePasswordClickListener;
import app.ui.listener.RetrievePasswordFocusListener;

import app.ui.widgets.CheckedChangeListener;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.CommonDialogCallback;
import app.dialog.CommonDialog;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {
    public AuthViewModel viewModel;

    public CommonDialog resultDialog;
    /**
     * Total duration is 60 * 1000L, that is 60000 ms; the last argument differs from the sign-up
     * screen's timer.
     */
    public final CodeCountdownTimer countDownTimer = new CodeCountdownTimer(this, 60*1000L, 1);

    public static final int INITIAL_STATE = 0;

    @Override
    public final ViewBinding createBinding() {
        return RetrievePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // Sets the submit button's enabled state from the fields' current contents before any
        // watcher has fired.
        updateSubmitButton();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListeners() {
        // Each click listener receives this activity and an integer that differs per view; the
        // same class serves all clickable views here.
        binding.ivBack.setOnClickListener(new RetrievePasswordClickListener(
                this, 0));
        binding.tvGetVCode.setOnClickListener(new RetrievePasswordClickListener(
                this, 1));

        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
        binding.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(
                this, 2));

        // The first watcher is shared by the user id and code fields and the second serves the
        // password alone.
        RetrievePasswordTextWatcher watcher = new RetrievePasswordTextWatcher(this, 0);
        RetrievePasswordTextWatcher passwordWatcher = new RetrievePasswordTextWatcher( this, 1);

        binding.tvUserId.addTextChangedListener(watcher);
        binding.tvVCode.addTextChangedListener(watcher);
        binding.tvPassword.addTextChangedListener(passwordWatcher);

        binding.tvUserId.setOnFocusChangeListener(
                new RetrievePasswordFocusListener(this, 0)
        );
        // Each field gets a further per-field watcher, so one edit to user id, password or code
        // runs two watchers.
        binding.tvUserId.addTextChangedListener(new RetrievePasswordTextWatcher(
                this, 2));
        binding.ivClearUserId.setOnClickListener(
                new RetrievePasswordClickListener(this, 3));

        binding.tvPassword.setOnFocusChangeListener(
                new RetrievePasswordFocusListener(this, 1)
        );
        binding.tvPassword.addTextChangedListener(new RetrievePasswordTextWatcher(
                this, 3));
        binding.ivClearPassword.setOnClickListener(
                new RetrievePasswordClickListener(this, 4));

        binding.tvVCode.setOnFocusChangeListener(
                new RetrievePasswordFocusListener(this, 2)
        );

        binding.tvVCode.addTextChangedListener(new RetrievePasswordTextWatcher(
                this, 4));

        binding.ivClearVCode.setOnClickListener(
                new RetrievePasswordClickListener(this, 5));
    }

    // 账号、密码、验证码都不为空时才可提交
    public final void updateSubmitButton() {
        // Example: user id "abc", password "pw" and empty code give false, so the button stays
        // disabled until the code is typed.
        boolean canSubmit = binding.tvUserId.getText().length() > 0
                && binding.tvPassword.getText().length() > 0
                && binding.tvVCode.getText().length() > 0;
        binding.tvRetrievePassword.setEnabled(canSubmit);
    }

    /**通用 对话框*/
    public final void showResultDialog(CommonDialogCallback callback,String message, boolean isSuccess) {
        // Created on first use and kept, so every later message reuses the same dialog object.
        if (null == resultDialog) {
            resultDialog = new CommonDialog();
        }
        // Returns early while isAdded() is true, so a second message is dropped instead of stacking
        // another dialog.
        if (resultDialog.isAdded()) {
            return;
        }

        resultDialog.iconRes = isSuccess ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.showCancel = false;
        resultDialog.message = message;
        resultDialog.showOk = true;

        // A null callback keeps whatever callback an earlier call stored, which a later message
        // can then still trigger.
        if (null != callback) {
            resultDialog.callback = callback;
        }
        // Shown through the support fragment manager under the inherited tag field.
        resultDialog.show(getSupportFragmentManager(), tag);
    }

}
