/*
 * Handles a failed device connection for the scan screen by dismissing the activity's loading
 * dialog. Only while the activity is resumed, it also passes the activity and the localized
 * connect-failure text to a helper.
 */
package app.ui.listener;

import com.doqaus.audio.R;
import com.alrino.audio.ui.DeviceScanActivity;

public final class DeviceConnectFailTask {
    public final DeviceScanActivity activity;
    public final String deviceName;

    public DeviceConnectFailTask(DeviceScanActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    public final void onConnectFailed() {
        // A destroyed activity returns at once, so neither the dialog nor the message is touched
        // after teardown.
        if (activity.isDestroyed()) {
            return;
        }
        activity.loadingDialog.dismiss();
        if (activity.resumed) {
            com.bumptech.glide.d_2.M0(
                    activity,
                    activity.getString(R.string.device_connect_fail)
            );
        }
    }
}
