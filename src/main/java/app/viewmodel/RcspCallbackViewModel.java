/*
 * Owns a DeviceScanModel. When cleared, it stops the scan and detaches the model from the scan
 * manager's listeners, DeviceManager and RCSPController. It also empties the SPP and BLE device
 * lists the model gathered.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderC;
import app.device.DeviceScanModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

public final class RcspCallbackViewModel extends ViewModel {
    /**
     * Not created in this class.
     */
    public androidx.lifecycle.MutableLiveData scanDevices;
    public final DeviceScanModel scanModel = new DeviceScanModel();

    @Override
    public final void onCleared() {
        DeviceScanModel cb = this.scanModel;
        cb.getClass();
        ManagerHolderC.INSTANCE.stopScan();
        cb.manager.listeners.remove(cb);
        HashMap devices = DeviceManager.devices;
        DeviceManagerHolder.manager.getClass();
        DeviceManager.removeListener(cb);
        cb.sppDevices.clear();
        cb.bleDevices.clear();
        RCSPController.getInstance().removeBTRcspEventCallback(cb.rcspEventCallback);
    }
}
