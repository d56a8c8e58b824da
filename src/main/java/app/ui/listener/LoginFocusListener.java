/*
 * Sets clear-icon visibility for LoginActivity's two input fields when focus changes. An icon is
 * shown only when its field gains focus while holding non-blank text. Losing focus, or blank text,
 * sets the icon to GONE.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.LoginActivity;

import util.StringUtils;

/**
 * 登录输入框焦点变化监听器
 *
 * <p>kind=0: 邮箱输入框获焦且有内容时显示邮箱清空图标</p>
 * <p>kind=1: 密码输入框获焦且有内容时显示密码清空图标</p>
 */
public final class LoginFocusListener
        implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    /**
     * 0 selects the email field; any other value selects the password field.
     */
    public final int kind;

    public LoginFocusListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                LoginActivity activity = LoginFocusListener.this.activity;

                // Both conditions must hold, so a field that gains focus while blank keeps its
                // icon hidden.
                if (hasFocus
                        && !StringUtils.isBlank(
                        activity.binding.tvUserId.getText().toString())) {
                    activity.binding.ivClearUserId.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearUserId.setVisibility(View.GONE);
                }
                return;
            }
            // Same rule as the email branch, applied to the password field and its clear icon.
            default: {
                LoginActivity activity = LoginFocusListener.this.activity;

                if (hasFocus
                        && !StringUtils.isBlank(
                        activity.binding.tvPassword.getText().toString())) {
                    activity.binding.ivClearPassword.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearPassword.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
