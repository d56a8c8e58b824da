/*
 * ViewModel of the EQ settings screen. It keeps the shown EQ list and the current preset in
 * LiveData and forwards changes to the device and to saved EQ records through EqModelImpl and
 * EqSaveRunnable. getEqItems seeds the list with three built-ins and starts a background task for
 * the current MAC. getCommonEq wires a kind-0 EqCallbackFactory, so EQ results mark the current
 * list item. Saved records are written or deleted on EqSaveRunnable.EXECUTOR, and only when the
 * current MAC passes com.bumptech.glide.d_2.m0. The list LiveData must exist and hold a value
 * before renameEq or deleteEq do anything.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.model.EqMode;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.EqModelImpl;
import app.device.ResultListener;
import app.device.SpatialAudioModeCallback;
import app.dispatch.DispatchCallback;
import app.model.EqPreset;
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
    public androidx.lifecycle.MutableLiveData<List<EqItem>> eqItemsLiveData;
    public androidx.lifecycle.MutableLiveData connectionData;
    public androidx.lifecycle.MutableLiveData spatialAudioData;

    public final EqModelImpl eqSettingModel = new EqModelImpl();

    @Override
    public final void onCleared() {
        EqModelImpl model = this.eqSettingModel;
        // Takes off each hook used by this screen: the RCSP event callback, the DeviceManager
        // listener and the EQ setting observer.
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
            // Kind 0 makes EQ results update both the preset and the checked list item. This is
            // wired only once, when the LiveData is first created.
            ResultListener f = new EqCallbackFactory(this,0);
            EqModelImpl model = this.eqSettingModel;
            model.fetchEq = f;

            HashMap devices1 = DeviceManager.devices;
            DefaultDeviceCommManager btManager
                    = DeviceManagerHolder.manager.getCurrentCommManager();
            if(btManager != null) {
                // observeForever needs the removeObserver in onCleared. With no comm manager at
                // this moment, no observer is added, and later calls will not add one because the
                // LiveData already exists.
                btManager.getDeviceEqSetting().observeForever(model.configCallback);
            }
        }

        return this.commonEqLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<List<EqItem>> getEqItems() {
        if (this.eqItemsLiveData == null) {
            this.eqItemsLiveData = new androidx.lifecycle.MutableLiveData();

            ArrayList list = new ArrayList<>();
            // The three built-ins take indices 0, 1 and 2.
            list.add(new EqItem(EqMode.STANDARD, false, false, "", 0));
            list.add(new EqItem(EqMode.BASS, false, false, "", 1));
            list.add(new EqItem(EqMode.VOCAL, false, false, "", 2));

            androidx.fragment.app.d_2 callback = new androidx.fragment.app.d_2(this, 5, list);
            EqModelImpl model = this.eqSettingModel;
            model.getClass();

            HashMap devices1 = DeviceManager.devices;
            String mac = DeviceManagerHolder.manager.currentDeviceMac;
            if(com.bumptech.glide.d_2.m0(mac)) {

                // The task runs on its own thread. When the MAC fails the check, no task starts
                // and the LiveData keeps no value.
                DeviceTaskRunnable runnable = new DeviceTaskRunnable(mac, 4, callback);

                new Thread(runnable).start();
            }
        }

        return this.eqItemsLiveData;
    }

    public final void renameEq(int index, String name) {
        androidx.lifecycle.LiveData liveData1 = this.eqItemsLiveData;
        // Nothing to rename before getEqItems has created the list.
        if(this.eqItemsLiveData == null) return;

        List list = null;

        if(liveData1.getValue() != null && !((List)liveData1.getValue()).isEmpty()) {

            list = new ArrayList<>((Collection<? extends EqItem>) (List) liveData1.getValue());


            Iterator it = list.iterator();

            EqItem cur;
            while (it.hasNext()) {

                cur = (EqItem)it.next();

                // Only the first item with that index is renamed and saved, together with its
                // current gains.
                if(cur.getIndex() == index){
                    cur.setEqName(name);
                    this.saveEq(index, cur.getGain(), name);
                    break;
                }
            }

            // A new list instance is posted even when no item matched. The matched EqItem itself
            // is changed in place.
            this.eqItemsLiveData.postValue(list);
        }

    }

    public final void saveEq(int index, int[] gain, String name) {
        int[] gain1 = EqMode.FREQUENCIES;
        EqModelImpl model = this.eqSettingModel;
        model.getClass();

        HashMap devices1 = DeviceManager.devices;
        String mac = DeviceManagerHolder.manager.currentDeviceMac;
        if(com.bumptech.glide.d_2.m0(mac)) {

            EqSaveRunnable runnable = new EqSaveRunnable(
                    mac, index, name, gain1, gain);

            // Runs off the calling thread; nothing is reported back and the list LiveData is not
            // touched here.
            EqSaveRunnable.EXECUTOR.execute(runnable);
        }
    }

    public final void fetchEqPreset(int presetId) {
        EqModelImpl model = this.eqSettingModel;
        // The saved preset becomes the current EQ and its gains are sent to the device.
        model.fetchEq(presetId, new EqCallbackFactory(this, 0));
    }

    public final void setSpatialMode(
            SpatialAudioMode mode) {
        EqModelImpl model = this.eqSettingModel;
        model.getClass();

        HashMap devices = DeviceManager.devices;
        DefaultDeviceCommManager commManager = DeviceManagerHolder.manager.getCurrentCommManager();
        if(commManager != null){
            // mode.value is narrowed to a byte. Without a current comm manager the change is
            // dropped silently.
            SpatialAudioRequest request = new SpatialAudioRequest((byte)mode.value);

            SpatialAudioModeCallback callback = new SpatialAudioModeCallback(mode);
            commManager.sendRequest(request, callback);
        }
    }

    /**
     * Keeps the gains the user saved for a custom EQ in the database and as the current EQ. The
     * name is taken from the list item, as a rename leaves the current EQ as it is.
     */
    public final void updatePreset(int index, int[] gains, String name) {
        if (this.eqItemsLiveData != null && this.eqItemsLiveData.getValue() != null) {
            for (EqItem item : this.eqItemsLiveData.getValue()) {
                if (item.getIndex() == index) {
                    // The last item with a matching index supplies the name; with no match the
                    // passed name is kept.
                    name = item.getEqName();
                }
            }
        }
        // Built-in presets are not kept in the database.
        if (index >= 32) {
            this.saveEq(index, gains, name);
        }
        EqPreset preset = new EqPreset();
        preset.index = index;
        preset.name = name;
        preset.gains = gains;
        // A fresh kind-0 factory applies the preset to the list and to commonEqLiveData, just as a
        // reported preset would.
        new EqCallbackFactory(this, 0).onResult(preset);
    }

    public final void selectCustomEq(int index) {
        this.fetchEqPreset(index);
    }

    /**
     * Removes a custom EQ from the list and the database. When it was the current EQ, the device
     * goes back to the standard preset.
     */
    public final void deleteEq(int index) {
        if (this.eqItemsLiveData == null || this.eqItemsLiveData.getValue() == null) return;
        List<EqItem> list = new ArrayList<>(this.eqItemsLiveData.getValue());
        // Every item with that index is removed.
        list.removeIf(new EqIndexPredicate(index));
        // A full list had no add item; the freed slot brings it back.
        EqItem last = list.get(list.size() - 1);
        if (!last.isAddEqItem()) {
            EqItem addItem = new EqItem(null, false, true, "");
            addItem.setIndex(last.getIndex() + 1);
            list.add(addItem);
        }
        this.eqItemsLiveData.postValue(list);

        // The shown list changes even when the MAC fails the check; only the stored record needs
        // it.
        String mac = DeviceManagerHolder.manager.currentDeviceMac;
        if (com.bumptech.glide.d_2.m0(mac)) {
            EqSaveRunnable.EXECUTOR.execute(new EqSaveRunnable(mac, index));
        }
        // Only deleting the EQ saved as current moves the device to STANDARD, and that choice is
        // saved before it is applied.
        if (EqModelImpl.getEqChecked() == index) {
            this.eqSettingModel.saveEqChecked(EqMode.STANDARD.getValue());
            this.eqSettingModel.applyEqMode(EqMode.STANDARD);
        }
    }
}
