/*
 * Serves UserInfoActivity in three roles. As an activity-result callback it calls
 * onPermissionResult, and as a compress engine it delegates to
 * UserInfoActivity.handlePermissionRequest. As a picker listener its mode picks the edit. Mode 1
 * maps the picked gender label to a numeric code and sends it. Any other mode converts the picked
 * region name to a country code and sends that. Both requests go through the view model's API, and
 * a UserEditCallback carries the sent value.
 */
package app.ui.listener;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.doqaus.audio.R;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.ArrayList;

import app.dialog.OnItemPickedListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.engine.CompressFileEngine;
import app.eventbus.TextCallback;
import util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UserEditCallback;

public final class UserInfoCallback implements ActivityResultCallback, OnItemPickedListener, CompressFileEngine {

    /**
     * 切换类型
     */

    private final int TAB_GENDER_PICKER = 1;
    private final int TAB_NATION_SUBMIT = 2;

    private final int mode;
    private final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object t) {
        // The result object is ignored; only the arrival of a result matters.
        activity.onPermissionResult();
    }

    @Override
    public final void onStartCompress(Context context, ArrayList list, OnKeyValueResultCallbackListener callback) {
        // Both branches make the same call, so the mode has no effect here.
        switch (mode) {
            case TAB_NATION_SUBMIT:
                UserInfoActivity.handlePermissionRequest(activity, context, list, callback);
                break;
            default:
                UserInfoActivity.handlePermissionRequest(activity, context, list, callback);
                break;
        }
    }

    @Override
    public final void onResult(String result) {
        switch (mode) {
            case TAB_GENDER_PICKER: {
                // 性别编码：1 男，2 女，3 其他
                String gender;
                // Labels are compared with the localized strings, so any text matching neither
                // label becomes code 3. Example: picking the female label sends "2".
                if (result.equals(activity.getString(R.string.male))) {
                    gender = String.valueOf(1);
                } else if (result.equals(activity.getString(R.string.female))) {
                    gender = String.valueOf(2);
                } else {
                    gender = String.valueOf(3);
                }
                AuthViewModel viewModel = activity.viewModel;
                GenderEditCallback callback = new GenderEditCallback(activity, result);
                // The callback keeps the picked label while the request carries the numeric code.
                viewModel.api.updateGender(gender).enqueue(new UserEditCallback(callback, gender, 1));
                break;
            }
            default: {
                // The returned country code, not the displayed name, is both sent and handed to
                // the TextCallback.
                String region = StringUtils.getCountryCode(activity, result);
                AuthViewModel viewModel = activity.viewModel;
                TextCallback callback = new TextCallback(activity, region, 22);
                viewModel.api.updateRegion(region).enqueue(new UserEditCallback(callback, region, 3));
                break;
            }
        }
    }
}
