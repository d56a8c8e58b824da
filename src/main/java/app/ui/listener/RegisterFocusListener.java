/*
 * Shows a field's clear button only while that field has focus and holds text, and hides it
 * otherwise. Code 0 is the password field and code 1 is the email field. The button is updated
 * only on focus changes, so typing into or emptying a field that already has focus leaves it as it
 * was through this listener.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.RegisterActivity;

import app.databinding.RegisterBinding;
import util.StringUtils;

public final class RegisterFocusListener implements View.OnFocusChangeListener {

    public final int action;

    public final RegisterActivity activity;

    public RegisterFocusListener(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int value = action;
        RegisterActivity activity = this.activity;
        switch (value) {
            case 0: {
                // Losing focus always hides the button, even when the field has text, and gaining
                // focus on an empty field also hides it. For example, focusing a password field
                // holding "abc" shows the button, and moving focus away hides it.
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).tvPassword.getText().toString())) {
                    ((RegisterBinding) activity.binding).ivClearPassword.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).ivClearPassword.setVisibility(View.GONE);
                }
            }
            return;
            case 1: {
                // The email field follows the same rule as the password field, using
                // ivClearUserId.
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).tvUserId.getText().toString())) {
                    ((RegisterBinding) activity.binding).ivClearUserId.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).ivClearUserId.setVisibility(View.GONE);
                }
            }
            return;
            // Any code other than 0 or 1 is the verification code field.
            default: {
                // The verification-code field follows the same rule, using ivClearVCode.
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).tvVCode.getText().toString())) {
                    ((RegisterBinding) activity.binding).ivClearVCode.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).ivClearVCode.setVisibility(View.GONE);
                }
            }
        }
    }
}
