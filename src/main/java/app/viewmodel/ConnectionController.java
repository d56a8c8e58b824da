/*
 * ViewModel that owns one DeviceEventRouter and, when cleared, takes that router off
 * DeviceManager's listeners and takes its rcspCallback off the RCSPController singleton. After
 * that the router gets no more device events. It exposes two public LiveData fields for its
 * observers.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.DeviceEventRouter;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

public final class ConnectionController extends ViewModel {
    /**
     * Not created in this class, unlike deviceLiveData, so it stays null until something assigns
     * it.
     */
    public androidx.lifecycle.MutableLiveData connectionLiveData;
    public androidx.lifecycle.MutableLiveData deviceLiveData = new androidx.lifecycle.MutableLiveData();
    public final DeviceEventRouter rcspCallback = new DeviceEventRouter();

    @Override
    public final void onCleared() {
        DeviceEventRouter cb = this.rcspCallback;
        cb.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceManagerHolder.manager.getClass();
        DeviceManager.removeListener(cb);
        RCSPController.getInstance().removeBTRcspEventCallback(cb.rcspCallback);
    }
}
