package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.RegisterActivity;

import q9.RegisterBinding;
import ya.StringUtils;

/**
 * Focus listener that shows a clear or error icon only while its field has focus and holds text;
 * the action code selects which field and icon.
 */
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
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).passwordInput.getText().toString())) {
                    ((RegisterBinding) activity.binding).passwordClearIcon.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).passwordClearIcon.setVisibility(View.GONE);
                }
            }
            return;
            case 1: {
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).emailInput.getText().toString())) {
                    ((RegisterBinding) activity.binding).emailClearIcon.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).emailClearIcon.setVisibility(View.GONE);
                }
            }
            return;
            // Any code other than 0 or 1 checks the password field and toggles the error icon
            // instead of the clear icon.
            default: {
                if (hasFocus && !StringUtils.isEmpty(((RegisterBinding) activity.binding).passwordInput.getText().toString())) {
                    ((RegisterBinding) activity.binding).passwordErrorIcon.setVisibility(View.VISIBLE);
                } else {
                    ((RegisterBinding) activity.binding).passwordErrorIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
