/*
 * Collects scan results of known products into two maps keyed by classic and BLE address,
 * publishes the growing list through pendingAction, and completes a pending connection attempt
 * when its SPP or BLE event arrives. Registration with the device manager and the RCSP controller
 * happens in the constructor. An attempt is set up by putting the address to watch and the task to
 * notify into pendingDevice. State 2 marks the stored info connected, adds it to the device
 * manager, posts an update and schedules the success task a second later; any other state reports
 * failure.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.BleAdvMsg;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;

import app.bluetooth2.BleManager;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.DeviceStateListener;
import app.bluetooth2.ManagerHolderC;
import app.bluetooth2.RcspEventCallback;
import app.model.DeviceConnectionState;
import app.bluetooth.task.DeviceTaskRunnable;
import spp.SppConnection;
import app.scheduler.AppScheduler;
import app.ui.listener.DeviceConnectFailTask;

import app.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 扫描到的设备的连接状态处理。
 */
public final class DeviceScanModel implements DeviceStateListener, BleManager.ScanResultListener {

    public final BleManager manager = ManagerHolderC.INSTANCE;
    /**
     * Insertion order is kept, so the list sent to pendingAction follows the order in which
     * devices were first seen.
     */
    public final LinkedHashMap<String, DeviceInfo> sppDevices = new LinkedHashMap<>();
    /**
     * Holds the same DeviceInfo objects as sppDevices, so setConnected through either map is
     * visible through both.
     */
    public final LinkedHashMap<String, DeviceInfo> bleDevices = new LinkedHashMap<>();
    public final RcspEventCallback rcspEventCallback;
    public MultiActionCallback pendingAction;
    /**
     * The first element is compared with the event's address: the classic MAC for SPP events, the
     * BLE address for BLE events.
     */
    public Pair<String, DeviceConnectFailTask> pendingDevice;
    public int connectingState = 0;
    /** Only this product id is listed; 0 lists every product of the registry. */
    public int filterPid;

    public DeviceScanModel() {
        rcspEventCallback = new RcspEventCallback(3, this);
        ((DeviceManager) DeviceManagerHolder.manager).addListener(this);
        RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
    }

    @Override
    public void onProfilesReady() {
    }

    @Override
    public void onProfilesLost() {
    }

    @Override
    public void onDeviceStateChanged(SppConnection device, int state) {
        Logger.log("DeviceScanModelImpl", "onSppConnection mac = " + device.getMac() + " state = " + state);

        // Events with no pending attempt, or for another device, are ignored and leave
        // pendingDevice untouched.
        if (pendingDevice == null) return;
        String mac = device.getMac();
        if (!pendingDevice.first.equals(mac)) return;
        DeviceConnectFailTask listener = pendingDevice.second;
        // A pending entry without a task returns before the clear at the end, so it stays set.
        if (listener == null)
            return;
        if (state == 2) { // CONNECTED
            // If this MAC was never scanned, nothing is added to the manager, but the success task
            // is still scheduled.
            DeviceInfo info = sppDevices.get(device.getMac());
            if (info != null) {
                info.setConnected(true);
                ((DeviceManager) DeviceManagerHolder.manager).addDevice(info);
                ((DeviceManager) DeviceManagerHolder.manager).postDeviceUpdate(info);
            }
            // DeviceTaskRunnable tag 6 carries the task and its device name and runs after a 1000
            // ms delay.
            AppScheduler.instance.postDelayed(
                    new DeviceTaskRunnable(listener,6, listener.deviceName),
                    1000L
            );
        } else {
            // As in the BLE path, pendingDevice is cleared after either outcome, so only the
            // first SPP event for the pending device is acted on.
            listener.onConnectFailed();
        }
        pendingDevice = null;
    }

    @Override
    public void onAuthStarted() {
    }

    @Override
    public void onAuthFinished() {
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onScanState(int state) {
    }

    /**
     * A device of a known product is listed once, under the classic MAC from its advertisement
     * and under its BLE address; the whole list then goes to pendingAction.
     */
    @Override
    public void onScanResult(BluetoothDevice device, BleAdvMsg advMsg) {
        DeviceConnectionState state = DeviceConnectionState.fromProductId(advMsg.productId);
        // An unknown product id yields null and is skipped; for example, filterPid 0 lets any
        // registered product through, while filterPid 5 lets only productId 5 through.
        if (state == null || (filterPid != 0 && filterPid != advMsg.productId)) return;
        // Advertisements without a classic MAC are skipped, and a MAC already listed is not added
        // again, so repeated advertisements do not resend the list.
        if (advMsg.edrMac == null || sppDevices.containsKey(advMsg.edrMac)) return;
        DeviceInfo info = new DeviceInfo();
        info.setMac(advMsg.edrMac);
        info.setBleMac(device.getAddress());
        info.setProductId(advMsg.productId);
        info.setProductName(state.getName());
        // Falls back to the product name when the device reports no name.
        info.setDeviceName(device.getName() != null ? device.getName() : state.getName());
        info.setImageResId(state.getImageResId());
        sppDevices.put(info.getMac(), info);
        bleDevices.put(info.getBleMac(), info);
        // The whole list is rebuilt from sppDevices on every new device, not only the new entry.
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo item : sppDevices.values()) {
            items.add(new DeviceListItem(item));
        }
        if (pendingAction != null) {
            pendingAction.onSuccess(items);
        }
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int state) {
        Logger.log("DeviceScanModelImpl", "onBleConnection mac = " + device.getAddress() + " state = " + state);
        if (pendingDevice == null) return;
        String mac = device.getAddress();
        // Matched on the BLE address, so for BLE connections pendingDevice must hold the BLE
        // address rather than the classic MAC.
        if (!pendingDevice.first.equals(mac)) return;
        DeviceConnectFailTask listener = pendingDevice.second;
        if (listener == null)
            return;
        if (state == 2) { // CONNECTED
            DeviceInfo info = bleDevices.get(device.getAddress());
            if (info != null) {
                info.setConnected(true);
                ((DeviceManager) DeviceManagerHolder.manager).addDevice(info);
                ((DeviceManager) DeviceManagerHolder.manager).postDeviceUpdate(info);
            }
            AppScheduler.instance.postDelayed(
                    new DeviceTaskRunnable(listener,6, listener.deviceName),
                    1000L
            );
        } else {
            listener.onConnectFailed();
        }
        pendingDevice = null;
    }

}
