package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.RetrievePasswordActivity;
import app.text.StringUtils;

/**
 * Each clear icon shows only while its field has focus and is not empty.
 */
public final class RetrievePasswordFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordFocusListener(RetrievePasswordActivity activity,
                                         int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                if (hasFocus && !StringUtils.isEmpty(activity.binding.emailInput.getText().toString())) {
                    activity.binding.clearEmailIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.clearEmailIcon.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (hasFocus && !StringUtils.isEmpty(activity.binding.passwordInput.getText().toString())) {
                    activity.binding.clearPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.clearPasswordIcon.setVisibility(View.GONE);
                }
                break;
            // Mode 2 and above read passwordInput but toggle clearInputIcon.
            default:
                if (hasFocus && !StringUtils.isEmpty(activity.binding.passwordInput.getText().toString())) {
                    activity.binding.clearInputIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.clearInputIcon.setVisibility(View.GONE);
                }
                break;
        }
    }
}
