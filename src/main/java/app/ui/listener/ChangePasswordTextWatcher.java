/*
 * Reacts to edits in ChangePasswordActivity's password fields, with one instance per field role
 * chosen by kind. onTextChanged acts only for kinds 0 and 1, where it asks the activity to
 * recompute the submit button from its current fields. afterTextChanged then toggles a binding
 * view according to whether the text is empty. Hints are hidden with INVISIBLE so their layout
 * space stays, while clear icons are hidden with GONE.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrino.audio.ui.ChangePasswordActivity;

/**
 * 修改密码输入框文本变化监听器 (多用途)
 * <p>用于 ChangePasswordActivity: kind=0/1 时刷新提交按钮并按内容切换提示文字, kind=2/3 时按内容控制输入框图标的显隐</p>
 */
public final class ChangePasswordTextWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;
    /**
     * Selects the branch in both callbacks: 0 is the new-password hint, 1 the old-password hint, 2
     * the new-password clear icon, and 3 or any other value the old-password clear icon.
     */
    public final int kind;

    public ChangePasswordTextWatcher(ChangePasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kinds 2 and above match no case and do nothing here, so an icon watcher never triggers a
        // button update.
        switch (this.kind) {
            case 0: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                // The static update receives the activity rather than s, so the button state comes
                // from the activity's fields, not from this edit alone.
                ChangePasswordActivity.updateSubmitButton(activity);
                return;
            }
            case 1: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                ChangePasswordActivity.updateSubmitButton(activity);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                // Emptiness is tested on toString(), so a field holding only spaces still hides
                // the hint.
                if (!s.toString().isEmpty()) {
                    activity.binding.tvNewPasswordHint.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.tvNewPasswordHint.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                if (!s.toString().isEmpty()) {
                    activity.binding.tvOldPasswordHint.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.tvOldPasswordHint.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                // An empty field hides the clear icon with GONE; any character, a space included,
                // shows it.
                if (s.length() == 0) {
                    activity.binding.ivClearNew.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearNew.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Catches 3 and any unexpected kind, so every such watcher drives the old-password
            // clear icon.
            default: {
                ChangePasswordActivity activity =
                        ChangePasswordTextWatcher.this.activity;

                if (s.length() == 0) {
                    activity.binding.ivClearOld.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearOld.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
