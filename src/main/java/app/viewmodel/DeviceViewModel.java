/*
 * Exposes key-setting UI info from a KeySettingModelImpl through a lazily created LiveData, and
 * detaches that helper from the device layer when the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.KeySettingModelImpl;

import com.galvozo.devicemanager.DeviceCommManager;

import java.util.HashMap;

public final class DeviceViewModel extends ViewModel {
    public MutableLiveData flagLiveData;
    public final KeySettingModelImpl deviceHelper = new KeySettingModelImpl();
    public MutableLiveData uiInfoLiveData;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        KeySettingModelImpl keySettingModelImpl = this.deviceHelper;
        keySettingModelImpl.getClass();
        HashMap hashMap = DeviceManager.devices;
        DeviceManager deviceManager = DeviceManagerHolder.manager;
        deviceManager.getClass();
        // Removes the helper from DeviceManager's listeners, then unregisters its three
        // comm-manager callbacks (response 34, device info 5, notification 5); setting commManager
        // to null makes a second pass skip this block.
        DeviceManager.removeListener(keySettingModelImpl);
        DeviceCommManager deviceCommManager = keySettingModelImpl.commManager;
        if (deviceCommManager != null) {
            deviceCommManager.unregisterResponseCallable((byte) 34);
            keySettingModelImpl.commManager.unregisterDeviceInfoCallback((byte) 5);
            keySettingModelImpl.commManager.unregisterNotificationCallback((byte) 5);
            keySettingModelImpl.commManager = null;
        }
    }

    public final MutableLiveData getUiInfoLiveData() {
        // First access wires a UiInfoObserver of kind 1 as the helper's settingsListener; the
        // LiveData is created first because that observer writes into this field.
        if (this.uiInfoLiveData == null) {
            this.uiInfoLiveData = new MutableLiveData();
            UiInfoObserver uiInfoObserver = new UiInfoObserver(this, 1);
            this.deviceHelper.settingsListener = uiInfoObserver;
        }
        return this.uiInfoLiveData;
    }
}
