/*
 * Shows the clear icon of a recovery screen field only while that field has focus and holds text.
 * Mode 0 drives the email field, mode 1 the password field and any other mode the code field.
 * Losing focus always hides the icon.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.RetrievePasswordActivity;
import util.StringUtils;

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
                // Focus alone is not enough; an empty field keeps the icon hidden.
                if (hasFocus && !StringUtils.isEmpty(activity.binding.tvUserId.getText().toString())) {
                    activity.binding.ivClearUserId.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearUserId.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (hasFocus && !StringUtils.isEmpty(activity.binding.tvPassword.getText().toString())) {
                    activity.binding.ivClearPassword.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearPassword.setVisibility(View.GONE);
                }
                break;
            // Mode 2 and above are the verification code field.
            default:
                if (hasFocus && !StringUtils.isEmpty(activity.binding.tvVCode.getText().toString())) {
                    activity.binding.ivClearVCode.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivClearVCode.setVisibility(View.GONE);
                }
                break;
        }
    }
}
