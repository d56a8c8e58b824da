package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.model.EqMode;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.EqModelImpl;
import app.device.ResultListener;
import app.device.SpatialAudioModeCallback;
import app.dispatch.DispatchCallback;
import app.model.SpatialAudioMode;
import storage.EqSaveRunnable;
import app.bluetooth.task.DeviceTaskRunnable;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.SpatialAudioRequest;
import com.alrino.audio.data.EqItem;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EqSettingsViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData commonEqLiveData;
    public androidx.lifecycle.MutableLiveData eqItemsLiveData;
    public androidx.lifecycle.MutableLiveData eqLoadedLiveData;
    public androidx.lifecycle.MutableLiveData spatialAudioLiveData;

    public final EqModelImpl eqSettingModel = new EqModelImpl();

    @Override
    public final void onCleared() {
        EqModelImpl model = this.eqSettingModel;
        model.rcspController.removeBTRcspEventCallback(model.rcspEventCallback);
        HashMap devices1 = DeviceManager.devices;
        DeviceManager manager = DeviceManagerHolder.manager;
        manager.getClass();
        DeviceManager.removeListener(model.connectionStateCallback);
        DefaultDeviceCommManager btManager = manager.getCurrentCommManager();
        if(btManager != null) {
            btManager.getDeviceEqSetting().removeObserver(model.configCallback);
        }
    }




    public final androidx.lifecycle.MutableLiveData getCommonEq() {
        if (this.commonEqLiveData == null) {
            this.commonEqLiveData = new androidx.lifecycle.MutableLiveData();
            ResultListener f = new EqCallbackFactory(this,0);
            EqModelImpl model = this.eqSettingModel;
            model.fetchEq = f;

            HashMap devices1 = DeviceManager.devices;
            DefaultDeviceCommManager btManager
                    = DeviceManagerHolder.manager.getCurrentCommManager();
            if(btManager != null) {
                btManager.getDeviceEqSetting().observeForever(model.configCallback);
            }
        }

        return this.commonEqLiveData;
    }

    public final androidx.lifecycle.MutableLiveData getEqItems() {
        if (this.eqItemsLiveData == null) {
            this.eqItemsLiveData = new androidx.lifecycle.MutableLiveData();

            ArrayList list = new ArrayList<>();
            list.add(new EqItem(EqMode.STANDARD, false, false, "", 0));
            list.add(new EqItem(EqMode.BASS, false, false, "", 1));
            list.add(new EqItem(EqMode.VOCAL, false, false, "", 2));

            androidx.fragment.app.d_2 callback = new androidx.fragment.app.d_2(this, 5, list);
            EqModelImpl model = this.eqSettingModel;
            model.getClass();

            HashMap devices1 = DeviceManager.devices;
            String mac = DeviceManagerHolder.manager.currentDeviceMac;
            if(com.bumptech.glide.d_2.m0(mac)) {

                DeviceTaskRunnable runnable = new DeviceTaskRunnable(mac, 4, callback);

                new Thread(runnable).start();
            }
        }

        return this.eqItemsLiveData;
    }

    public final void renameEq(int index, String name) {
        androidx.lifecycle.LiveData liveData1 = this.eqItemsLiveData;
        if(this.eqItemsLiveData == null) return;

        List list = null;

        if(liveData1.getValue() != null && !((List)liveData1.getValue()).isEmpty()) {

            list = new ArrayList<>((Collection<? extends EqItem>) (List) liveData1.getValue());


            Iterator it = list.iterator();

            EqItem cur;
            while (it.hasNext()) {

                cur = (EqItem)it.next();

                if(cur.getIndex() == index){
                    cur.setEqName(name);
                    this.saveEq(index, cur.getGain(), name);
                    break;
                }
            }

            this.eqItemsLiveData.postValue(list);
        }

    }

    public final void saveEq(int index, int[] gain, String name) {
        int[] gain1 = Logger.defaultEqGains;
        EqModelImpl model = this.eqSettingModel;
        model.getClass();

        HashMap devices1 = DeviceManager.devices;
        String mac = DeviceManagerHolder.manager.currentDeviceMac;
        if(com.bumptech.glide.d_2.m0(mac)) {

            EqSaveRunnable runnable = new EqSaveRunnable(
                    mac, index, name, gain1, gain);

            new Thread(runnable).start();
        }
    }

    public final void fetchEqPreset(int presetId) {
        EqModelImpl model = this.eqSettingModel;
        // The saved preset reaches the view model through model.fetchEq.
        model.fetchEq(presetId, new DispatchCallback(3, model));
    }

    public final void setSpatialAudio(
            SpatialAudioMode mode) {
        EqModelImpl model = this.eqSettingModel;
        model.getClass();

        HashMap devices = DeviceManager.devices;
        DefaultDeviceCommManager commManager = DeviceManagerHolder.manager.getCurrentCommManager();
        if(commManager != null){
            SpatialAudioRequest request = new SpatialAudioRequest((byte)mode.value);

            SpatialAudioModeCallback callback = new SpatialAudioModeCallback(mode);
            commManager.sendRequest(request, callback);
        }
    }
}
