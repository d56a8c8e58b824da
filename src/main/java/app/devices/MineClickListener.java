/*
 * Handles clicks on MineFragment's views, with action choosing one of nine behaviors: five open an
 * activity directly, 1 shows the language wheel picker, 3 walks through two device checks and
 * runtime permissions before opening DeviceFindActivity, 5 calls c_2.L, and 7 asks to confirm a
 * cache clear. Every dialog shown is one of the fragment's shared instances, so each dialog branch
 * does nothing while that dialog is already added.
 */
package app.devices;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.AboutUsActivity;
import com.alrino.audio.ui.DeviceFindActivity;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.LoginActivity;
import com.alrino.audio.ui.MessageListActivity;
import com.alrino.audio.ui.UserInfoActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.device.DeviceUpgradeModel;
import app.device.MultiActionCallback;
import app.dialog.WheelPickerDialog;
import app.media.MediaActionCallback;

import app.navigation.ActivityNavigator;


import util.DensityUtils;

import androidx.core.content.ContextCompat;

import app.ime.ResetObserver;

import app.session.UserSession;

import app.eventbus.TextCallback;

public final class MineClickListener implements View.OnClickListener {

    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int i){
        action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
int action = this.action;
MineFragment fragment = this.fragment;
switch (action) {
    case 0:
        ActivityNavigator.start(fragment.requireContext(), UserInfoActivity.class);
        return;

    case 1:
        WheelPickerDialog pickerDialog = fragment.languagePickerDialog;
        if (!pickerDialog.isAdded()) {
            List languages = fragment.languages;
            // A null list leaves the items from an earlier show in place.
            if (languages != null) pickerDialog.items = languages;
            // The listener is replaced on every show so the selection reaches this fragment.
            pickerDialog.listener = new ResetObserver(21, fragment);
            
            // Maps the language of the locale returned by b0 to a picker row: zh 1, en 2, de 3, fr
            // 4, es 5, it 6, ja 7, anything else 0. Example: a zh_TW locale compares only its
            // language, zh, and selects row 1.
            Locale currentLocale = com.bumptech.glide.d_2.b0();
                    int index;
                    if (currentLocale.getLanguage().equals(Locale.CHINESE
                                    .getLanguage())) {
        index = 1;
    } else if (currentLocale.getLanguage().equals(Locale.ENGLISH
                    .getLanguage())) {
        index = 2;
    } else if (currentLocale.getLanguage().equals(Locale.GERMAN
                    .getLanguage())) {
        index = 3;
    } else if (currentLocale.getLanguage().equals(Locale.FRENCH
                    .getLanguage())) {
        index = 4;
    } else if (currentLocale.getLanguage().equals("es")) {
        index = 5;
    } else if (currentLocale.getLanguage().equals(Locale.ITALIAN
                    .getLanguage())) {
        index = 6;
    } else if (currentLocale.getLanguage().equals(Locale.JAPANESE
                    .getLanguage())) {
        index = 7;
    } else {
        index = 0;
    }

    pickerDialog.defaultPosition = index;
                pickerDialog.show(fragment.getChildFragmentManager(), fragment.tag);
            
        }
        return;

    case 2:
        ActivityNavigator.start(fragment.requireContext(), FeedbackActivity.class);
        return;

    case 3:
        fragment.getClass();
        // Order matters: n0 is tested first, then the G check on the context, and permissions are
        // examined only when both pass; each failure shows its own tipDialog prompt.
        if (com.bumptech.glide.d_2.n0()) {
            if (com.bumptech.glide.c_2.G(fragment.requireContext())) {
                // A HashSet drops duplicate names and does not keep the source array's order, so
                // the denied array may be ordered differently.
                Set<String> deniedPermissions = new HashSet<>();
                // Android 12 is API 31, so devices above API 30 check the permissionsS set.
                String[] permissionsToRequest = Build.VERSION.SDK_INT > 30
                        ? DensityUtils.permissionsS
                        : DensityUtils.permissionsLegacy;

                for (String permission : permissionsToRequest) {
                    boolean isGranted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                    if (!isGranted) {
                        deniedPermissions.add(permission);
                    }
                }

                String[] deniedPermissionsArray = deniedPermissions.toArray(new String[0]);

                // Only when every permission is already granted does the tap go straight to
                // DeviceFindActivity; otherwise TextCallback code 24 receives the denied names
                // along with the prompt.
                if (deniedPermissionsArray.length > 0) {
                    String message = fragment.getString(R.string.scanning_permission_prompt);
                    TextCallback callback = new TextCallback(fragment, deniedPermissionsArray, 24);
                    // All prompts in this listener share tipDialog; a request is ignored while
                    // it is showing, and fields left from an earlier prompt such as the title
                    // remain set.
                    if (!fragment.tipDialog.isAdded()) {
                        fragment.tipDialog.showCancel = true;
                        fragment.tipDialog.message = message;
                        fragment.tipDialog.callback = callback;
                        fragment.tipDialog.show(fragment.getChildFragmentManager(), fragment.tag);
                    }
                } else {
                    Intent intent = new Intent(fragment.requireContext(), DeviceFindActivity.class);
                    fragment.startActivity(intent);
                }
            } else if (!fragment.tipDialog.isAdded()) {
                // These prompts set the icon and title as well, so they overwrite whatever an
                // earlier prompt left on the shared dialog.
                fragment.tipDialog.iconRes = 0;
                fragment.tipDialog.showCancel = true;
                fragment.tipDialog.title = fragment.getString(R.string.location_disable);
                fragment.tipDialog.message = fragment.getString(R.string.location_open_tip);
                fragment.tipDialog.callback = new MediaActionCallback(17, fragment);
                fragment.tipDialog.show(fragment.getChildFragmentManager(), fragment.tag);
            }
        } else if (!fragment.tipDialog.isAdded()) {
            fragment.tipDialog.iconRes = 0;
            fragment.tipDialog.showCancel = true;
            fragment.tipDialog.title = fragment.getString(R.string.please_open_bluetooth);
            fragment.tipDialog.message = fragment.getString(R.string.open_bluetooth_tip);
            fragment.tipDialog.callback = new DeviceUpgradeModel(11, fragment);
            fragment.tipDialog.show(fragment.getChildFragmentManager(), fragment.tag);
        }
        return;

    case 4:
        ActivityNavigator.start(fragment.requireContext(), AboutUsActivity.class);
        return;

    case 5:
        com.bumptech.glide.c_2.L(fragment.requireContext());
        return;

    case 6:
        fragment.getClass();
        // The login flag picks the target; a signed-in user reaches UserInfoActivity, as with
        // action 0.
        if (UserSession.INSTANCE.loggedIn) {
            ActivityNavigator.start(fragment.requireContext(), UserInfoActivity.class);
        } else {
            ActivityNavigator.start(fragment.requireContext(), LoginActivity.class);
        }
        return;

    case 7:
        String message2 = fragment.getString(R.string.clear_cache_tips);
        MultiActionCallback callback2 = new MultiActionCallback(12, fragment);
        if (!fragment.tipDialog.isAdded()) {
            fragment.tipDialog.message = message2;
            fragment.tipDialog.callback = callback2;
            fragment.tipDialog.show(fragment.getChildFragmentManager(), fragment.tag);
        }
        return;

    default:
        // Any action outside 0 to 7 lands here and opens MessageListActivity.
        ActivityNavigator.start(fragment.requireContext(), MessageListActivity.class);
        return;
}
    }
}
