/*
 * Handles clicks on the user-info screen by mode. Mode 0 closes it, 1 to 4 open the activity's
 * photo, nickname, gender and birthday dialogs, and 5 opens the change-password screen. Modes 6
 * and 7 ask for confirmation of account deletion or sign-out, and any other value opens the region
 * picker. Each dialog is a single instance kept on the activity and reused. isAdded keeps it from
 * being shown twice, and the nickname, gender and region branches also require the activity to be
 * resumed. A new listener bound to the activity is attached on each click.
 */
package app.ui.listener;

import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.ChangePasswordActivity;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.List;

import app.databinding.UserInfoBinding;
import app.dialog.ChoosePhotoDialog;
import app.dialog.DatePickerDialog;
import app.dialog.EditTextDialog;
import app.dialog.WheelPickerDialog;
import app.navigation.ActivityNavigator;

public final class UserInfoClickListener implements View.OnClickListener {

    /**
     * 切换类型
     */
    private final int TAB_NONE1 = 0;
    private final int TAB_NICKNAME_INPUT = 1;
    private final int TAB_NICKNAME_EDIT = 2;
    private final int TAB_GENDER = 3;
    private final int TAB_BIRTH = 4;
    private final int TAB_PASSWORD = 5;
    private final int TAB_DELETE = 6;
    private final int TAB_LOGOUT = 7;

    private final int mode;
    private final UserInfoActivity activity;

    public UserInfoClickListener(UserInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case TAB_NONE1:
                activity.finish();
                break;
            case TAB_NICKNAME_INPUT: {
                ChoosePhotoDialog dialog = activity.photoDialog;
                // Only isAdded guards this dialog; the resumed flag is not checked here.
                if (!dialog.isAdded()) {
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                    dialog.listener = new NicknameInputListener(activity);
                }
                break;
            }
            case TAB_NICKNAME_EDIT: {
                EditTextDialog dialog = activity.nicknameDialog;
                // The dialog opens with the nickname currently shown as its initial text and a
                // maxLength of 32.
                if (!dialog.isAdded() && activity.resumed) {
                    dialog.title = activity.getString(R.string.change_nickname);
                    dialog.hint = activity.getString(R.string.please_input_nickname);
                    dialog.initialText = ((UserInfoBinding) activity.binding).tvNickname.getText().toString();
                    dialog.maxLength = 32;
                    dialog.callback = new NicknameInputListener(activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
            case TAB_GENDER: {
                WheelPickerDialog dialog = activity.genderPicker;
                // The gender list replaces the dialog items only when present; the default
                // position is the index of the displayed gender in that list, or -1 when the text
                // is not found.
                if (!dialog.isAdded() && activity.resumed) {
                    List list = activity.genderList;
                    if (list != null) {
                        dialog.items = list;
                    }
                    // Mode 1 sends UserInfoCallback to its gender branch.
                    dialog.listener = new UserInfoCallback(activity, 1);
                    dialog.defaultPosition = list.indexOf(((UserInfoBinding) activity.binding).tvGender.getText().toString());
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
            case TAB_BIRTH: {
                DatePickerDialog dialog = activity.birthdayDialog;
                if (!dialog.isAdded()) {
                    dialog.listener = new AvatarUploadListener(activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
            case TAB_PASSWORD:
                ActivityNavigator.start(activity, ChangePasswordActivity.class);
                break;
            case TAB_DELETE:
                // Nothing is deleted or signed out in this method; it only shows the tip with the
                // given listener object.
                activity.showConfirmDialog(activity.getString(R.string.delete_account_tip),
                        new AvatarPickListener(activity, 0));
                break;
            case TAB_LOGOUT:
                activity.showConfirmDialog(activity.getString(R.string.sign_out_tips),
                        new AvatarUploadListener(activity, 0));
                break;
            default: {
                WheelPickerDialog dialog = activity.regionPicker;
                if (!dialog.isAdded() && activity.resumed) {
                    List list = activity.regionList;
                    if (list != null) {
                        dialog.items = list;
                    }
                    // Mode 3 sends UserInfoCallback to its default branch, which submits the
                    // region.
                    dialog.listener = new UserInfoCallback(activity, 3);
                    // indexOf gives -1 when the displayed region is not in the list.
                    dialog.defaultPosition = list.indexOf(((UserInfoBinding) activity.binding).tvRegion.getText().toString());
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
        }
    }

}
