package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import manager.ScanManagerHolder;
import app.device.DeviceScanModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

public final class RcspCallbackViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData eqLiveData;
    public final DeviceScanModel eqCallback = new DeviceScanModel();

    @Override
    public final void b() {
        DeviceScanModel cb = this.eqCallback;
        cb.getClass();
        ScanManagerHolder.INSTANCE.release();
        cb.deviceStore.listeners.remove(cb);
        HashMap devices = DeviceManager.devices;
        DeviceManagerHolder.manager.getClass();
        DeviceManager.removeListener(cb);
        cb.sppDevices.clear();
        cb.bleDevices.clear();
        RCSPController.getInstance().removeBTRcspEventCallback(cb.rcspEventCallback);
    }
}
