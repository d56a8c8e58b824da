/*
 * Handles every click on LoginActivity, branching on kind. Login and guest entry both require the
 * agreement toggle to be selected; otherwise the agreement row and a tip string go to helper
 * calls. Login then checks the email against a regular expression and the password with
 * StringUtils, shows the loading dialog, and sends the request with the encrypted password. The
 * reply goes through a DispatchCallback to the activity. Guest entry sets visitor mode in the
 * session and in preferences before opening the home screen and closing login.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.doqaus.audio.R;
import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.RegisterActivity;
import com.alrino.audio.ui.RetrievePasswordActivity;

import app.dialog.LoadingDialog;
import app.dispatch.DispatchCallback;
import app.media.loader.AlarmPreferences;
import app.navigation.ActivityNavigator;
import app.session.UserSession;
import util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.LoginCallback;

/**
 * 登录页面点击事件统一监听器
 *
 * <p>通过 kind 字段区分不同按钮的点击行为: 同意协议、忘记密码、注册、登录、游客模式、清空邮箱、清空密码等</p>
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    /**
     * 0 toggles the agreement, 1 and 2 open screens, 3 logs in, 4 enters as a guest, 5 clears the
     * email field, and 6 or any higher value clears the password field.
     */
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                LoginActivity activity = LoginClickListener.this.activity;
                ImageView checkBox = activity.binding.ivAgreement;
                // The ImageView's selected state serves as the agreement value that branches 3 and
                // 4 read.
                checkBox.setSelected(!checkBox.isSelected());
                return;
            }
            case 1: {
                LoginActivity activity = LoginClickListener.this.activity;
                ActivityNavigator.start(activity, RetrievePasswordActivity.class);
                return;
            }
            case 2: {
                LoginActivity activity = LoginClickListener.this.activity;
                ActivityNavigator.start(activity, RegisterActivity.class);
                return;
            }
            case 3: {
                LoginActivity activity = LoginClickListener.this.activity;
                // String.valueOf turns null text into the string "null", which then fails the
                // email pattern.
                String email = String.valueOf(activity.binding.tvUserId.getText());
                String password = String.valueOf(activity.binding.tvPassword.getText());
                // Checks run in the order agreement, email, password, and only the first one that
                // fails is reported.
                if (!activity.binding.ivAgreement.isSelected()) {
                    com.bumptech.glide.c_2.I(activity.binding.llAgreement);
                    com.bumptech.glide.d_2.M0(
                            activity, activity.getString(R.string.agree_policy_tip));
                } else if (!StringUtils.matches(
                        email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showErrorDialog(
                            activity.getString(R.string.email_format_error));
                } else if (!StringUtils.isValidPassword(password)) {
                    activity.showErrorDialog(
                            activity.getString(R.string.password_error));
                } else {
                    // The login type is sent as the string "1".
                    String loginType = String.valueOf(1);
                    LoadingDialog loadingDialog = activity.loadingDialog;
                    // The dialog is shown only if it is not already added, so a double tap does
                    // not add the fragment twice, yet the request is still sent on each tap.
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(
                                activity.getSupportFragmentManager(), activity.className);
                    }
                    AuthViewModel viewModel = activity.viewModel;
                    DispatchCallback callback =
                            new DispatchCallback(2, activity);
                    // The request carries the encrypted password, not the text as typed.
                    String encodedPassword = StringUtils.encryptPassword(password);
                    viewModel.api.login(loginType, email, encodedPassword)
                            .enqueue(new LoginCallback(callback, 1));
                }
                return;
            }
            case 4: {
                LoginActivity activity = LoginClickListener.this.activity;
                if (!activity.binding.ivAgreement.isSelected()) {
                    com.bumptech.glide.c_2.I(activity.binding.llAgreement);
                    com.bumptech.glide.d_2.M0(
                            activity, activity.getString(R.string.agree_policy_tip));
                } else {
                    // Visitor mode is set both in the in-memory session and in preferences under
                    // "visitor_mode" before navigation.
                    UserSession.INSTANCE.visitorMode = true;
                    // The pair's second value is cast to a SharedPreferences.Editor. apply writes
                    // asynchronously, so the write may finish after HomeActivity starts.
                    AlarmPreferences preferences = AlarmPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.second).putBoolean("visitor_mode", true);
                    ((SharedPreferences.Editor) preferences.second).apply();
                    ActivityNavigator.start(activity, HomeActivity.class);
                    // Finishing removes the login screen, so going back from the home screen does
                    // not return to it.
                    activity.finish();
                }
                return;
            }
            case 5: {
                LoginActivity activity = LoginClickListener.this.activity;
                activity.binding.tvUserId.setText("");
                return;
            }
            default: {
                LoginActivity activity = LoginClickListener.this.activity;
                activity.binding.tvPassword.setText("");
                return;
            }
        }
    }
}
