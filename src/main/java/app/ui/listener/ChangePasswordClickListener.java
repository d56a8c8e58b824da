/*
 * Handles clicks on the change-password screen by mode. Mode 0 closes it, 1 validates and submits
 * the change, 2 clears the new-password field, and any other value clears the old-password field.
 * Submission reads both fields and reports the first failed check in a result dialog. Otherwise it
 * sends both passwords, encrypted, through the view model's API, and a UserActionCallback handles
 * the response.
 */
package app.ui.listener;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.ChangePasswordActivity;

import app.databinding.ChangePasswordBinding;
import app.media.MediaActionCallback;
import util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UserActionCallback;

/**
 * 密码修改界面点击监听器
 */
public final class ChangePasswordClickListener implements View.OnClickListener {

    private final int TAB_NONE = 0;
    private final int TAB_SUBMIT = 1;
    private final int TAB_CLEAR_NEW = 2;

    private final int mode;
    private final ChangePasswordActivity activity;

    /**
     * 构造函数
     */
    public ChangePasswordClickListener(ChangePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 处理点击事件
     */
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case TAB_NONE:
                activity.finish();
                break;
            case TAB_SUBMIT: {
                // String.valueOf turns a null getText result into the text "null" instead of
                // throwing.
                String oldPassword = String.valueOf(((ChangePasswordBinding) activity.binding).tvOldPassword.getText());
                String newPassword = String.valueOf(((ChangePasswordBinding) activity.binding).tvNewPassword.getText());
                // Checks run in order and stop at the first failure: old password format, new
                // password format, then sameness. Example: a valid old password reused as the new
                // one passes both format checks and shows password_same_tip.
                if (!StringUtils.isValidPassword(oldPassword)) {
                    activity.showResultDialog(null, activity.getString(R.string.old_password_error), false);
                } else if (!StringUtils.isValidPassword(newPassword)) {
                    activity.showResultDialog(null, activity.getString(R.string.password_format_error), false);
                } else if (oldPassword.equals(newPassword)) {
                    activity.showResultDialog(null, activity.getString(R.string.password_same_tip), false);
                } else {
                    AuthViewModel viewModel = activity.viewModel;
                    MediaActionCallback callback = new MediaActionCallback(7, activity);
                    // Both values go through the same StringUtils encryption; the plain strings
                    // are only compared locally, above.
                    String encryptedOld = StringUtils.encryptPassword(oldPassword);
                    String encryptedNew = StringUtils.encryptPassword(newPassword);
                    // enqueue runs the request asynchronously, so the click returns before any
                    // result dialog appears.
                    viewModel.api.changePassword(encryptedOld, encryptedNew).enqueue(new UserActionCallback(callback, 2));
                }
                break;
            }
            case TAB_CLEAR_NEW:
                ((ChangePasswordBinding) activity.binding).tvNewPassword.setText("");
                break;
            // Modes other than 0–2 clear the old-password field.
            default:
                ((ChangePasswordBinding) activity.binding).tvOldPassword.setText("");
                break;
        }
    }

}
