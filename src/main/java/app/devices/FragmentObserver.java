/*
 * Receives observed values for the device settings screen and redraws the fragment from them, with
 * the type given at construction choosing how onChanged reads each value. Type 0 takes a
 * BatteryInfo and writes the left, right and case levels into the binding's texts and progress
 * bars. Any other type takes a Boolean connection flag. When the flag is true, the observer fills
 * in the device name and image from the current DeviceInfo and picks which feature containers and
 * battery layout show from the product's DeviceConnectionState. It then asks the device for fresh
 * info according to its connection type. When the flag is false, it sends the fragment back home.
 */
package app.devices;

import android.view.View;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.BatteryInfo;
import com.alrino.audio.data.DeviceInfo;

import app.util.Logger;

import java.util.HashMap;

import app.model.BatteryType;

import app.model.DeviceConnectionState;

import databinding.DeviceSettingsBinding;

import app.core2.DebugLog;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.device.DeviceModel;

import app.dispatch.DispatchCallback;

public final class FragmentObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 expects BatteryInfo values and any other value expects
     * Boolean values; a value of the other kind fails with ClassCastException at the cast.
     */
    public final int type;
    /**
     * Fragment whose binding, tag, view model and backToHome the observer uses; its binding is
     * dereferenced on every change, so it must exist whenever a value arrives.
     */
    public final DeviceSettingsFragment owner;

    public FragmentObserver(DeviceSettingsFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object model) {
        int type = this.type;
        DeviceSettingsFragment fragment = this.owner;
        switch(type) {
            case 0:
                BatteryInfo batteryInfo = (BatteryInfo)model;
                ((DeviceSettingsBinding)fragment.binding).tvBatteryPercent.setText(batteryInfo.getLeftBattery() + "");
                ((DeviceSettingsBinding)fragment.binding).pbBattery.setProgress(batteryInfo.getLeftBattery());
                ((DeviceSettingsBinding)fragment.binding).tvLeftBatteryPercent.setText(batteryInfo.getLeftBattery() + "");
                ((DeviceSettingsBinding)fragment.binding).tvRightBatteryPercent.setText(batteryInfo.getRightBattery() + "");
                ((DeviceSettingsBinding)fragment.binding).tvCaseBatteryPercent.setText(batteryInfo.getCaseBattery() + "");
                ((DeviceSettingsBinding)fragment.binding).pbLeftBattery.setProgress(batteryInfo.getLeftBattery());
                ((DeviceSettingsBinding)fragment.binding).pbRightBattery.setProgress(batteryInfo.getRightBattery());
                ((DeviceSettingsBinding)fragment.binding).pbCaseBattery.setProgress(batteryInfo.getCaseBattery());
                int caseBattery = batteryInfo.getCaseBattery();
                String message = DebugLog.concatInt("caseBattery-----------", caseBattery);
                Logger.log(fragment.tag, message);
                // The case row shows only for a level in 1..100, e.g. 55 gives VISIBLE, while 0,
                // negatives or 120 give GONE.
                if (caseBattery <= 100 && caseBattery > 0) {
                    ((DeviceSettingsBinding)fragment.binding).clCaseBattery.setVisibility(View.VISIBLE);
                } else {
                    ((DeviceSettingsBinding)fragment.binding).clCaseBattery.setVisibility(View.GONE);
                }
                break;
            default:
                // Unboxing a null Boolean throws at the if below, so this branch needs a non-null
                // value.
                Boolean connected = (Boolean)model;
                type = DeviceSettingsFragment.INITIAL_STATE;
                if (connected) {
                    HashMap deviceMap = DeviceManager.devices;
                    DeviceManager manager = DeviceManagerHolder.manager;
                    DeviceInfo deviceInfo = manager.getCurrentDeviceInfo();
                    // With no current DeviceInfo nothing on screen changes and no request is sent,
                    // even though the flag is true.
                    if (deviceInfo != null) {
                        DeviceSettingsBinding binding = (DeviceSettingsBinding)fragment.binding;
                        binding.tvDeviceName.setText(deviceInfo.getDeviceName());
                        binding = (DeviceSettingsBinding)fragment.binding;
                        binding.ivDeviceImage.setImageResource(deviceInfo.getImageResId());
                        // A null result leaves the containers and battery layouts as they were,
                        // but the request further down still runs.
                        DeviceConnectionState deviceConnectionStateTag = DeviceConnectionState.fromProductId(deviceInfo.getProductId());
                        if (deviceConnectionStateTag != null) {
                            View ivDeviceTrans = ((DeviceSettingsBinding)fragment.binding).slDualConnectionContainer;
                            int visibility;
                            if (deviceConnectionStateTag.showTransIcon()) {
                                // Hidden icons are GONE, so they free their space.
                                visibility = View.VISIBLE;
                            } else {
                                visibility = View.GONE;
                            }

                            ivDeviceTrans.setVisibility(visibility);
                            View icon = ((DeviceSettingsBinding)fragment.binding).slKeySettingContainer;
                            if (deviceConnectionStateTag.showModeIcon()) {
                                // 0 and 8 are the values of View.VISIBLE and View.GONE, the same
                                // pair used for the dual connection container above.
                                visibility = 0;
                            } else {
                                visibility = 8;
                            }

                            icon.setVisibility(visibility);
                            icon = ((DeviceSettingsBinding)fragment.binding).slOtaUpgradeContainer;
                            if (deviceConnectionStateTag.showFeatureIcon()) {
                                visibility = 0;
                            } else {
                                visibility = 8;
                            }

                            icon.setVisibility(visibility);
                            BatteryType batteryType = deviceConnectionStateTag.getBatteryType();
                            BatteryType allType = BatteryType.ALL;
                            View batteryLayout;
                            // Exactly one battery layout shows: BatteryType.ALL shows llAllBattery
                            // and any other type shows clSingleBattery.
                            if (batteryType == allType) {
                                batteryLayout = ((DeviceSettingsBinding)fragment.binding).clSingleBattery;
                                batteryLayout.setVisibility(View.GONE);
                                batteryLayout = ((DeviceSettingsBinding)fragment.binding).llAllBattery;
                                batteryLayout.setVisibility(View.VISIBLE);
                            } else {
                                batteryLayout = ((DeviceSettingsBinding)fragment.binding).clSingleBattery;
                                batteryLayout.setVisibility(View.VISIBLE);
                                batteryLayout = ((DeviceSettingsBinding)fragment.binding).llAllBattery;
                                batteryLayout.setVisibility(View.GONE);
                            }
                        }

                        DeviceModel deviceModel = fragment.viewModel.deviceModel;
                        // The connection type comes from getCurrentDeviceType, not from the
                        // product id lookup above, so a request can go out even when that lookup
                        // gave null.
                        DeviceConnectionState currentDeviceType = manager.getCurrentDeviceType();

                        if (currentDeviceType != null) {
                            int brand = currentDeviceType.getConnectionType();
                            DeviceCommManager commManager = deviceModel.commManager;

                            // Brands 3 and 2 ask for device power through DeviceCommManager and are
                            // skipped while there is no manager; brand 1 queries RCSP settings for
                            // the device in use; other brands send nothing.
                            if (brand == 3 || brand == 2) {
                                if (commManager != null) {
                                    commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
                                }
                            } else if (currentDeviceType.getConnectionType() == 1) {
                                RCSPController rcspController = RCSPController.getInstance();
                                // The reply is handled by a DispatchCallback built with 2 and the
                                // view model's DeviceModel, not by this observer.
                                rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 1, new DispatchCallback(2, deviceModel));
                            }

                        }
                    }
                } else {
                    // A false flag always leaves the settings screen.
                    fragment.backToHome();
                }
        }

    }
}
