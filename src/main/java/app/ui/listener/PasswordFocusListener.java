/*
 * Sets the clear-icon visibility of ChangePasswordActivity's password fields when focus changes.
 * Kind 0 covers the new-password field and any other kind the old-password field. Each icon is
 * VISIBLE only while its field has focus and non-blank text, and GONE otherwise.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.ChangePasswordActivity;

import util.StringUtils;

/**
 * 密码输入框焦点变化监听器 (多用途)
 * <p>用于 ChangePasswordActivity: 输入框获焦且有内容时显示输入框图标</p>
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ChangePasswordActivity activity;
    public final int kind;

    public PasswordFocusListener(ChangePasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                ChangePasswordActivity activity = PasswordFocusListener.this.activity;
                // Losing focus hides the icon whatever the text, and gaining focus with blank text
                // also keeps it hidden.
                if (hasFocus && !StringUtils.isBlank(activity.binding.tvNewPassword.getText().toString())) {
                    activity.binding.ivClearNew.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearNew.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                ChangePasswordActivity activity = PasswordFocusListener.this.activity;
                // The same rule is applied to the old-password field for kind 1 and any other
                // value.
                if (hasFocus && !StringUtils.isBlank(activity.binding.tvOldPassword.getText().toString())) {
                    activity.binding.ivClearOld.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearOld.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
