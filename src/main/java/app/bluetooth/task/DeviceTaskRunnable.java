/*
 * Runs one of several deferred device and Bluetooth jobs as a Runnable, picked by an integer task
 * type and fed by two untyped objects whose concrete classes depend on that type. Types 1 and 2
 * add or remove a stored device record, and type 3 fires a pending connect-failure callback. Type
 * 4 loads saved equalizer entries and type 5 starts a firmware-upgrade connection. Type 6 and the
 * default branch finish a successful connection by changing screens, then bonding or connecting
 * profiles, and type 0 hands its pair to ReadFileThread. The instance holds no mutable state, so
 * it only carries what each run call needs.
 */
package app.bluetooth.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.DeviceInfoEntity;
import com.alrino.audio.database.entity.EqInfoEntity;
import com.alrino.audio.ui.DeviceScanActivity;
import com.alrino.audio.ui.HomeActivity;

import app.firmware.SLFirmwareUpgradeModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.room.Room;

import databinding.HomeBinding;

import app.bluetooth2.BleManager;
import app.bluetooth2.BluetoothManagerHolder;
import app.bluetooth2.ManagerHolderC;
import app.bluetooth2.BtConnectionManager;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.device.DeviceScanModel;
import app.device.DeviceUpgradeModel;
import app.device.ResultListener;

import app.ui.listener.DeviceConnectFailTask;

import util.StringUtils;

import app.devices.ConnectTimeoutTask;
import app.devices.DeviceListFragment;

import app.bluetooth.FirmwareUpgrader;
import app.scheduler.AppScheduler;

