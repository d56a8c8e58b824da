/*
 * Handles clicks on the registration screen, and the action code picks the control: agreement
 * checkbox, field clear buttons, country picker, back, send code, register, and go to login. Send
 * code and register check the fields in a fixed order and stop at the first failure, which is
 * shown as a toast or a result dialog. Requests that pass go to the api on the activity's view
 * model. Their responses return through RegisterResponseCallback, code 0 for the code and code 1
 * for registration, the latter wrapped in a LoginCallback.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.doqaus.audio.R;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.RegisterActivity;

import app.navigation.ActivityNavigator;
import app.viewmodel.LoginCallback;
import app.ime.ResetObserver;
import app.databinding.RegisterBinding;
import util.StringUtils;

import java.util.Locale;

public final class RegisterClickListener implements View.OnClickListener {

    public final int action;

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int value = action;
        RegisterActivity activity = this.activity;
        switch (value) {
            // Flipping the selected state is the checkbox; code 5 reads this state before it
            // allows registration.
            case 0: {
                ((RegisterBinding) activity.binding).ivAgreement.setSelected(!((RegisterBinding) activity.binding).ivAgreement.isSelected());
            }
            return;
            case 1: {
                ((RegisterBinding) activity.binding).tvVCode.setText("");
            }
            return;
            case 2: {
                // A picker that is already added is not shown a second time, and nothing is shown
                // while activity.resumed is false.
                if (activity.countryPicker.isAdded() || !activity.resumed) {
                    return;
                }

                if (activity.countryList != null) {
                    activity.countryPicker.items = activity.countryList;
                }

                // The picker's selection is delivered to a ResetObserver with code 18, bound to
                // this activity.
                activity.countryPicker.listener = new ResetObserver(18, activity);

                // indexOf gives -1 when the country shown in the field is not in the list, and
                // that -1 becomes the picker's default position.
                int index = activity.countryList.indexOf(((RegisterBinding) activity.binding).tvCountry.getText().toString());
                activity.countryPicker.defaultPosition = index;
                activity.countryPicker.show(activity.getSupportFragmentManager(), activity.className);
            }
            return;
            case 3: {
                activity.finish();
            }
            return;
            case 4: {
                // Returns at once when c_2.F() is true, before any field is read or any request is
                // sent.
                if (com.bumptech.glide.c_2.F()) {
                    return;
                }

                String emailNumber = String.valueOf(((RegisterBinding) activity.binding).tvUserId.getText());
                String account = emailNumber;

                String type = String.valueOf(1);   //验证码业务类型
                // 当前应用的语言，1:中文，2:英文
                Locale locale = d_2.S(activity);
                // Any language other than Chinese gives "2". For example, a zh_TW locale gives "1"
                // and en_US gives "2".
                String language = String.valueOf(!Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? 2 : 1);   //语言类型

                // An empty address shows a toast through d_2.M0, while a malformed one shows a
                // result dialog. In both cases the button stays enabled.
                if (StringUtils.isEmpty(emailNumber)) {
                    d_2.M0(activity, activity.getString(R.string.user_id_empty_tips));
                    return;
                }
                if (!StringUtils.matches(emailNumber, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(null, activity.getString(R.string.email_format_error), false);
                    return;
                }

                //发送验证码
                ((RegisterBinding) activity.binding).tvGetVCode.setEnabled(false);   //不更用户多次点击按钮
                // The button is disabled before the request is queued. RegisterResponseCallback
                // code 0 either starts the countdown or enables the button again.
                activity.viewModel.api.sendVerifyCode(account, type, language).enqueue(new RegisterResponseCallback(activity, 0));
            }
            return;
            case 5: {
                // Registration is refused until the agreement is selected. c_2.I is applied to the
                // agreement row and a toast is shown.
                if (!((RegisterBinding) activity.binding).ivAgreement.isSelected()) {           //没有勾选
                    c_2.I(((RegisterBinding) activity.binding).llAgreement);
                    d_2.M0(activity, activity.getString(R.string.agree_policy_tip));
                    return;
                }

                String email = String.valueOf(((RegisterBinding) activity.binding).tvUserId.getText());
                String vcode = String.valueOf(((RegisterBinding) activity.binding).tvVCode.getText());
                String password = String.valueOf(((RegisterBinding) activity.binding).tvPassword.getText());

                // Checks run in order: email format, code length, password length, password rules,
                // then country. Unlike code 4, an empty email has no separate check; it fails the
                // pattern and shows the format error.
                if (!StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(null, activity.getString(R.string.email_format_error), false);
                    return;
                }
                // The code must be at least 4 characters: "123" is rejected and "1234" passes. No
                // upper limit is checked.
                if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                    activity.showResultDialog(null, activity.getString(R.string.vcode_error), false);
                    return;
                }
                // At least 6 characters are required, so "abcde" fails here before the
                // StringUtils.isValidPassword rules are checked.
                if (password.length() < 6) {
                    activity.showResultDialog(null, activity.getString(R.string.password_length_error), false);
                    return;
                }
                if (!StringUtils.isValidPassword(password)) {
                    activity.showResultDialog(null, activity.getString(R.string.password_format_error), false);
                    return;
                }

                // The country name shown in the field is turned into a code, and an empty result
                // stops registration with a toast.
                String countryCode = StringUtils.getCountryCode(activity, ((RegisterBinding) activity.binding).tvCountry.getText().toString());
                if (TextUtils.isEmpty(countryCode)) {
                    d_2.M0(activity, activity.getString(R.string.country_cannot_be_empty));
                    return;
                }

                //注册
                RegisterResponseCallback callback = new RegisterResponseCallback(activity, 1);
                // The typed password is not put in the request; the request carries the
                // StringUtils.encryptPassword result.
                String encryptedPassword = StringUtils.encryptPassword(password);
                // The code 1 RegisterResponseCallback is not passed to enqueue directly; it is
                // wrapped in a LoginCallback with code 0.
                activity.viewModel.api.register(email, vcode, encryptedPassword, countryCode).enqueue(new LoginCallback(callback, 0));
            }
            return;
            case 6: {
                // The register screen finishes before login starts, so going back from the login
                // screen does not return here.
                activity.finish();
                ActivityNavigator.start(activity, LoginActivity.class);
            }
            return;
            case 7: {
                ((RegisterBinding) activity.binding).tvUserId.setText("");
            }
            return;
            // Any code not handled above clears the password field.
            default: {
                ((RegisterBinding) activity.binding).tvPassword.setText("");
            }
        }
    }
}
