/*
 * ViewModel that turns screen actions into commands for the current device, choosing a transport
 * from DeviceManager's current connection type. Types 2 and 3 go through the
 * DefaultDeviceCommManager bound on the DeviceModel. Type 1 goes through DeviceModel.sendCommand
 * with a custom command built by CommandBuilder. A null type sends nothing. refreshConnectionState
 * is the only place in this class that binds model.commManager and hangs the model's six observers
 * on it, so the type 2 and 3 paths do nothing until it has run while connected. onCleared takes
 * those observers off again.
 */
package app.viewmodel;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.ViewModel;

import app.model.DeviceConnectionState;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.media.MediaActionCallback;
import app.device.CancelTimedShutdownCallback;
import app.device.DeviceModel;
import app.model.DualConnectState;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AutoShutdownRequest;
import com.galvozo.devicemanager.cmd.request.ClearPairRecordRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.data.DeviceInfo;

import app.util.Logger;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

public final class DeviceController extends ViewModel {

    /**
     * Created lazily by getConnectedState. getStateLiveData and getDeviceLiveData return this same
     * instance, so all three observe one connection state.
     */
    public androidx.lifecycle.MutableLiveData connectedLiveData;
    /**
     * Not created in this class. DeviceCallback posts into these by mode, so each must be set
     * before a result of its mode arrives.
     */
    public androidx.lifecycle.MutableLiveData batteryLiveData;
    public androidx.lifecycle.MutableLiveData callbackData;
    public androidx.lifecycle.MutableLiveData modeData;
    public androidx.lifecycle.MutableLiveData statusData;
    public androidx.lifecycle.MutableLiveData switchData;
    public androidx.lifecycle.MutableLiveData shutdownTimeLiveData;


    /**
     * Holds the listeners, the bound comm manager and sendCommand that every request method below
     * goes through.
     */
    public final DeviceModel deviceModel;

    public DeviceController() {
        super();
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState type =
                DeviceManagerHolder.manager.getCurrentDeviceType();
        if(type == null){
            DeviceModel deviceModel =
                    new DeviceModel();
            this.deviceModel = deviceModel;
        }else if(type.getConnectionType() == 3){
            DeviceModel deviceModel =
                    new DeviceModel();
            this.deviceModel = deviceModel;
        }else {
            DeviceModel deviceModel =
                    new DeviceModel();
            this.deviceModel = deviceModel;
        }
    }

    @Override
    public final void onCleared() {
        DeviceModel model = this.deviceModel;
        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceManagerHolder.manager.getClass();
        // The model's own listeners come off DeviceManager and RCSPController first. The comm
        // manager's observers need a separate pass because observeForever ties them to no
        // lifecycle.
        DeviceManager.removeListener(model.rcspCallback);
        RCSPController.getInstance().removeBTRcspEventCallback(model.rcspEventCallback);
        // Null when refreshConnectionState never bound a manager, for example for a type 1 device
        // or one that was never connected.
        if(model.commManager != null) {
            unbindCommManager(model);
        }
    }

    /** Takes the page's observers off the comm manager it has bound and drops it. */
    private static void unbindCommManager(DeviceModel model) {
        DefaultDeviceCommManager commManager = model.commManager;
        // Each observer is removed from the same LiveData it was added to in
        // refreshConnectionState. Removing it from any other one would leave the original
        // attached.
        commManager.getDevicePower().removeObserver(model.connectionCallback);
        commManager.getDeviceAncMode().removeObserver(model.eqCallback);
        commManager.getDeviceWorkMode().removeObserver(model.mediaCallback);
        commManager.getDeviceOneDragTwo().removeObserver(model.volumeCallback);
        commManager.getDeviceSleepMode().removeObserver(model.modeCallback);
        commManager.getDeviceShutdownTime().removeObserver(model.batteryCallback);
        // Clearing the field lets the next refreshConnectionState bind the current manager afresh.
        model.commManager = null;
    }

