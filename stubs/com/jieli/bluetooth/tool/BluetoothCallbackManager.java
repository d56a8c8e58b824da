// Stands in for the RCSP SDK's fan-out of transport events to IBluetoothCallback objects (on the main thread).
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

public class BluetoothCallbackManager extends MainThreadListeners<IBluetoothCallback> {

    public boolean registerBluetoothCallback(IBluetoothCallback listener) {
        return add(listener);
    }

    public boolean unregisterBluetoothCallback(IBluetoothCallback listener) {
        return remove(listener);
    }

    /** Runs the handler for every listener, on the main thread. */
    public void callbackEvent(IEventHandler handler) {
        forEach(handler::onCallback);
    }

    public void onConnection(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 0));
    }

    public void onBondStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 1));
    }

    public void onSppStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 2));
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 3));
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 4));
    }

    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 5));
    }

    public void onBleConnection(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 6));
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        callbackEvent(new BleScanEventDispatcher(device, message, 0));
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        callbackEvent(new BleScanEventDispatcher(device, message, 1));
    }

    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
        callbackEvent(new BooleanPairEventDispatcher(bEnabled, bHasBle, 0));
    }

    public void onDiscoveryStatus(boolean bStart, boolean bBle) {
        callbackEvent(new BooleanPairEventDispatcher(bStart, bBle, 1));
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
        callbackEvent(new DeviceBytesEventDispatcher(device, 0, data));
    }

    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        callbackEvent(new DeviceBytesEventDispatcher(device, 2, data));
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        callbackEvent(new DeviceCommandEventDispatcher(device, command, 0));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        callbackEvent(new DeviceOpEventDispatcher(1, device));
    }

    public void onError(BaseError error) {
        callbackEvent(new BaseErrorEventDispatcher(error));
    }

    public static void notifyDeviceValueOp0(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onConnection(device, value);
    }

    public static void notifyDeviceValueOp1(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onBondStatus(device, value);
    }

    public static void notifyDeviceValueOp2(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onSppStatus(device, value);
    }

    public static void notifyDeviceValueOp3(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onHfpStatus(device, value);
    }

    public static void notifyDeviceValueOp4(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onA2dpStatus(device, value);
    }

    public static void notifyDeviceValueOp5(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onBtDeviceConnectStatus(device, value);
    }

    public static void notifyDeviceValueOp6(BluetoothDevice device, int value, IBluetoothCallback cb) {
        cb.onBleConnection(device, value);
    }

    public static void notifyScanMessageOp0(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onDiscovery(device, message);
    }

    public static void notifyScanMessageOp1(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onShowDialog(device, message);
    }

    public static void notifyFlagsOp0(boolean flag, boolean extraFlag, IBluetoothCallback cb) {
        cb.onAdapterStatus(flag, extraFlag);
    }

    public static void notifyFlagsOp1(boolean flag, boolean extraFlag, IBluetoothCallback cb) {
        cb.onDiscoveryStatus(flag, extraFlag);
    }

    public static void notifyDeviceDataOp0(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceData(device, data);
    }

    public static void notifyDeviceDataOp1(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDeviceDataOp2(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onSppDataNotification(device, data);
    }

    public static void notifyCommandOp0(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceCommand(device, command);
    }

    public static void notifyCommandOp1(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceResponse(device, command);
    }

    public static void notifyDeviceOp0(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onDiscovery(device);
    }

    public static void notifyDeviceOp1(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onSwitchConnectedDevice(device);
    }

    public static void notifyDeviceOp2(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onDeviceVadEnd(device);
    }

    public static void notifyVoiceData(BluetoothDevice device, VoiceData data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, IBluetoothCallback cb) {
        cb.onDeviceUuidsDiscovery(device, uuids);
    }

    public static void notifyError(BaseError error, IBluetoothCallback cb) {
        cb.onError(error);
    }

    public interface IEventHandler {
        void onCallback(IBluetoothCallback listener);
    }
}
