/*
 * Handles clicks on the password recovery screen, with mode picking the action. Mode 1 checks the
 * email and requests a verification code, and mode 2 checks the email, code and new password
 * before sending the reset request. Both requests answer through RetrievePasswordRequestCallback,
 * mode 0 for the code and 1 for the reset. Modes 3, 4 and any other mode clear the email, password
 * and code fields.
 */
package app.ui.listener;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.RetrievePasswordActivity;
import util.StringUtils;

import java.util.Locale;

public final class RetrievePasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String email;
        String verificationCode;
        String password;

        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The code request runs only when com.bumptech.glide.c_2.F() returns false.
                if (!com.bumptech.glide.c_2.F()) {
                    email = String.valueOf(activity.binding.tvUserId.getText());
                    // Type "2" is the fixed request type sent with sendVerifyCode from this
                    // screen.
                    String type = String.valueOf(2);

                    Locale locale = com.bumptech.glide.d_2.S(activity);

                    int languageType;
                    // The language sent is 1 when the locale's language is Chinese and 2 for every
                    // other language.
                    if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
                        languageType = 1;
                    } else {
                        languageType = 2;
                    }

                    if (StringUtils.isEmpty(email)) {
                        com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.user_id_empty_tips));
                    } else if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        activity.showResultDialog(null, activity.getString(R.string.email_format_error), false);
                    } else {
                        // The button is disabled before the request is queued so it cannot be
                        // tapped again while the request is pending. The callback enables it again
                        // on failure.
                        activity.binding.tvGetVCode.setEnabled(false);
                        activity.viewModel.apiService.sendVerifyCode(email, type, String.valueOf(languageType)).enqueue(new RetrievePasswordRequestCallback(activity, 0));
                    }
                }
                break;
            case 2:
                email = String.valueOf(activity.binding.tvUserId.getText());
                verificationCode = String.valueOf(activity.binding.tvVCode.getText());
                password = String.valueOf(activity.binding.tvPassword.getText());

                // Checks run in order and stop at the first failure: email format, a code of at
                // least 4 characters, a password of at least 6 characters, then
                // StringUtils.isValidPassword.
                if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(null, activity.getString(R.string.email_format_error), false);
                } else if (StringUtils.isEmpty(verificationCode) || verificationCode.length() < 4) {
                    activity.showResultDialog(null, activity.getString(R.string.vcode_error), false);
                } else if (password.length() < 6) {
                    activity.showResultDialog(null, activity.getString(R.string.password_length_error), false);
                } else if (!StringUtils.isValidPassword(password)) {
                    activity.showResultDialog(null, activity.getString(R.string.password_format_error), false);
                } else {
                    // The same encrypted value is sent for both password parameters of
                    // retrievePassword.
                    String encryptedPassword = StringUtils.encryptPassword(password);
                    activity.viewModel.apiService.retrievePassword(email, verificationCode, encryptedPassword, encryptedPassword).enqueue(new RetrievePasswordRequestCallback(activity, 1));
                }
                break;
            case 3:
                activity.binding.tvUserId.setText("");
                break;
            case 4:
                activity.binding.tvPassword.setText("");
                break;
            default:
                activity.binding.tvVCode.setText("");
                break;
        }
    }
}