    public final void requestAutoShutdown() {
        DeviceModel model = this.deviceModel;
        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState state
                = DeviceManagerHolder.manager.getCurrentDeviceType();
        if(state == null){
            return;
        }else if(state.getConnectionType() == 3 || state.getConnectionType() == 2){
            DefaultDeviceCommManager commManager = model.commManager;
            // With no bound manager yet, the request is dropped without any result.
            if(commManager != null){
                commManager.sendRequest(new AutoShutdownRequest((byte)-1), new CancelTimedShutdownCallback(model));
            }
        }else if(state.getConnectionType() == 1){
            byte []data = new byte[0];
            CommandBase cmd = CommandBuilder.buildCustomCmd(data);
            MediaActionCallback resultListener = new MediaActionCallback(29, model);
            model.sendCommand(cmd, resultListener);
        }
    }

    public final void clearPairRecords() {
        DeviceModel model = this.deviceModel;
        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();
        if(state == null){
            return;
        }else if(state.getConnectionType() == 3 || state.getConnectionType() == 2){
            DeviceCommManager commManager = model.commManager;
            if(commManager != null){

                // Sent without a callback, so no answer comes back to this ViewModel.
                commManager.sendRequest(new ClearPairRecordRequest());
            }
        }else if(state.getConnectionType() == 1){
            byte []data = new byte[0];
            CommandBase cmd = CommandBuilder.buildCustomCmd(data);
            model.sendCommand(cmd, null);
        }
    }


    public final void deleteAlarm(AlarmInfo alarmInfo) {
        DeviceModel model = this.deviceModel;

        model.getClass();
        // Unlike most requests, this one skips the connection-type check. The alarm id is narrowed
        // to one byte, so id 200 is sent as -56 and id 256 wraps to 0.
        byte []data = new byte[]{7,(byte)-2 ,(byte)alarmInfo.getId()};
        CommandBase cmd = CommandBuilder.buildCustomCmd(data);
        MediaActionCallback resultListener = new MediaActionCallback(3,model);
        model.sendCommand(cmd, resultListener);
    }

    public final void refreshDeviceInfo() {

        DeviceModel model = this.deviceModel;

        model.getClass();
        model.sendCommand(CommandBuilder.buildCustomCmd(new byte[0]), null);
    }

    public final androidx.lifecycle.MutableLiveData getConnectedState() {

        // Created once. Later calls return the same LiveData and wire no new DeviceCallback, so
        // model.connectionListener keeps the first one.
        if (this.connectedLiveData == null) {
            this.connectedLiveData = new androidx.lifecycle.MutableLiveData();
            DeviceCallback callback = new DeviceCallback(this,2);
            DeviceModel model = this.deviceModel;
            // From here on, each result the model hands to connectionListener is posted as a
            // Boolean into connectedLiveData.
            model.connectionListener = callback;
        }

        return connectedLiveData;
    }


    public final void refreshConnectionState() {

        DeviceModel model = this.deviceModel;

        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceManager manager = DeviceManagerHolder.manager;
        DeviceInfo deviceInfo = manager.getCurrentDeviceInfo();
        DeviceConnectionState state = manager.getCurrentDeviceType();
        // Without both the stored device info and its type, the device counts as disconnected.
        if(deviceInfo != null && state != null){
            if(state.getConnectionType() == 3 || state.getConnectionType() == 2){
                // Type 3 is checked with isBleConnected and type 2 with isSppConnected.
                boolean connected = state.getConnectionType() == 3 ? manager.isBleConnected() : manager.isSppConnected();
                // If DeviceManager now holds a different comm manager, the old one's observers are
                // removed first. Otherwise the previous device's manager would keep feeding this
                // model.
                if(model.commManager != null && model.commManager != manager.getCurrentCommManager()){
                    unbindCommManager(model);
                }
                model.notifyConnection(connected);
                // Binding happens once per manager. For example, a first connected call binds
                // manager A; a repeat call with A changes nothing; a call after a switch to B
                // unbinds A and then binds B. A disconnected call leaves an existing binding in
                // place.
                if(model.commManager == null && connected){

                    DefaultDeviceCommManager btDevice =
                            manager.getCurrentCommManager();
                    model.commManager = btDevice;

                    // These six are removed only in unbindCommManager, which runs from onCleared
                    // and on a manager change.
                    btDevice.getDevicePower().observeForever(model.connectionCallback);
                    btDevice.getDeviceAncMode().observeForever(model.eqCallback);
                    btDevice.getDeviceWorkMode().observeForever(model.mediaCallback);
                    btDevice.getDeviceOneDragTwo().observeForever(model.volumeCallback);
                    btDevice.getDeviceSleepMode().observeForever(model.modeCallback);
                    btDevice.getDeviceShutdownTime().observeForever(model.batteryCallback);
                }
            }else if(state.getConnectionType() == 1){
                BluetoothDevice mConnectedDevice = RCSPController.getInstance().getUsingDevice();
                // Type 1 counts as connected only when RCSPController's device in use has the
                // stored MAC. The address is compared with String.equals, so letter case must
                // match; no device in use reports false.
                boolean connected = (mConnectedDevice != null && mConnectedDevice.getAddress().equals(deviceInfo.getMac()));
                model.notifyConnection(connected);
            }else
                model.notifyConnection(false);
        }else {
            model.notifyConnection(false);
        }
    }

