/*
 * Reacts to edits in LoginActivity's input fields, with one instance per role selected by kind.
 * During onTextChanged, kinds 0 and 1 ask the activity to recompute the login button.
 * afterTextChanged then shows or hides a view based on whether the text is empty. Kind 1 hides the
 * password hint with INVISIBLE, keeping its space, while kinds 2 and above hide clear icons with
 * GONE.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrino.audio.ui.LoginActivity;

/**
 * 登录输入框文本变化监听器
 *
 * <p>kind=0/1: 内容变化时刷新登录按钮状态</p>
 * <p>kind=1: 有内容时隐藏提示文字</p>
 * <p>kind=2/3: 根据内容显示或隐藏邮箱/密码清空图标</p>
 */
public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int kind;

    public LoginTextWatcher(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kinds 2 and above match no case here, so clear-icon watchers never update the button.
        switch (this.kind) {
            case 0: {
                LoginActivity activity = LoginTextWatcher.this.activity;

                activity.updateLoginButtonState();
                return;
            }
            case 1: {
                LoginActivity activity = LoginTextWatcher.this.activity;

                activity.updateLoginButtonState();
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            // Kind 0 only refreshes the button and has no view to toggle after the edit.
            case 0: {
                return;
            }
            case 1: {
                LoginActivity activity = LoginTextWatcher.this.activity;

                // An empty field brings the hint back; any text, spaces included, hides it.
                if (!s.toString().isEmpty()) {
                    activity.binding.tvPasswordHint.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.tvPasswordHint.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                LoginActivity activity = LoginTextWatcher.this.activity;

                // Emptiness is judged by length, so a single space already shows the clear icon.
                if (s.length() == 0) {
                    activity.binding.ivClearUserId.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearUserId.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Covers 3 and any unexpected kind, all driving the password clear icon.
            default: {
                LoginActivity activity = LoginTextWatcher.this.activity;

                if (s.length() == 0) {
                    activity.binding.ivClearPassword.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearPassword.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
