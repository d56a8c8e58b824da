/*
 * Logs the outcome of a cancel request and reads the device model's timed-shutdown listener only
 * when the reply arrives, so a listener set after sending still hears it; a timeout is only logged
 * and the listener is not called.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.util.Logger;

/** 取消定时关机回调，完成时回报 0。 */
public final class CancelTimedShutdownCallback implements DeviceCommManager.RequestCallback {

    public final DeviceModel device;

    public CancelTimedShutdownCallback(DeviceModel device) {
        this.device = device;
    }

    @Override
    public void onComplete(Request request, Object response) {
        Logger.log("setTimedShutdown", "onComplete: ");
        ValueCallback l = device.timedShutdownListener;
        if (l != null) l.onResult(0);
    }

    @Override
    public void onTimeout(Request request) {
        Logger.log("setTimedShutdown", "onTimeout: ");
    }
}
