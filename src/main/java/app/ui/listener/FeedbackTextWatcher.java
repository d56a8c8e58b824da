/*
 * Reacts to edits of the feedback screen's fields, picking the action by kind; both actions run
 * once an edit is complete, so they see the field's final text.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alrino.audio.ui.FeedbackActivity;

/**
 * Feedback input watcher: kind 0 refreshes the submit button, kind 1 shows the contact clear icon
 * while the contact field holds text.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;
    public final int kind;

    public FeedbackTextWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Only kind 0 refreshes the submit button; every other kind, not just 1, toggles the
        // contact clear icon.
        switch (this.kind) {
            case 0:
                activity.updateSubmitState();
                return;
            default:
                // GONE rather than INVISIBLE, so the icon of an empty field takes no layout space.
                if (s.length() == 0) {
                    activity.binding.ivClear.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClear.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
