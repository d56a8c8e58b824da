/*
 * Watches the registration form fields, with mode naming the field. Modes 0 and 1 recheck the
 * submit button on every change, and mode 1 also shows the password hint while its field is empty.
 * Modes 2 and 3 and any other mode show a field's clear icon only while it holds text.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrino.audio.ui.RegisterActivity;

public final class RegisterTextWatcher implements TextWatcher {

    public final int mode;
    public final RegisterActivity activity;

    public RegisterTextWatcher(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            // Only modes 0 and 1 affect whether submit is enabled; the other fields are left to
            // the activity.
            case 0:
                activity.updateSubmitButton();
                break;
            case 1:
                activity.updateSubmitButton();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                break;
            case 1:
                if (s.toString().isEmpty()) {
                    activity.binding.tvPasswordHint.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the hint's space in the layout, so nothing
                    // below it moves while typing.
                    activity.binding.tvPasswordHint.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (s.length() == 0) {
                    activity.binding.ivClearUserId.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearUserId.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (s.length() == 0) {
                    activity.binding.ivClearVCode.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearVCode.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Any mode above 3 drives the password clear icon.
                if (s.length() == 0) {
                    activity.binding.ivClearPassword.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClearPassword.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
