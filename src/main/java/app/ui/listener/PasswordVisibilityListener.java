/*
 * Shows or hides the text of a password field on the change-password screen. Mode 0 controls the
 * old-password field and any other mode the new-password field. Each user toggle of the check
 * button switches that field's input type.
 */
package app.ui.listener;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.alrino.audio.ui.ChangePasswordActivity;

import app.databinding.ChangePasswordBinding;

/**
 * 密码可见性监听器
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final int TAB_OLD = 0;

    private final int mode;
    private final ChangePasswordActivity activity;

    /**
     * 构造函数
     */
    public PasswordVisibilityListener(ChangePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 处理勾选状态变化
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case TAB_OLD:
                // isPressed is false for changes made from code, so only a user's tap switches the
                // field.
                if (buttonView.isPressed()) {
                    // 145 为可见密码，129 为隐藏密码
                    if (isChecked) {
                        ((ChangePasswordBinding) activity.binding).tvOldPassword.setInputType(145);
                    } else {
                        ((ChangePasswordBinding) activity.binding).tvOldPassword.setInputType(129);
                    }
                    // Moves the cursor after the last character once the type has changed; for a
                    // 6-character password the selection becomes 6, so typing continues at the
                    // end.
                    EditText editText = ((ChangePasswordBinding) activity.binding).tvOldPassword;
                    editText.setSelection(editText.getText().length());
                }
                break;
            default:
                // Same steps as mode 0, applied to the new-password field.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ((ChangePasswordBinding) activity.binding).tvNewPassword.setInputType(145);
                    } else {
                        ((ChangePasswordBinding) activity.binding).tvNewPassword.setInputType(129);
                    }
                    EditText editText = ((ChangePasswordBinding) activity.binding).tvNewPassword;
                    editText.setSelection(editText.getText().length());
                }
                break;
        }
    }
}
