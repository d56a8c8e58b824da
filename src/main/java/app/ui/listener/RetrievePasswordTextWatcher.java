/*
 * Keeps the retrieve-password screen in step with what is typed; the mode picks whether the submit
 * button or one of three clear icons is updated.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrino.audio.ui.RetrievePasswordActivity;

/**
 * Text watcher of the retrieve-password fields: modes 0 and 1 re-evaluate the submit button, 2 the
 * account's clear button, 3 the password's and any other the code's.
 */
public final class RetrievePasswordTextWatcher implements TextWatcher {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordTextWatcher(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Modes 0 and 1 refresh the submit button during the change, before afterTextChanged runs;
        // the other modes do nothing here.
        if (mode == 0 || mode == 1) {
            activity.updateSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the icon and frees its space; any text, even a single space, shows it.
        int visibility = s.length() == 0 ? View.GONE : View.VISIBLE;
        switch (mode) {
            case 0:
            case 1:
                break;
            case 2:
                activity.binding.ivClearUserId.setVisibility(visibility);
                break;
            case 3:
                activity.binding.ivClearPassword.setVisibility(visibility);
                break;
            // Catches every mode above 3 and any negative one.
            default:
                activity.binding.ivClearVCode.setVisibility(visibility);
                break;
        }
    }
}