    // more settings, dual connection, factory reset
    /**
     * Re-reads the connection state of the current device (binding its comm manager when needed);
     * the screens' connection observers then query the device's settings.
     */
    public final void refresh() {
        refreshConnectionState();
    }

    public final void requestOneDragTwo() {
        DeviceModel model = this.deviceModel;
        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();
        if(state == null){
            return;
        }else if(state.getConnectionType() == 3 || state.getConnectionType() == 2){
            DeviceCommManager commManager = model.commManager;
            if(commManager != null){
                // No callback is passed. This model listens to the manager's getDeviceOneDragTwo
                // LiveData through volumeCallback, bound in refreshConnectionState.
                commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireOneDragTwo());
            }
        }else if(state.getConnectionType() == 1){
            byte []data = new byte[0];
            CommandBase cmd = CommandBuilder.buildCustomCmd(data);
            model.sendCommand(cmd, null);
        }
    }

    public final void saveAlarm(AlarmInfo alarmInfo) {
        DeviceModel model = this.deviceModel;
        model.getClass();
        // Eight bytes: two leading constants, then id, on/off flag, ring value, hour, minute, and
        // the repeat days packed by convertRepeatDaysToByte. Each is narrowed to a byte. For
        // example, id 2, on, ring 1 at 7:30 gives [7, -3, 2, 1, 1, 7, 30, days].
        byte[] data = new byte[] {
                (byte)7,
                (byte)-3,
                (byte)alarmInfo.getId(),
                (alarmInfo.getIsChecked()) ? (byte)1 : (byte)0,
                (byte)alarmInfo.getAlarmRing().value,
                (byte)alarmInfo.getHour(),
                (byte)alarmInfo.getMinute(),
                (byte)AlarmInfo.convertRepeatDaysToByte(alarmInfo.getRepeatDays())};
        Logger.log("DeviceModelImpl", "saveAlarm 8 " + Arrays.toString(data));

        CommandBase cmd = CommandBuilder.buildCustomCmd(data);
        MediaActionCallback resultListener = new MediaActionCallback(27, model);
        model.sendCommand(cmd, resultListener);
    }

    // alarm
    public androidx.lifecycle.MutableLiveData alarmInfoLiveData;
    /** Alarms taken off the list that saveAlarms has yet to delete on the device. */
    private final List<AlarmInfo> removedAlarms = new ArrayList<>();

    /** The connection state of the current device (true = connected). */
    public final androidx.lifecycle.MutableLiveData getStateLiveData() {
        return getConnectedState();
    }

    /** Writes a changed alarm (e.g. its switch) to the device, which answers with its list. */
    public final void updateAlarm(AlarmInfo alarmInfo) {
        saveAlarm(alarmInfo);
    }

    /** Takes the alarm off the shown list at once; saveAlarms deletes it on the device. */
    public final void removeAlarm(AlarmInfo alarmInfo) {
        // The alarm is queued even when no list is shown, so a later saveAlarms still deletes it.
        // Removing the same alarm twice queues it twice and sends two deletes.
        removedAlarms.add(alarmInfo);
        if (alarmInfoLiveData != null && alarmInfoLiveData.getValue() != null) {
            // A copy is edited and set, so observers get a new list instance. setValue requires
            // the main thread.
            List<AlarmInfo> alarms = new ArrayList<>((List<AlarmInfo>) alarmInfoLiveData.getValue());
            // Matching uses AlarmInfo.equals. If nothing matches, the shown list is unchanged but
            // the delete is still queued.
            alarms.remove(alarmInfo);
            alarmInfoLiveData.setValue(alarms);
        }
    }

    /** Deletes the removed alarms on the device, which answers with its list. */
    public final void saveAlarms() {
        for (AlarmInfo alarmInfo : removedAlarms) {
            deleteAlarm(alarmInfo);
        }
        // The queue is emptied after sending, so a second call sends nothing.
        removedAlarms.clear();
    }

    public final void setWorkMode(
            DualConnectState workMode) {

        DeviceModel model = this.deviceModel;

        model.getClass();
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();

        if(state == null){
            return;
        }else {
            if(state.getConnectionType() == 3 || state.getConnectionType() == 2){
                if(model.commManager != null){

                    // Only DualConnectState.ON maps to 1; every other state, null included, maps
                    // to 0.
                    byte a = (workMode == DualConnectState.ON) ? (byte)1 : (byte)0;
                    WorkModeRequest request = new WorkModeRequest(a);
                    model.commManager.sendRequest(request);
                }
            }
            else if(state.getConnectionType() == 1){
                // Type 1 carries the same flag after a leading 8, with no reply listener.
                CommandBase cmd = CommandBuilder.buildCustomCmd(new byte[]{8, (workMode == DualConnectState.ON) ? (byte)1 : (byte)0});
                model.sendCommand(cmd, null);
            }
        }
    }

    public final void syncTime() {
        DeviceModel model = this.deviceModel;
        model.getClass();
        // Seconds since the epoch; the low 32 bits are sent big-endian after a leading 10. For
        // example, 1700000000 = 0x6553F100 gives [10, 101, 83, -15, 0].
        long time = System.currentTimeMillis() / 1000L;

        CommandBase cmd = CommandBuilder.buildCustomCmd(new byte[]{10, (byte) (time >> 24), (byte) (time >> 16), (byte) (time >> 8), (byte) time});
        model.sendCommand(cmd, null);
    }

    // home
    /** The connection state of the current device (true = connected); Home reacts to it. */
    public final androidx.lifecycle.MutableLiveData getDeviceLiveData() {
        return getConnectedState();
    }

    /** The device reported a failed time sync ([10, 0]): the time is sent again. */
    public final void retrySync() {
        syncTime();
    }

    /** Asks the current device for its sleep mode; the answer reaches modeListener and SleepModeEvent. */
    public final void requestSleepData() {
        DeviceModel model = this.deviceModel;
        DeviceConnectionState state = DeviceManagerHolder.manager.getCurrentDeviceType();
        if (state == null) {
            return;
        } else if (state.getConnectionType() == 3 || state.getConnectionType() == 2) {
            DeviceCommManager commManager = model.commManager;
            if (commManager != null) {
                commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireSleepMode());
            }
        } else if (state.getConnectionType() == 1) {
            model.sendCommand(CommandBuilder.buildCustomCmd(new byte[0]), null);
        }
    }

    /**
     * Renames the current device. An RCSP device takes the name over the link and the app keeps it
     * once the device accepts it; for other devices the app keeps the name itself.
     */
    public final void renameDevice(String name, app.ime.ResetObserver callback) {
        DeviceManager manager = DeviceManagerHolder.manager;
        DeviceInfo info = manager.getCurrentDeviceInfo();
        DeviceConnectionState state = manager.getCurrentDeviceType();
        if (info == null || state == null) {
            // A missing device or type reports failure at once. The callback is used on every
            // path, so it must not be null.
            callback.onResult(false);
        } else if (state.getConnectionType() == 1) {
            RCSPController controller = RCSPController.getInstance();
            // The outcome reaches the callback later, through AutoShutdownSaveCallback, which
            // keeps the new name.
            controller.configDeviceName(controller.getUsingDevice(), name, new app.device.AutoShutdownSaveCallback(name, callback));
        } else {
            // Only the name stored by DeviceManager for this MAC changes; nothing is sent to the
            // device.
            manager.renameDevice(info.getMac(), name);
            // The connection observer shows the stored name again.
            refreshConnectionState();
            callback.onResult(true);
        }
    }
}
