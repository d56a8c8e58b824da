/*
 * Tracks Bluetooth link changes for the device list and home pages. The constructor registers the
 * router with DeviceManager and its RCSP callback with RCSPController. Link events from
 * onDeviceStateChanged and onBleConnection go to onLinkChanged. That method settles the pending
 * connect attempt or tells home the current device dropped, then refreshDeviceList builds and
 * posts a fresh list. viewModel and lastViewModel are set from outside and may be null, in which
 * case nothing is posted to that page. Every other callback except onAuthFinished just refreshes
 * the list.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.ArrayList;
import java.util.Iterator;

import app.bluetooth2.BleManager;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.DeviceStateListener;
import app.bluetooth2.ManagerHolderC;
import app.bluetooth2.RcspEventCallback;
import app.bluetooth.task.DeviceTaskRunnable;
import app.devices.ConnectTimeoutTask;
import app.model.DeviceConnectionState;
import app.viewmodel.ViewModelHolder;
import ble.BleDevice;
import spp.SppConnection;

/**
 * 设备列表页的连接状态：刷新列表、跟踪正在连接的设备，并把断开通知给首页。
 * <p>
 * pendingDevice holds the address the chosen link reports (classic MAC or BLE address) and the
 * connecting dialog's task.
 */
public final class DeviceEventRouter implements DeviceStateListener {

    /**
     * Built with the router itself so RCSP events can reach it; registered once, in the
     * constructor.
     */
    public final RcspEventCallback rcspCallback = new RcspEventCallback(1, this);
    /**
     * A raw Pair of the address (first) and the ConnectTimeoutTask (second), so both are cast at
     * use. It is null when no connect is in progress.
     */
    public Pair pendingDevice;
    /** The device list page; receives the list. */
    public ViewModelHolder viewModel;
    /** The home page; hears when the device in use is lost. */
    public ViewModelHolder lastViewModel;
    public boolean reconnecting;

    /**
     * Registers before any event can arrive. Until viewModel is set, refreshes build the list but
     * post it nowhere.
     */
    public DeviceEventRouter() {
        DeviceManager.addListener(this);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    /**
     * Marks each saved device connected or not from the state of its link, and hands the list to
     * the device list page.
     */
    public void refreshDeviceList() {
        // Read once per refresh. The SPP and BLE connection maps consulted below belong to this
        // manager.
        DeviceManager manager = DeviceManagerHolder.manager;
        BluetoothDevice using = RCSPController.getInstance().getUsingDevice();
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (Object o : DeviceManager.getAllDevices()) {
            DeviceInfo info = (DeviceInfo) o;
            // The connection type comes from the product id. Type 1 checks the RCSP in-use device,
            // 2 an SPP connection keyed by classic MAC, and 3 a BLE device keyed by BLE address;
            // any other type checks the BleManager state map. An unknown product id gives null,
            // and the device stays not connected.
            DeviceConnectionState state = DeviceConnectionState.fromProductId(info.getProductId());
            boolean connected = false;
            // Only the one RCSP in-use device can count as connected. A null in-use device means
            // none do.
            if (state != null && state.getConnectionType() == 1) {
                connected = using != null && using.getAddress().equals(info.getMac());
            } else if (state != null && state.getConnectionType() == 2) {
                SppConnection connection = (SppConnection) manager.sppConnections.get(info.getMac());
                connected = connection != null && connection.connected;
            } else if (state != null && state.getConnectionType() == 3) {
                BleDevice bleDevice = (BleDevice) manager.bleConnections.get(info.getBleMac());
                connected = bleDevice != null && bleDevice.connected;
            } else if (state != null) {
                BleManager bleManager = ManagerHolderC.INSTANCE;
                // Integer.valueOf(2).equals makes a missing entry give false instead of throwing
                // on unboxing; only state 2 counts as connected.
                connected = Integer.valueOf(2).equals(bleManager.connectionStates.get(info.getBleMac()));
            }
            info.setConnected(connected);
            items.add(new DeviceListItem(info));
        }
        // postValue lets refreshes run off the main thread. Several quick posts can merge, so only
        // the last list is delivered.
        if (viewModel != null) {
            viewModel.viewModel.deviceLiveData.postValue(items);
        }
    }

    /**
     * The device being connected is up: it becomes the current device, its dialog closes and Home
     * shows the device page.
     */
    public void notifyPendingConnected() {
        // Copied to a local and the field cleared first, so a repeat call or a later link event
        // finds nothing pending and does nothing.
        Pair pending = pendingDevice;
        if (pending == null) return;
        pendingDevice = null;
        // The pending address may be the classic MAC or the BLE address, and findDevice matches
        // either.
        DeviceInfo info = findDevice((String) pending.first);
        if (info != null) {
            // As the list page does once its device is up: current device, dialog closed, device page shown.
            new DeviceTaskRunnable(pending.second, 7, info.getMac()).run();
        } else {
            ((ConnectTimeoutTask) pending.second).dismissConnectingDialog();
        }
        // Runs in both branches, so the list shows the new state even when the device was not
        // found.
        refreshDeviceList();
    }

    /**
     * For the pending address, state 2 completes the connect, 1 refreshes and keeps waiting, and
     * any other state ends the attempt. For example, with pending "AA", an event ("AA", 1) leaves
     * it pending and a later ("AA", 2) calls notifyPendingConnected. For any other address, state
     * 0 on the current device tells home the device was lost.
     */
    private void onLinkChanged(String address, int state) {
        Pair pending = pendingDevice;
        if (pending != null && address.equals(pending.first)) {
            if (state == 2) {
                // Returns at once because notifyPendingConnected refreshes the list itself;
                // falling through would refresh twice.
                notifyPendingConnected();
                return;
            }
            if (state == 1) {
                refreshDeviceList();
                return;
            }
            // Cleared before the task runs, so a late event for this address cannot run it again.
            pendingDevice = null;
            // Closes the dialog with the failure notice.
            ((ConnectTimeoutTask) pending.second).run();
        } else if (state == 0 && lastViewModel != null) {
            DeviceInfo current = DeviceManagerHolder.manager.getCurrentDeviceInfo();
            // Either address of the current device counts, since SPP and BLE events report
            // different ones.
            if (current != null && (address.equals(current.getMac()) || address.equals(current.getBleMac()))) {
                lastViewModel.viewModel.connectionLiveData.postValue(false);
            }
        }
        refreshDeviceList();
    }

    /**
     * A linear scan over all saved devices. It returns the first whose classic or BLE address
     * equals the given one, or null.
     */
    private static DeviceInfo findDevice(String address) {
        for (Iterator it = DeviceManager.getAllDevices().iterator(); it.hasNext(); ) {
            DeviceInfo info = (DeviceInfo) it.next();
            if (address.equals(info.getMac()) || address.equals(info.getBleMac())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void onDeviceStateChanged(SppConnection info, int status) {
        // SPP events report the classic MAC.
        onLinkChanged(info.getMac(), status);
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        // BLE events report the device's BLE address.
        onLinkChanged(device.getAddress(), status);
    }

    @Override
    public void onScanFinished() {
        refreshDeviceList();
    }

    @Override
    public void onProfilesReady() {
        refreshDeviceList();
    }

    @Override
    public void onProfilesLost() {
        refreshDeviceList();
    }

    @Override
    public void onAuthStarted() {
        refreshDeviceList();
    }

    /**
     * Left empty, so finishing authentication does not refresh the list, unlike onAuthStarted.
     */
    @Override
    public void onAuthFinished() {
    }
}