public final class DeviceTaskRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 through 6 have their own case, and any other value, such as 7
     * or -1, falls to the default connection-success path.
     */
    public final int taskType;
    /**
     * Cast in run to a class fixed by taskType, as is payload; a mismatch, such as a String owner
     * with taskType 1, throws ClassCastException when the task runs, not when it is built.
     */
    public final Object owner;
    public final Object payload;

    /**
     * Owner comes first and the task type second, unlike the field order, so callers must pass
     * arguments in this order.
     */
    public DeviceTaskRunnable(Object owner, int taskType, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ReadFileThread.a((ReadFileThread) owner, (BaseError) payload);

                break;
            case 1:
                DeviceManager deviceManagerAdd = (DeviceManager) owner;
                DeviceInfo deviceInfo = (DeviceInfo) payload;

                // Wraps the DeviceInfo in a new entity and stores it through the DAO on whichever
                // thread runs this task.
                deviceManagerAdd.database.deviceInfoDao().addDevice(new DeviceInfoEntity(deviceInfo));

                break;

            case 2:
                DeviceManager deviceManagerRemove = (DeviceManager) owner;
                String mac = (String) payload;

                HashMap caches = DeviceManager.devices;

                // The entity carries only the MAC when it is handed to removeDevice.
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();

                deviceInfoEntity.setMac(mac);

                deviceManagerRemove.database.deviceInfoDao().removeDevice(deviceInfoEntity);

                // The address is also dropped from the Bluetooth library's history list, so the
                // device leaves both the database and that list.
                DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(mac);

                break;

            case 3:
                DeviceScanModel deviceScanModel = (DeviceScanModel) owner;
                DeviceInfo connectedDeviceInfo = (DeviceInfo) payload;

                BleManager bleManager = ManagerHolderC.INSTANCE;

                String bleMac = connectedDeviceInfo.getBleMac();

                boolean connected;

                // When this check on the BLE MAC fails, the device counts as not connected without
                // the state map being read.
                if (com.bumptech.glide.d_2.m0(bleMac)) {
                    Integer state = (Integer) bleManager.connectionStates.get(bleMac);

                    // A missing entry counts as state 0, and only a stored 2 counts as connected,
                    // so states 0 and 1 both lead to the failure callback.
                    connected = (state == null ? Integer.valueOf(0) : state).intValue() == 2;
                } else {
                    connected = false;
                }

                if (!connected) {
                    // The failure callback is the second element of the pending pair; a null pair
                    // or a null second element means nothing is notified.
                    Pair pendingDevice = deviceScanModel.pendingDevice;

                    if (pendingDevice != null) {
                        DeviceConnectFailTask pendingDeviceFailTask = (DeviceConnectFailTask) pendingDevice.second;

                        if (pendingDeviceFailTask != null) {
                            pendingDeviceFailTask.onConnectFailed();
                        }
                    }
                }

                break;
            case 4:
                String macC = (String) owner;
                ResultListener resultListener = (ResultListener) payload;

                // A new Room handle to app_database is built for this one query and closed before
                // the result is handed to the listener.
                AppDatabase databaseC = (AppDatabase) Room.databaseBuilder(StringUtils.appContext, AppDatabase.class, "app_database").build();

                ArrayList baseEqInfoList = new ArrayList<>();

                List<EqInfoEntity> eqInfoList = databaseC.eqInfoDao().getEqInfoList(macC);

                // A null list from the DAO gives the listener an empty list rather than null.
                if (eqInfoList != null) {
                    baseEqInfoList.addAll(eqInfoList);
                }

                databaseC.close();

                resultListener.onResult(baseEqInfoList);

                break;
            case 5:
                SLFirmwareUpgradeModelImpl deviceUpgradeCallback = (SLFirmwareUpgradeModelImpl) owner;

                BluetoothDevice bluetoothDeviceC = (BluetoothDevice) payload;

                // The model's upgrader field must hold a FirmwareUpgrader, and the model itself is
                // passed as the callback for the connection it starts by address.
                FirmwareUpgrader deviceUpgrader = (FirmwareUpgrader) deviceUpgradeCallback.upgrader;

                bluetoothDeviceC.getName();

                deviceUpgrader.connect(bluetoothDeviceC.getAddress(), deviceUpgradeCallback);

                break;
            case 6: {
                DeviceConnectFailTask deviceFailTaskC = (DeviceConnectFailTask) owner;

                String macAddress = (String) payload;

                HashMap deviceCache = DeviceManager.devices;

                // The address becomes the current device before the scan screen closes and
                // HomeActivity is started with the first_connection extra.
                DeviceManagerHolder.manager.setCurrentDevice(macAddress);

                DeviceScanActivity scanActivity = deviceFailTaskC.activity;

                scanActivity.loadingDialog.dismiss();
                scanActivity.finish();

                Intent intent = new Intent(scanActivity, HomeActivity.class);

                intent.putExtra("first_connection", "first_connection_value");

                scanActivity.startActivity(intent);

                // Bonding steps only run when this check on the address fails; otherwise the
                // branch ends after the screen change.
                if (!com.bumptech.glide.d_2.o0(macAddress)) {
                    Set<BluetoothDevice> bondedDevices = new HashSet<>();
                    // Without an adapter the empty set stays in place, so the address is treated
                    // as not bonded.
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (defaultAdapter != null) {
                        bondedDevices = defaultAdapter.getBondedDevices();
                    }

                    boolean bonded = false;

                    // A null result from getBondedDevices is handled like an empty set; addresses
                    // are matched with equals, so their letter case must agree exactly.
                    if (bondedDevices != null && !bondedDevices.isEmpty()) {
                        Iterator<BluetoothDevice> iterator = bondedDevices.iterator();

                        while (iterator.hasNext()) {
                            if (iterator.next().getAddress().equals(macAddress)) {
                                bonded = true;
                                break;
                            }
                        }
                    }

                    // An unbonded address starts bonding only if a non-null device comes back for
                    // it; a bonded one has its profiles connected instead, never both.
                    if (!bonded) {
                        BluetoothDevice device = com.bumptech.glide.d_2.T(macAddress);

                        if (device != null) {
                            device.createBond();
                        }
                    } else {
                        HashSet deviceSet = BtConnectionManager.connectedDevices;

                        BluetoothManagerHolder.INSTANCE.connectProfiles(com.bumptech.glide.d_2.T(macAddress));
                    }
                }

                break;
            }
            // Same bonding flow as case 6, started from the device list fragment. It first marks
            // the current device connected and, if the home pager is showing a DeviceListFragment,
            // switches to the device settings page.
            default: {
                ConnectTimeoutTask connectTimeoutTaskC = (ConnectTimeoutTask) owner;
                String macAddressC = (String) payload;
                // The pending connect-timeout task is removed from the scheduler first, so it does
                // not also run once this success path has started.
                AppScheduler.INSTANCE.removeCallbacks(connectTimeoutTaskC);

                HashMap deviceCache = DeviceManager.devices;

                DeviceManager deviceManager = DeviceManagerHolder.manager;

                deviceManager.setCurrentDevice(macAddressC);

                // Flags the newly current device as connected; if the manager returns no info for
                // it, the flag is skipped.
                DeviceInfo currentDevice = deviceManager.getCurrentDeviceInfo();

                if (currentDevice != null) {
                    currentDevice.setConnected(true);
                }

                DeviceListFragment fragment = connectTimeoutTaskC.fragment;

                fragment.progressDialog.dismiss();

                FragmentActivity activity = fragment.requireActivity();

                // Page switching only happens when the fragment is hosted by HomeActivity; any
                // other host just has the dialog dismissed.
                if (activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    ArrayList fragments = homeActivity.pages;

                    // If the settings page is not in pages, indexOf returns -1 and that value is
                    // passed to setCurrentItem.
                    if (fragments.get(((HomeBinding) homeActivity.binding).vpHome.getCurrentItem()) instanceof DeviceListFragment) {
                        ((HomeBinding) homeActivity.binding).vpHome.setCurrentItem(fragments.indexOf(homeActivity.devicePage));
                    }
                }

                if (!com.bumptech.glide.d_2.o0(macAddressC)) {
                    Set<BluetoothDevice> bondedDevices = new HashSet<>();
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (defaultAdapter != null) {
                        bondedDevices = defaultAdapter.getBondedDevices();
                    }

                    boolean bonded = false;

                    if (bondedDevices != null && !bondedDevices.isEmpty()) {
                        Iterator<BluetoothDevice> iterator = bondedDevices.iterator();

                        while (iterator.hasNext()) {
                            if (iterator.next().getAddress().equals(macAddressC)) {
                                bonded = true;
                                break;
                            }
                        }
                    }

                    if (!bonded) {
                        BluetoothDevice device = com.bumptech.glide.d_2.T(macAddressC);

                        if (device != null) {
                            device.createBond();
                        }
                    } else {
                        HashSet deviceSet = BtConnectionManager.connectedDevices;

                        BluetoothManagerHolder.INSTANCE.connectProfiles(com.bumptech.glide.d_2.T(macAddressC));
                    }
                }

                break;
            }
        }
    }
}
