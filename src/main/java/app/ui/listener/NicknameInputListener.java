/*
 * Validates the nickname typed into UserInfoActivity's edit dialog and sends it to the server.
 * Empty input, or input longer than 29 characters, hands a tip string to a helper and leaves the
 * dialog open. Otherwise updateNickname is enqueued with a UserEditCallback that carries the
 * nickname.
 */
package app.ui.listener;

import com.doqaus.audio.R;
import com.alrino.audio.ui.UserInfoActivity;

import app.dialog.EditDialogCallback;
import app.media.loader.AlarmPreferences;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UserEditCallback;

/** Listener for nickname input dialog in UserInfoActivity */
public final class NicknameInputListener
        implements EditDialogCallback {
    public final UserInfoActivity activity;

    public NicknameInputListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm(String nickname) {
        if (nickname.isEmpty()) {
            com.bumptech.glide.d_2.M0(
                    this.activity, this.activity.getString(R.string.input_nickname_tip));
        } else if (nickname.length() > 29) {
            // Length counts UTF-16 chars, so 29 is accepted and 30 rejected, and an emoji usually
            // counts as two.
            com.bumptech.glide.d_2.M0(
                    this.activity, this.activity.getString(R.string.input_eq_name_too_long));
        } else {
            // The edit dialog closes before the request; the result callback shows the outcome.
            this.activity.nicknameDialog.dismiss();
            AuthViewModel vm = this.activity.viewModel;
            // The result target passed into UserEditCallback is an AlarmPreferences built from
            // this listener and the nickname.
            AlarmPreferences callback =
                    new AlarmPreferences(
                            this, nickname, 23);
            vm.api.updateNickname(nickname)
                    .enqueue(new UserEditCallback(callback, nickname, 0));
        }
    }
}
