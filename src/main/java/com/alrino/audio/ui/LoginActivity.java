/*
 * Builds the login screen's view binding and connects it to an AuthViewModel. initData fills the
 * user field from UserSession and, when the launch intent's login_type is "invalid", passes a tip
 * string to d_2.M0. initViews builds agreement text with two clickable, colored, bold ranges and
 * sets the first state of the login button. initListeners attaches click, focus, check and text
 * listeners, each built with this activity. updateLoginButtonState enables login only when both
 * fields hold text, and showErrorDialog reuses one CommonDialog with only an OK button.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.AuthViewModel;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.doqaus.audio.R;
import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.ui.base.BaseActivity;

import util.DensityUtils;

import app.session.UserSession;

import androidx.viewbinding.ViewBinding;

import app.databinding.LoginBinding;

import app.ui.listener.LoginClickListener;
import app.ui.listener.LoginFocusListener;
import app.ui.listener.LoginTextWatcher;
import app.ui.listener.PolicyClickableSpan;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.LoadingDialog;
import app.dialog.CommonDialog;

import util.StringUtils;

import app.ui.widgets.CheckedChangeListener;

/**
 * Login screen whose public fields and methods are reached by the listener objects it creates,
 * since every listener is constructed with this activity.
 */
public class LoginActivity extends BaseActivity<LoginBinding> {

    /**
     * Assigned in initData from a ViewModelProvider scoped to this activity; this class only
     * assigns it, and code holding the activity reads the public field.
     */
    public AuthViewModel viewModel;
    /**
     * Created lazily by showErrorDialog and then reused for every later message.
     */
    public CommonDialog tipDialog; // 提示对话框
    /**
     * loadingDialog is created together with the activity and kept for its whole life.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();

    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Same lookup chain as KeySettingActivity: id is set before each lookup so a null result
     * leaves it naming the missing view. cl_password, cl_title_bar, cl_user_id, iv_login_logo,
     * tv_register_tip and tv_title must exist but are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.cb_password_preview;
        // The first lookup; every later one runs only if all earlier ones returned non-null.
        CheckBox cbPasswordPreview = (CheckBox) c_2.u(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cl_password;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_password) != null) {
                id = R.id.cl_title_bar;
                if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
                    id = R.id.cl_user_id;
                    if ((ConstraintLayout) c_2.u(view, R.id.cl_user_id) != null) {
                        id = R.id.iv_agreement;
                        ImageView ivAgreement = (ImageView) c_2.u(view, R.id.iv_agreement);
                        if (ivAgreement != null) {
                            id = R.id.iv_clear_password;
                            ImageView ivClearPassword = (ImageView) c_2.u(view, R.id.iv_clear_password);
                            if (ivClearPassword != null) {
                                id = R.id.iv_clear_user_id;
                                ImageView ivClearUserId = (ImageView) c_2.u(view, R.id.iv_clear_user_id);
                                if (ivClearUserId != null) {
                                    id = R.id.iv_login_logo;
                                    if ((ImageView) c_2.u(view, R.id.iv_login_logo) != null) {
                                        id = R.id.ll_agreement;
                                        LinearLayout llAgreement = (LinearLayout) c_2.u(view, R.id.ll_agreement);
                                        if (llAgreement != null) {
                                            id = R.id.tv_agreement;
                                            TextView tvAgreement = (TextView) c_2.u(view, R.id.tv_agreement);
                                            if (tvAgreement != null) {
                                                id = R.id.tv_forget_password;
                                                TextView tvForgetPassword = (TextView) c_2.u(view, R.id.tv_forget_password);
                                                if (tvForgetPassword != null) {
                                                    id = R.id.tv_login;
                                                    TextView tvLogin = (TextView) c_2.u(view, R.id.tv_login);
                                                    if (tvLogin != null) {
                                                        id = R.id.tv_password;
                                                        EditText tvPassword = (EditText) c_2.u(view, R.id.tv_password);
                                                        if (tvPassword != null) {
                                                            id = R.id.tv_password_hint;
                                                            TextView tvPasswordHint = (TextView) c_2.u(view, R.id.tv_password_hint);
                                                            if (tvPasswordHint != null) {
                                                                id = R.id.tv_register;
                                                                TextView tvRegister = (TextView) c_2.u(view, R.id.tv_register);
                                                                if (tvRegister != null) {
                                                                    id = R.id.tv_register_tip;
                                                                    if ((TextView) c_2.u(view, R.id.tv_register_tip) != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                                                                            id = R.id.tv_tourist_pattern;
                                                                            TextView tvTouristPattern = (TextView) c_2.u(view, R.id.tv_tourist_pattern);
                                                                            if (tvTouristPattern != null) {
                                                                                id = R.id.tv_user_id;
                                                                                EditText tvUserId = (EditText) c_2.u(view, R.id.tv_user_id);
                                                                                if (tvUserId != null) {
                                                                                    // Reached only when all lookups succeeded; the root
                                                                                    // view is cast to ConstraintLayout, so the layout
                                                                                    // root must be one.
                                                                                    return new LoginBinding((ConstraintLayout) view, cbPasswordPreview,
                                                                                            ivAgreement, ivClearPassword, ivClearUserId, llAgreement,
                                                                                            tvAgreement, tvForgetPassword, tvLogin, tvPassword,
                                                                                            tvPasswordHint, tvRegister, tvTouristPattern, tvUserId);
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
        // Reached when any lookup returned null; the exception message carries that view's full
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gets the activity-scoped view model, then fills the form from session data and the launch
     * intent.
     */
    @Override
    public final void initData() {
        // ViewModelProvider with this activity as owner returns the same AuthViewModel instance
        // while this activity's view model store lives.
        viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);

