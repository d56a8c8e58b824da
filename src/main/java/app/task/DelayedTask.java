package app.task;

import android.util.Pair;

import com.alrino.audio.data.DeviceInfo;

import app.device.DeviceScanModel;
import app.ui.listener.DeviceConnectFailTask;

/**
 * Posted when a BLE connection from the scan list starts; when it runs, a connection to the
 * device's BLE address that is still pending has timed out and is reported as failed.
 */
public final class DelayedTask implements Runnable {
    public final DeviceScanModel model;
    public final int kind;
    public final DeviceInfo info;

    public DelayedTask(DeviceScanModel model, int kind, DeviceInfo info) {
        this.model = model;
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void run() {
        Pair<String, DeviceConnectFailTask> pending = model.pendingDevice;
        // Another device's pending connection, or one already resolved, is left alone.
        if (pending == null || !pending.first.equals(info.getBleMac())) return;
        // Cleared before the callback so a second run for the same device finds nothing pending.
        model.pendingDevice = null;
        if (pending.second != null) {
            pending.second.onConnectFailed();
        }
    }
}
