package app.viewmodel;

import androidx.lifecycle.u0_2;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.DeviceEventRouter;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

public final class ConnectionController extends u0_2 {
    public androidx.lifecycle.a0_2 connectionLiveData;
    public androidx.lifecycle.a0_2 deviceLiveData = new androidx.lifecycle.a0_2();
    public final DeviceEventRouter rcspCallback = new DeviceEventRouter();

    @Override
    public final void b() {
        DeviceEventRouter cb = this.rcspCallback;
        cb.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceManagerHolder.manager.getClass();
        DeviceManager.removeListener(cb);
        RCSPController.getInstance().removeBTRcspEventCallback(cb.rcspCallback);
    }
}