        // 获取用户信息
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        // Only a stored UserInfo fills the field, using its email; with no stored user the field
        // stays as inflated.
        if (userInfo != null)
            binding.tvUserId.setText(userInfo.getEmail());

        Intent intent = getIntent();
        if (intent != null) {
            // getIntent is checked for null before the extra is read.
            String type = intent.getStringExtra("login_type");
            // Only the exact value "invalid" leads to the tip; any other value, or one
            // StringUtils.isEmpty rejects, shows nothing.
            if (!StringUtils.isEmpty(type) && type.equals("invalid")) {
                d_2.M0(this, getString(R.string.login_invalid_tip));
            }
        }
    }

    /**
     * Builds the agreement text so that two ranges of it are clickable and highlighted, then sets
     * the login button state and the window.
     */
    @Override
    public final void initViews() {
        // The selected state on ivAgreement is what marks the agreement as accepted; it starts
        // false on every creation.
        binding.ivAgreement.setSelected(false);  // 协议默认未勾选
        // 处理用户协议和隐私政策文本链接
        String privacyMatch = getString(R.string.privacy_policy_match);
        String agreementMatch = getString(R.string.user_agreement_match);
        String fullText = getString(R.string.login_agree_tip);

        // 找到隐私政策和用户协议的位置
        int privacyStart = fullText.indexOf(privacyMatch);
        // Each range runs from its indexOf position to that plus the match length, end exclusive,
        // so both match strings must occur in login_agree_tip; indexOf takes the first occurrence,
        // e.g. a 6-character match at index 10 covers 10 to 16.
        int privacyEnd = privacyStart + privacyMatch.length();
        int agreementStart = fullText.indexOf(agreementMatch);
        int agreementEnd = agreementStart + agreementMatch.length();

        // One SpannableString carries a click span, a color span and a bold span on each of the
        // two ranges; EXCLUSIVE_EXCLUSIVE keeps text inserted at a range's edge out of it.
        SpannableString spannableString = new SpannableString(fullText);

        // 设置隐私政策点击事件
        spannableString.setSpan(new PolicyClickableSpan(0),privacyStart,privacyEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置用户协议点击事件
        spannableString.setSpan(new PolicyClickableSpan(1),agreementStart,agreementEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置高亮颜色并添加字体粗细
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.text_color_ffb4934e)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold is added as a separate span on the same range, so the color and the weight can be
        // changed apart.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.text_color_ffb4934e)),agreementStart, agreementEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreement.setText(spannableString);
        // LinkMovementMethod is what routes taps to the PolicyClickableSpan ranges; without it the
        // text would look styled but ignore taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);   //防止高亮颜色影响
        // Called once here so the button starts disabled when the fields are empty; later changes
        // come through the text watchers.
        updateLoginButtonState();

        // DensityUtils.setupWindow runs after the views are set up.
        DensityUtils.setupWindow(getWindow());
    }

    /**
     * The user field gets watchers with codes 0 and 2 and the password field codes 1 and 3, each
     * field also gets a focus listener and a clear-icon click listener, and the remaining clicks
     * use LoginClickListener codes 0 to 6.
     */
    @Override
    public final void initListeners() {

        binding.ivAgreement.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 1));

        // 注册点击事件
        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 2));
        // The password-preview checkbox uses CheckedChangeListener with code 2 and this activity.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 3));

        // Two watchers per field are attached, one here and one below; they are kept as separate
        // instances with distinct codes.
        LoginTextWatcher userIdWatcher = new LoginTextWatcher(this, 0);
        LoginTextWatcher passwordWatcher = new LoginTextWatcher(this, 1);
        binding.tvUserId.addTextChangedListener(userIdWatcher);
        binding.tvPassword.addTextChangedListener(passwordWatcher);

        // 以游客身份进入
        binding.tvTouristPattern.setOnClickListener(new LoginClickListener(this, 4));

        // 设置输入框焦点和文字变化监听器
        binding.tvUserId.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        // Second watcher on the user field, added after its focus listener.
        binding.tvUserId.addTextChangedListener(new LoginTextWatcher(this, 2));
        binding.ivClearUserId.setOnClickListener(new LoginClickListener(this, 5));

        binding.tvPassword.setOnFocusChangeListener(new LoginFocusListener(this, 1));
        binding.tvPassword.addTextChangedListener(new LoginTextWatcher(this, 3));
        binding.ivClearPassword.setOnClickListener(new LoginClickListener(this, 6));
    }

    /**
     * 更新登录按钮状态
     */
    public final void updateLoginButtonState() {
        // Both fields need at least one character, untrimmed, so spaces count: user "a" with an
        // empty password disables the button, and user "a" with password " " enables it.
        boolean enabled = binding.tvUserId.getText().length() > 0 &&
                binding.tvPassword.getText().length() > 0;
        // Only the enabled state changes; the text and the other views are left as they are.
        binding.tvLogin.setEnabled(enabled);
    }

    /**
     * 显示提示信息
     */
    public final void showErrorDialog(String message) {
        // Created on first call and kept, so its fields carry over from the previous message until
        // reset below.
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
        }

        // No dialog is shown when its isAdded() check is true or when the activity is not resumed. In
        // that case the message is dropped and not queued.
        if (tipDialog.isAdded() || !resumed) return;

        // The fields are set before show every time, because the reused dialog would otherwise keep
        // the values from its last use.
        tipDialog.iconRes = R.drawable.ic_error;  // 提示图标
        // Only the OK button is shown; cancel is turned off.
        tipDialog.showCancel = false;
        tipDialog.showOk = true;
        tipDialog.message = message;
        // Shown through the support fragment manager with className as its fragment tag.
        tipDialog.show(getSupportFragmentManager(), className);
    }

}
