/*
 * Runs one step of the dual-connect flow against the state of the DualConnectActivity it holds,
 * mainly the dualConnectEnabled flag and deviceInfo. A code 1 run tries to connect once a second.
 * It stops when 15 attempts are used or when a code 0 run clears dualConnectEnabled. Only when all
 * attempts are used does it post a code 2 task through AppScheduler to close the screen. Code 1
 * sleeps between attempts, so the thread running it is blocked for up to about 15 seconds.
 */
package app.ui.listener;

import com.bumptech.glide.d_2;
import com.alrino.audio.ui.DualConnectActivity;

import app.scheduler.AppScheduler;
import app.bluetooth2.BluetoothManagerHolder;
import app.bluetooth2.BtConnectionManager;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Runnable whose action code selects ending the dual-connect wait (0), a retry loop (1) or
 * finishing the screen (any other code).
 */
public final class DeviceConnectTask implements Runnable {

    public final int action;

    public final DualConnectActivity activity;

    public DeviceConnectTask(DualConnectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int value = action;
        DualConnectActivity activity = this.activity;
        switch (value) {
            case 0: {
                // Clearing this flag also ends a running code 1 loop at its next check, because
                // the loop condition reads it.
                activity.dualConnectEnabled = false;
                // The dual-connect state listener is cleared so reports after the device's restart
                // leave the switch as the user set it; the connection state is then read again.
                activity.viewModel.deviceModel.gainListener = null;
                activity.viewModel.refresh();
                if (!activity.isDestroyed()) {
                    activity.loadingDialog.dismiss();
                }
            }
            return;
            case 1: {
                // Without device info there is no MAC to use, so no attempt is made and no finish
                // is posted.
                if (activity.deviceInfo == null) {
                    return;
                }

                int index = 0;
                try {
                    // The loop stops after 15 attempts or as soon as dualConnectEnabled turns
                    // false; another run of this task may clear that flag.
                    while (index < 15 && activity.dualConnectEnabled) {
                        // d_2.o0 on the classic MAC chooses the path: a BLE connect on the BLE
                        // MAC, or connecting profiles on the classic MAC.
                        if (d_2.o0(activity.deviceInfo.getMac())) {
                            // 确保管理类已初始化
                            HashMap deviceMap = DeviceManager.devices;
                            DeviceManagerHolder.manager.connectBle(d_2.T(activity.deviceInfo.getBleMac()));
                        } else {
                            // 确保管理类已初始化
                            HashSet addressSet = BtConnectionManager.connectedDevices;
                            BluetoothManagerHolder.INSTANCE.connectProfiles(d_2.T(activity.deviceInfo.getMac()));
                        }

                        index++;
                        // There is a one-second pause between attempts, so 15 attempts take about
                        // 15 seconds.
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the pause is rethrown unchecked out of run, so no code 2
                    // task is posted.
                    throw new RuntimeException(e);
                }
                // index reaches 15 only when all attempts ran. If the flag was cleared before the
                // fifteenth attempt, index stays lower and the screen stays open.
                if (index >= 15) {
                    AppScheduler.instance.post(new DeviceConnectTask(activity, 2));
                }
            }
            return;
            default:
                activity.finish();
        }
    }
}
