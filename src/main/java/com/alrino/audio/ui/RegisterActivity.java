/*
 * Drives a sign-up form. It inflates the view binding and turns the agreement tip into styled text
 * with two tappable spans. It wires each control to a listener object that receives this activity
 * plus an integer differing per view. The user id, verification code and password fields feed text
 * watchers and focus listeners, and updateSubmitButton enables the register button only while all
 * three hold text. initData fetches the view model and country list, and showResultDialog reuses a
 * single CommonDialog field for success or error messages.
 */
package com.alrino.audio.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.viewmodel.AuthViewModel;

import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import app.databinding.RegisterBinding;

import app.ui.listener.RegisterClickListener;
import app.ui.listener.AgreementSpan;
import app.ui.listener.CodeCountdownTimer;
import app.ui.listener.RegisterFocusListener;
import app.ui.listener.RegisterTextWatcher;

import app.ui.widgets.CheckedChangeListener;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.CommonDialogCallback;
import app.dialog.CommonDialog;
import app.dialog.WheelPickerDialog;

import util.StringUtils;

public class RegisterActivity extends BaseActivity<RegisterBinding> {


    public final WheelPickerDialog countryPicker = new WheelPickerDialog(0);
    public AuthViewModel viewModel;
    /**
     * Total duration is 60 * 1000L, that is 60000 ms, computed as a long.
     */
    public final CodeCountdownTimer countDownTimer = new CodeCountdownTimer(this, 60*1000L, 0);

    /**
     * Created lazily on the first showResultDialog call and reused for every later message.
     */
    public CommonDialog resultDialog;
    public List countryList;

    public static final int INITIAL_STATE = 0;

    @Override
    public final ViewBinding createBinding() {
        return RegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        // 协议默认未勾选
        binding.ivAgreement.setSelected(false);
        String privacyPolicyMatch = getString(R.string.privacy_policy_match);
        String userAgreementMatch = getString(R.string.user_agreement_match);
        String tip = getString(R.string.login_agree_tip);

        // Both match strings must occur in the tip, since indexOf returns -1 for an absent one and
        // the span range would then be invalid. Each end is start plus match length, e.g. a match
        // at index 10 of length 4 covers 10 up to 14.
        int start1 = tip.indexOf(privacyPolicyMatch);
        int end1 = start1 + privacyPolicyMatch.length();
        int start2 = tip.indexOf(userAgreementMatch);
        int end2 = start2 + userAgreementMatch.length();

        SpannableString spannableString = new SpannableString(tip);
        // Each matched range gets its own AgreementSpan built with a different integer;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(new AgreementSpan(1), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(0), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 添加样式
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.text_color_ffb4934e)), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.text_color_ffb4934e)), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreement.setText(spannableString);
        // A TextView without a movement method such as LinkMovementMethod does not dispatch taps
        // to clickable spans in its text.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT); // 点击时背景透明
        // Sets the register button's enabled state from the fields' current contents before any
        // watcher has fired.
        updateSubmitButton();
    } 

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        countryList = StringUtils.getCountryList(this);
    }

    @Override
    public final void initListeners() {
        // The same RegisterClickListener class serves every clickable view here, told apart only
        // by the integer passed with this activity.
        binding.ivAgreement.setOnClickListener(new RegisterClickListener(this, 0));
        binding.ivBack.setOnClickListener(new RegisterClickListener(this, 3));
        binding.tvGetVCode.setOnClickListener(new RegisterClickListener(this, 4));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 5));
        binding.tvToLogin.setOnClickListener(new RegisterClickListener(this, 6));

        // One watcher instance is shared by the user id and code fields, while the password gets
        // its own; each field also receives a second per-field watcher below, so a single edit
        // runs two watchers.
        RegisterTextWatcher watcher = new RegisterTextWatcher(this, 0);

        RegisterTextWatcher passwordWatcher = new RegisterTextWatcher(this, 1);

        binding.tvUserId.addTextChangedListener(watcher);
        binding.tvVCode.addTextChangedListener(watcher);
        binding.tvPassword.addTextChangedListener(passwordWatcher);


        // The user id field pairs a focus listener, an extra watcher and a clear icon; the same
        // trio repeats for the password and code fields with other integers.
        binding.tvUserId.setOnFocusChangeListener(new RegisterFocusListener(this, 1)
        );
        binding.tvUserId.addTextChangedListener(new RegisterTextWatcher(
                this, 2));
        binding.ivClearUserId.setOnClickListener(
                new RegisterClickListener(this, 7));

        binding.tvPassword.setOnFocusChangeListener(
                new RegisterFocusListener(this, 0)
        );
        binding.tvPassword.addTextChangedListener(new RegisterTextWatcher(
                this, 4));
        binding.ivClearPassword.setOnClickListener(
                new RegisterClickListener(this, 8));

        binding.tvVCode.setOnFocusChangeListener(
                new RegisterFocusListener(this, 2)
        );

        binding.tvVCode.addTextChangedListener(new RegisterTextWatcher(
                this, 3));

        binding.ivClearVCode.setOnClickListener(
                new RegisterClickListener(this, 1));
        binding.clCountry.setOnClickListener(
                new RegisterClickListener(this, 2));
    }

    // 账号、密码、验证码都不为空时才可注册
    public final void updateSubmitButton() {
        // Example: user id "abc", empty password and code "1234" give false, so the button is
        // disabled; evaluation stops at the first empty field.
        boolean canRegister = binding.tvUserId.getText().length() > 0
                && binding.tvPassword.getText().length() > 0
                && binding.tvVCode.getText().length() > 0;
        binding.tvRegister.setEnabled(canRegister);
    }

    /**通用 对话框*/
    public final void showResultDialog(CommonDialogCallback callback,String message, boolean isSuccess) {
        if (null == resultDialog) {
            resultDialog = new CommonDialog();
        }
        // Returns early while isAdded() is true, so a second message is dropped rather than shown over
        // the first.
        if (resultDialog.isAdded()) {
            return;
        }

        resultDialog.iconRes = isSuccess ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.showCancel = false;
        resultDialog.message = message;
        resultDialog.showOk = true;

        // A null callback leaves any callback set by an earlier call in place, so a later message
        // can still trigger that older callback.
        if (null != callback) {
            resultDialog.callback = callback;
        }

        // Shown through the support fragment manager under the inherited tag field.
        resultDialog.show(getSupportFragmentManager(), tag);
    }
}
