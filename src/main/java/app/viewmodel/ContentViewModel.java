/*
 * Exposes firmware-upgrade state for a screen through lazily created LiveData, backed by a
 * FirmwareUpgradeModel chosen once in the constructor from the connected device type.
 * getCodeLiveData registers a ContentObserver of kind 3 on the repository, so state changes flow
 * into codeLiveData. The repository is released when the view model is cleared, and isReady
 * reports whether both title and code already hold values.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.FirmwareUpgradeModel;
import app.device.FirmwareUpgradeModelImpl;

import app.firmware.SLFirmwareUpgradeModelImpl;

import app.model.DeviceConnectionState;

import java.util.HashMap;

public final class ContentViewModel extends ViewModel {
    public MutableLiveData cacheLiveData;
    public MutableLiveData codeLiveData;
    public MutableLiveData enabledLiveData;
    public final FirmwareUpgradeModel repository;
    public MutableLiveData titleLiveData;
    public MutableLiveData productLiveData;

    public ContentViewModel() {
        HashMap hashMap = DeviceManager.devices;
        // DOPE_1 devices get SLFirmwareUpgradeModelImpl and all others FirmwareUpgradeModelImpl;
        // the choice stays fixed for this view model's lifetime even if another device connects
        // later.
        if (DeviceManagerHolder.manager.getCurrentDeviceType() == DeviceConnectionState.DOPE_1) {
            this.repository = new SLFirmwareUpgradeModelImpl();
        } else {
            this.repository = new FirmwareUpgradeModelImpl();
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Frees the repository's resources; it must not be used after this point.
        this.repository.release();
    }

    public final MutableLiveData getCacheLiveData() {
        if (this.cacheLiveData == null) {
            this.cacheLiveData = new MutableLiveData();
        }
        return this.cacheLiveData;
    }

    public final MutableLiveData getCodeLiveData() {
        // The listener is registered only on first access, so repeated calls share one LiveData
        // and one listener; the LiveData is created first because ContentObserver writes straight
        // into this field.
        if (this.codeLiveData == null) {
            this.codeLiveData = new MutableLiveData();
            ContentObserver contentObserver = new ContentObserver(this, 3);
            this.repository.setStateListener(contentObserver);
        }
        return this.codeLiveData;
    }

    public final boolean isReady() {
        MutableLiveData mutableLiveData = this.titleLiveData;
        // A LiveData that was never created counts the same as one without a value.
        if (mutableLiveData == null || mutableLiveData.getValue() == null) {
            return false;
        }
        MutableLiveData mutableLiveData2 = this.codeLiveData;
        return (mutableLiveData2 == null || mutableLiveData2.getValue() == null) ? false : true;
    }
}
