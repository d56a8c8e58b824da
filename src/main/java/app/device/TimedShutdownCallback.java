/*
 * Logs the outcome of a timed-shutdown request and, on completion, reports the value given at
 * construction to the device model's timedShutdownListener, read when the reply arrives; a timeout
 * is only logged.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.util.Logger;

/** 定时关机命令回调。 */
public final class TimedShutdownCallback implements DeviceCommManager.RequestCallback {

    public final DeviceModel device;
    public final byte value;

    public TimedShutdownCallback(DeviceModel device, byte value) {
        this.device = device;
        this.value = value;
    }

    @Override
    public void onComplete(Request request, Object response) {
        Logger.log("setTimedShutdown", "onComplete: ");
        ValueCallback l = device.timedShutdownListener;
        // The mask yields the unsigned value, so byte -1 is reported as 255 rather than -1.
        if (l != null) l.onResult(value & 0xFF);
    }

    @Override
    public void onTimeout(Request request) {
        Logger.log("setTimedShutdown", "onTimeout: ");
    }
}
