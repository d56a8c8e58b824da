/*
 * Click handler for the more-settings screen: type 0 closes it, type 1 opens the activity's time
 * picker, and any other type starts the alarm settings screen. For type 1 the picker's message,
 * cancel option and callback are set before show, and they depend on the connection type. Types 2
 * and 3 get a cancel option and a media action callback with code 12, while type 1 gets no cancel
 * and a dispatch callback with code 11.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.AlarmSettingActivity;
import com.alrino.audio.ui.MoreSettingActivity;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.dispatch.DispatchCallback;
import app.media.MediaActionCallback;
import app.model.DeviceConnectionState;

public final class MoreSettingClickListener implements View.OnClickListener {
    public final int type;
    public final MoreSettingActivity activity;

    public MoreSettingClickListener(MoreSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0 -> activity.finish();
            case 1 -> {
                DeviceManager deviceManager = DeviceManagerHolder.manager;
                // This local named type hides the listener's type field inside the branch.
                DeviceConnectionState type = deviceManager.getCurrentDeviceType();
                // If there is no current device type, the click does nothing.
                if (type != null) {
                    if (type.getConnectionType() == 3 || type.getConnectionType() == 2) {
                        // 停止自动关机
                        if (!activity.timePicker.isAdded() && activity.resumed) {
                            activity.timePicker.message = activity.getString(R.string.stop_shutdown);
                            activity.timePicker.showCancel = true;
                            activity.timePicker.callback =
                                    new MediaActionCallback(12, activity);
                            // The same picker instance is reused, so each show overwrites the
                            // message, cancel flag and callback left by the last one.
                            activity.timePicker.show(activity.getSupportFragmentManager(), activity.className);
                        }
                    } else if (type.getConnectionType() == 1) {
                        // 停止自动关机
                        if (!activity.timePicker.isAdded() && activity.resumed) {
                            activity.timePicker.message = activity.getString(R.string.stop_shutdown);
                            activity.timePicker.showCancel = false;
                            activity.timePicker.callback =
                                    new DispatchCallback(11, activity);
                            activity.timePicker.show(activity.getSupportFragmentManager(), activity.className);
                        }
                    }
                }
            }
            default -> activity.startActivity(
                    new Intent(
                            activity,
                            AlarmSettingActivity.class
                    )
            );
        }
    }
}
