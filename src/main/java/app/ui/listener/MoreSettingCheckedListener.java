/*
 * Switch listener for the more-settings screen. Types 0 and 1 turn the checked state into an ON or
 * OFF work mode for the view model. Any other type sends a sleep mode of 1 or 0 to the connected
 * device, through the comm manager for connection types 2 and 3 and as a custom command for type
 * 1. Each branch acts only when the button is pressed, so setChecked calls made in code, such as
 * by the settings observer, send nothing back.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.SleepModeRequest;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.ui.MoreSettingActivity;

import app.bluetooth2.DeviceManagerHolder;
import app.model.DualConnectState;
import app.device.DeviceModel;
import app.model.DeviceConnectionState;

public final class MoreSettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final MoreSettingActivity activity;

    public MoreSettingCheckedListener(MoreSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.type) {
            case 0 -> {
                if (compoundButton.isPressed()) {
                    activity.viewModel.setWorkMode(checked ? DualConnectState.ON : DualConnectState.OFF);
                }
            }
            case 1 -> {
                if (compoundButton.isPressed()) {
                    activity.viewModel.setWorkMode(checked ? DualConnectState.ON : DualConnectState.OFF);
                }
            }
            default -> {
                if (compoundButton.isPressed()) {
                    // The ON or OFF state is worked out once and mapped to byte 1 for ON and 0 for
                    // OFF on both send paths.
                    DualConnectState state = checked ? DualConnectState.ON : DualConnectState.OFF;
                    DeviceModel deviceModel = activity.viewModel.deviceModel;
                    DeviceConnectionState deviceType = DeviceManagerHolder.manager.getCurrentDeviceType();
                    // With no current device type the switch still moves, but nothing is sent.
                    if (deviceType != null) {
                        if (deviceType.getConnectionType() == 3 || deviceType.getConnectionType() == 2) {
                            DeviceCommManager commManager = deviceModel.commManager;
                            if (commManager != null) {
                                commManager.sendRequest(new SleepModeRequest(state == DualConnectState.ON ? (byte) 1 : (byte) 0));
                            }
                        } else if (deviceType.getConnectionType() == 1) {
                            // The type 1 payload is two bytes, 4 and then the sleep value, so
                            // checking the switch sends {4, 1}.
                            deviceModel.sendCommand(
                                    CommandBuilder.buildCustomCmd(new byte[]{4, state == DualConnectState.ON ? (byte) 1 : (byte) 0}),
                                    null
                            );
                        }
                    }
                }
            }
        }
    }
}
