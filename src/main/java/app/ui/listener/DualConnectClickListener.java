/*
 * Click handler for the dual-connect screen, where the type chooses the action: type 0 closes the
 * activity. Any other type asks the connected device to enter pairing and then passes the pairing
 * hint text to a helper. The request path depends on the connection type of the current device,
 * read from the shared device manager holder.
 */
package app.ui.listener;

import android.view.View;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.InPairingRequest;
import com.doqaus.audio.R;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.ui.DualConnectActivity;

import app.bluetooth2.DeviceManagerHolder;
import app.device.DeviceModel;
import app.model.DeviceConnectionState;

public final class DualConnectClickListener implements View.OnClickListener {
    public final int type;
    public final DualConnectActivity activity;

    public DualConnectClickListener(
            DualConnectActivity activity,
            int type
    ) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0 -> activity.finish();
            default -> {
                DeviceModel deviceModel = activity.viewModel.deviceModel;
                DeviceConnectionState deviceType = DeviceManagerHolder.manager.getCurrentDeviceType();
                // With no current device type no request is sent, but the pairing hint below is
                // still shown.
                if (deviceType != null) {
                    // Connection types 2 and 3 send a request object through the comm manager,
                    // type 1 sends a custom command through the device model, and other values
                    // send nothing.
                    if (deviceType.getConnectionType() == 3 || deviceType.getConnectionType() == 2) {
                        DeviceCommManager commManager = deviceModel.commManager;
                        // The device model's comm manager can be null, and then the pairing
                        // request is skipped.
                        if (commManager != null) {
                            commManager.sendRequest(new InPairingRequest());
                        }
                    } else if (deviceType.getConnectionType() == 1) {
                        deviceModel.sendCommand(CommandBuilder.buildCustomCmd(new byte[]{}), null);
                    }
                }
                com.bumptech.glide.d_2.L0(
                        activity,
                        activity.getString(R.string.pairing_device_tips),
                        false
                );
            }
        }
    }
}
