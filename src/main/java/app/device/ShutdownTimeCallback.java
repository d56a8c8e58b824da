package app.device;

import app.util.Logger;

/** 定时关机命令（RCSP 自定义命令）回调。 */
public final class ShutdownTimeCallback implements ResultCallback {

    public final DeviceModel device;
    public final int minutes;

    public ShutdownTimeCallback(DeviceModel device, int minutes) {
        this.device = device;
        this.minutes = minutes;
    }

    @Override
    public void onSuccess() {
        Logger.log("setTimedShutdown", "onSuccess: ");
        // Read at reply time. With no listener set, the success is only logged.
        ValueCallback l = device.timedShutdownListener;
        // Reports the requested minutes, not a value read back from the device.
        if (l != null) l.onResult(minutes);
    }

    @Override
    public void onNothing() {
        // A failure is only logged; the listener keeps the last reported time.
        Logger.log("setTimedShutdown", "onNothing: ");
    }
}
