/*
 * Reports the outcome of a device request to one callback as true or false, whether the request
 * came through the device-manager path or the RCSP action path. A completed request, or an RCSP
 * success with result 0, first renames the current device if the manager knows one, then reports
 * true. Timeouts, errors and nonzero results report false and rename nothing.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.alrino.audio.data.DeviceInfo;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.ime.ResetObserver;

public final class AutoShutdownSaveCallback implements DeviceCommManager.RequestCallback,
        com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback<Integer> {
    /**
     * Passed as the second argument of renameDevice, the slot other callers fill with the device's
     * new name; the address being renamed comes from the manager's current device, not from this
     * field.
     */
    public final String mac;
    public final ValueCallback callback;

    public AutoShutdownSaveCallback(String mac, ResetObserver callback) {
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    public void onComplete(Request request, Object response) {
        // When no current device is known the rename is skipped, but true is still reported.
        DeviceInfo info = ((DeviceManager) DeviceManagerHolder.manager).getCurrentDeviceInfo();
        if (null != info) {
            ((DeviceManager) DeviceManagerHolder.manager).renameDevice(info.getMac(), mac);
        }
        this.callback.onResult(true);
    }

    @Override
    public void onTimeout(Request request) {
        this.callback.onResult(false);
    }

    /** An RCSP device's answer to the new name: result 0 accepts it. */
    @Override
    public void onSuccess(android.bluetooth.BluetoothDevice device, Integer result) {
        if (result == 0) {
            // Reuses the request-completion path; onComplete never reads its request argument, so
            // null is passed.
            onComplete(null, result);
        } else {
            this.callback.onResult(false);
        }
    }

    @Override
    public void onError(android.bluetooth.BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
        this.callback.onResult(false);
    }
}
