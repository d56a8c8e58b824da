/*
 * Turns taps and list updates from the device list screen into work on a DeviceListFragment.
 * handleItemAction picks one of three flows by the type given at construction, while onChanged
 * shows the list or its empty view whatever the type. The connect flow shows the progress dialog
 * and posts a 15-second ConnectTimeoutTask. When the stored device info allows, it then records
 * the target address with that task in the view model's DeviceEventRouter and makes one of four
 * connect calls. The scan flow passes two checks and a runtime permission check before opening
 * DeviceFindActivity, and every other type asks to confirm deleting the device; these two flows
 * share the fragment's one tipDialog.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.doqaus.audio.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.ui.DeviceFindActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.viewmodel.ConnectionController;
import app.model.DeviceConnectionState;
import app.bluetooth2.BleManager;
import app.bluetooth2.ManagerHolderC;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.device.DeviceEventRouter;
import app.media.loader.AlarmPreferences;
import app.eventbus.TextCallback;
import app.scheduler.AppScheduler;

import databinding.FragmentDeviceListBinding;

public final class DeviceEventObserver implements Observer {
    /**
     * Selects the branch of handleItemAction: 1 runs the connect flow, 3 the scan flow, and any
     * other value, 0 or 2 for instance, the delete prompt. onChanged ignores it.
     */
    public final int type;
    public final DeviceListFragment fragment;
    public DeviceEventObserver(DeviceListFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    public final void handleItemAction(DeviceListItem it)
    {
        int type = this.type;
        DeviceListFragment thiz = this.fragment;
        switch (type)
        {
            case 1: {
                String mac = it.getMac();
                if (!com.bumptech.glide.d_2.n0()) {
                    thiz.showOpenBluetoothDialog();
                    return;
                }
                // The guard skips show() while this DialogFragment is already added, since adding
                // the same fragment twice throws IllegalStateException; the timeout and connect
                // steps below still run.
                if (!thiz.progressDialog.isAdded()) {
                    thiz.progressDialog.show(thiz.getChildFragmentManager(), thiz.tag);
                }
                ConnectionController devicesController =  thiz.viewModel;
                String finalAddress = mac;
                // One task instance is both posted below and paired with the address in
                // pendingDevice, so the dismiss calls further down and the delayed run act on the
                // same task.
                ConnectTimeoutTask connectTimeoutTask = new ConnectTimeoutTask(thiz, finalAddress);
                // A device that never answers: the dialog closes with the failure notice after 15 seconds.
                AppScheduler.INSTANCE.postDelayed(connectTimeoutTask, 15000L);
                DeviceEventRouter callback = devicesController.rcspCallback;
                // If m0 rejects mac, no connect call is made; the dialog stays and the posted task
                // is left pending.
                if (com.bumptech.glide.d_2.m0(mac)) {
                    DeviceManager manager = DeviceManagerHolder.manager;
                    DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(mac);
                    // With no stored DeviceInfo for mac, or no DeviceConnectionState for its
                    // product id below, dismissConnectingDialog is called straight away and no
                    // connect is tried.
                    if (deviceInfo == null) {
                        connectTimeoutTask.dismissConnectingDialog();
                    } else {
                        DeviceConnectionState deviceConnectionDesc = DeviceConnectionState.fromProductId(deviceInfo.getProductId());
                        if (deviceConnectionDesc == null) {
                            connectTimeoutTask.dismissConnectingDialog();
                        } else if (deviceConnectionDesc.getConnectionType() == 2) { //经典蓝牙连接
                            callback.pendingDevice = new Pair<>(deviceInfo.getMac(), connectTimeoutTask);
                            manager.connectSpp(com.bumptech.glide.d_2.T(mac));
                        } else if (deviceConnectionDesc.getConnectionType() == 3) {
                            callback.pendingDevice = new Pair<>(deviceInfo.getBleMac(), connectTimeoutTask);
                            // A device currently used by RCSPController is disconnected before the
                            // BLE connect starts.
                            BluetoothDevice connectedDevice = RCSPController.getInstance().getUsingDevice();
                            if (connectedDevice != null) {
                                RCSPController.getInstance().disconnectDevice(connectedDevice);
                            }
                            manager.connectBle(com.bumptech.glide.d_2.T(deviceInfo.getBleMac()));
                        } else if (deviceConnectionDesc.getConnectionType() == 1) { //经典蓝牙连接 -> RCSP连接
                            callback.pendingDevice = new Pair<>(deviceInfo.getMac(), connectTimeoutTask);
                            // When the manager reports a BLE link, its current device's BLE
                            // address is disconnected first.
                            if (manager.isBleConnected()) {
                                manager.disconnectBle(com.bumptech.glide.d_2.T(manager.getCurrentDeviceInfo().getBleMac()));
                            }
                            BluetoothDevice connectedDevice = RCSPController.getInstance().getUsingDevice();
                            // Reads pendingDevice.first, so the assignment above must precede it;
                            // if RCSPController already uses that address, notifyPendingConnected
                            // runs and no new RCSP connect is made.
                            if (connectedDevice != null && connectedDevice.getAddress().equals(callback.pendingDevice.first)) {
                                callback.notifyPendingConnected();
                            } else {
                                RCSPController.getInstance().connectDevice(com.bumptech.glide.d_2.T(deviceInfo.getMac()));
                            }
                        } else {
                            callback.pendingDevice = new Pair<>(deviceInfo.getBleMac(), connectTimeoutTask);
                            BleManager manager2 = ManagerHolderC.INSTANCE;
                            // In the condition below && binds tighter than ?:, so three checks
                            // (gatt set, m0 accepts bleMac, gatt address equal to bleMac) decide
                            // whether manager2.connected is used; if any fails the value is false
                            // and connect runs.
                            String bleMac = deviceInfo.getBleMac();
                            // already connected to this address over GATT: report it without reconnecting
                            if (manager2.gatt != null && com.bumptech.glide.d_2.m0(bleMac)
                                    && bleMac.equals(manager2.gatt.getDevice().getAddress()) ? manager2.connected : false) {
                                callback.notifyPendingConnected();
                            } else {
                                manager2.connect(com.bumptech.glide.d_2.T(deviceInfo.getBleMac()));
                            }
                        }
                    }
                }
            }
                break;
            case 3:
                // 检查蓝牙是否开启
                if (!com.bumptech.glide.d_2.n0()) {
                    thiz.showOpenBluetoothDialog();
                    return;
                }
                // 检查定位是否开启
                if (!com.bumptech.glide.c_2.G(thiz.requireContext())) {
                    thiz.showOpenLocationDialog();
                    return;
                }
                // 检查权限是否开启
                Set<String> permissionSet = new HashSet<>();
                String[] reqPermissions;
                // SDK_INT above 30 means API 31 or later, which takes permissionsS; API 30 and
                // below take permissionsLegacy.
                if (Build.VERSION.SDK_INT > 30) {
                    reqPermissions = util.DensityUtils.permissionsS;
                } else {
                    reqPermissions = util.DensityUtils.permissionsLegacy;
                }
                for (String reqPermission : reqPermissions) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as
                    // missing; the HashSet drops a name listed twice and keeps no order.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(thiz.requireContext(), reqPermission) != 0) {
                        permissionSet.add(reqPermission);
                    }
                }
                String[] permissionArray = permissionSet.toArray(new String[0]);
                String permissionMessage = null;
                // With nothing missing the array is empty and DeviceFindActivity opens directly.
                if (permissionArray.length > 0) {
                    permissionMessage = thiz.getString(R.string.scanning_permission_prompt);
                    TextCallback permissionCallback = new TextCallback(thiz, permissionArray, 24);
                    // tipDialog is the same instance the delete flow uses; its fields are written
                    // only while it is not added, so a prompt already on screen keeps its message
                    // and callback.
                    if (!thiz.tipDialog.isAdded()) {
                        thiz.tipDialog.showCancel = true;
                        thiz.tipDialog.message = permissionMessage;
                        thiz.tipDialog.callback = permissionCallback;
                        thiz.tipDialog.show(thiz.getChildFragmentManager(), thiz.tag);
                    }
                } else {
                    thiz.startActivity(new Intent(thiz.requireContext(), DeviceFindActivity.class));
                }
                return;
            default:
                // Delete flow, reached for every type other than 1 and 3.
                String mac2 = it.getMac();
                if (!thiz.tipDialog.isAdded()) {
                    thiz.tipDialog.message = thiz.getString(R.string.delete_device_msg);
                    thiz.tipDialog.callback = new AlarmPreferences(thiz, mac2, 24);
                    thiz.tipDialog.showCancel = true;
                    thiz.tipDialog.show(thiz.getChildFragmentManager(), thiz.tag);
                }
        }
    }

    /**
     * Uses only the fragment, so observers built with any type render the list the same way.
     */
    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        DeviceListFragment thiz = this.fragment;
        // A null or empty list shows the empty view instead of the list.
        if (list != null && !list.isEmpty()) {
            // The empty branch never calls submitList, so the adapter keeps its previous list
            // while the list view is hidden.
            thiz.adapter.submitList(list);
            ((FragmentDeviceListBinding) thiz.binding).clNoDevice.setVisibility(View.GONE);
            ((FragmentDeviceListBinding) thiz.binding).rvDeviceList.setVisibility(View.VISIBLE);
        } else {
            ((FragmentDeviceListBinding) thiz.binding).clNoDevice.setVisibility(View.VISIBLE);
            ((FragmentDeviceListBinding) thiz.binding).rvDeviceList.setVisibility(View.GONE);
        }
    }
}
