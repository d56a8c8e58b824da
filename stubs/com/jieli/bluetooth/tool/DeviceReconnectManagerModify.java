// Stands in for the RCSP SDK's second reconnect manager (only the members its dispatchers call).
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.BluetoothUtil;

public class DeviceReconnectManagerModify {
    /** Message whose obj is the history device that did not come back in time. */
    public static final int MSG_RECONNECT_TIMEOUT = 0x5322;

    private final IBluetoothOperation mOperation;

    public DeviceReconnectManagerModify(IBluetoothOperation operation) {
        this.mOperation = operation;
    }

    public static void runReconnectTask(DeviceReconnectManagerModify manager, ReconnectTask task) {
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(task.device.getAddress());
        if (device != null && !manager.mOperation.isConnectedDevice(device)) {
            manager.mOperation.connectBtDevice(device);
        }
    }

    public static boolean handleReconnectMessage(DeviceReconnectManagerModify manager, Message message) {
        if (message.what != MSG_RECONNECT_TIMEOUT || !(message.obj instanceof HistoryBluetoothDevice)) return false;
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(((HistoryBluetoothDevice) message.obj).getAddress());
        if (device != null && BluetoothUtil.deviceEquals(device, manager.mOperation.getConnectingDevice())) {
            manager.mOperation.disconnectBtDevice(device);
        }
        return true;
    }

    public static class ReconnectTask {
        final HistoryBluetoothDevice device;

        public ReconnectTask(HistoryBluetoothDevice device) {
            this.device = device;
        }
    }
}
