/*
 * LiveData observer for the dual-connect screen. Type 0 mirrors the dual-connect state on the
 * switch and on the add-device entry, and any other type reacts to a boolean result. On true it
 * either schedules a connect task after two seconds or asks the view model for one-drag-two. On
 * false it either schedules another connect task or closes the screen, depending on the activity's
 * dualConnectEnabled flag.
 */
package app.ui.listener;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alrino.audio.ui.DualConnectActivity;

import app.model.DualConnectState;
import app.scheduler.AppScheduler;
import app.bluetooth2.DeviceManagerHolder;

public final class DualConnectObserver implements Observer {
    public final int type;
    public final DualConnectActivity activity;

    public DualConnectObserver(DualConnectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0 -> {
                DualConnectState it = (DualConnectState) o;
                // Only ON checks the switch and shows the add-device entry; any other value
                // unchecks it and hides the entry.
                activity.binding.stDualConnection.setChecked(it == DualConnectState.ON);
                activity.binding.tvAddDevice.setVisibility(it == DualConnectState.ON ?
                        View.VISIBLE : View.GONE);
            }
            default -> {
                boolean it = (boolean) o;
                if (it) {
                    if (activity.dualConnectEnabled) {
                        // Connect task variant 0 runs on the app scheduler 2000 ms later.
                        AppScheduler.handlerScheduler.postDelayed(
                                new DeviceConnectTask(
                                        activity,
                                        0
                                ),
                                2000L
                        );
                    } else {
                        activity.viewModel.requestOneDragTwo();
                    }
                } else {
                    // When false, task variant 1 is posted 2000 ms later on the device manager's
                    // handler, cast to an Android Handler, instead of on the app scheduler.
                    if (activity.dualConnectEnabled) {
                        ((Handler) DeviceManagerHolder.manager.handler).postDelayed(
                                new DeviceConnectTask(
                                        activity,
                                        1
                                ),
                                2000L
                        );
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }
}
