/*
 * Reports the outcome of the gender update on the user-info screen.
 */
package app.ui.listener;

import com.doqaus.audio.R;
import com.alrino.audio.ui.UserInfoActivity;

import app.databinding.UserInfoBinding;
import app.viewmodel.UserCallback;

/** Result of the gender edit in UserInfoActivity: shows the picked gender's text. */
public final class GenderEditCallback implements UserCallback {
    public final UserInfoActivity activity;
    public final String text;

    public GenderEditCallback(UserInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onError() {
        // Hands the activity and its network-error string to M0; the gender label keeps its old
        // text.
        com.bumptech.glide.d_2.M0(activity, activity.getString(R.string.network_error));
    }

    /**
     * The server's result object is ignored; the label gets the text fixed when this callback was
     * built.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((UserInfoBinding) activity.binding).tvGender.setText(text);
    }
}
