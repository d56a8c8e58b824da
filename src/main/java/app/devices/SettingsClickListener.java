/*
 * One click listener class serves every button of the device settings screen, with the action code
 * given at construction deciding what a click does. Codes 1 and 3 to 8 each open a fixed activity
 * through ActivityNavigator, and 0 goes back home. Code 2 shows the fragment's rename dialog
 * prefilled with the shown name. Any other code opens WebActivity with the product manual URL of
 * the current device type.
 */
package app.devices;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.DeviceSelectActivity;
import com.alrino.audio.ui.DualConnectActivity;
import com.alrino.audio.ui.EqSettingsActivity;
import com.alrino.audio.ui.FactoryResetActivity;
import com.alrino.audio.ui.FirmwareUpgradeActivity;
import com.alrino.audio.ui.KeySettingActivity;
import com.alrino.audio.ui.MoreSettingActivity;
import com.alrino.audio.ui.WebActivity;

import java.util.HashMap;

import app.model.DeviceConnectionState;

import databinding.DeviceSettingsBinding;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.device.DeviceUpgradeModel;

import app.dialog.EditTextDialog;

import app.navigation.ActivityNavigator;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Read by onClick; negatives and codes above 8 all fall into the manual branch.
     */
    public final int action;
    public final DeviceSettingsFragment owner;

    public SettingsClickListener(DeviceSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DeviceSettingsFragment fragment = this.owner;

        EditTextDialog dialog;

        switch(action) {
            case 0:
                action = DeviceSettingsFragment.INITIAL_STATE;
                fragment.backToHome();
                break;
            case 1:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), DeviceSelectActivity.class);
                break;
            case 2:
                // The dialog instance is shared, so every field is reset before each showing; it
                // is only set up and shown while isAdded() returns false.
                dialog = fragment.renameDialog;
                if (!dialog.isAdded()) {
                    dialog.title = fragment.getString(R.string.rename_devices);
                    dialog.hint = fragment.getString(R.string.rename_devices);
                    // The prefill is the name currently shown on screen, so it matches what
                    // FragmentObserver last wrote into tvDeviceName.
                    dialog.initialText = ((DeviceSettingsBinding)fragment.binding).tvDeviceName.getText().toString();
                    dialog.maxLength = 29;
                    // The entered name goes to a DeviceUpgradeModel built with 10 and the
                    // fragment; a new one is made for each showing.
                    dialog.callback = new DeviceUpgradeModel(10, fragment);
                    // The fragment's tag is reused as the dialog tag in the child fragment
                    // manager.
                    dialog.show(fragment.getChildFragmentManager(), fragment.tag);
                }
                break;
            case 3:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), EqSettingsActivity.class);
                break;
            case 4:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), DualConnectActivity.class);
                break;
            case 5:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), MoreSettingActivity.class);
                break;
            case 6:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), FactoryResetActivity.class);
                break;
            case 7:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), FirmwareUpgradeActivity.class);
                break;
            case 8:
                action = DeviceSettingsFragment.INITIAL_STATE;
                ActivityNavigator.start(fragment.getContext(), KeySettingActivity.class);
                break;
            default:
                action = DeviceSettingsFragment.INITIAL_STATE;
                HashMap deviceMap = DeviceManager.devices;
                DeviceConnectionState deviceType = DeviceManagerHolder.manager.getCurrentDeviceType();
                // With no current device type the click does nothing.
                if (deviceType != null) {
                    Context context = fragment.getContext();
                    String title = fragment.getString(R.string.product_manual);
                    // requireContext throws IllegalStateException when the fragment is detached,
                    // whereas getContext above can return null instead.
                    String url = deviceType.getManualUrl(fragment.requireContext());
                    // Unlike the other branches, this page is started with an explicit Intent
                    // because it carries title and url extras.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
        }

    }
}
