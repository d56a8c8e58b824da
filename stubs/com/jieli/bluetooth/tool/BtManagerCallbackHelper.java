// Stands in for the RCSP SDK's fan-out of manager events to IBluetoothEventListener objects (on the main thread).
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

public class BtManagerCallbackHelper extends MainThreadListeners<IBluetoothEventListener> {

    public boolean addEventListener(IBluetoothEventListener listener) {
        return add(listener);
    }

    public boolean removeEventListener(IBluetoothEventListener listener) {
        return remove(listener);
    }

    public void destroy() {
        release();
    }

    /** Runs the handler for every listener, on the main thread. */
    public void callbackEvent(BtEventCbImpl handler) {
        forEach(handler::onCallback);
    }

    public void onConnection(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 7));
    }

    public void onBondStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 8));
    }

    public void onSppStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 9));
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 10));
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceIntEventDispatcher(device, status, 11));
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        callbackEvent(new BleScanEventDispatcher(device, message, 2));
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        callbackEvent(new BleScanEventDispatcher(device, message, 3));
    }

    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
        callbackEvent(new BooleanPairEventDispatcher(bEnabled, bHasBle, 2));
    }

    public void onDiscoveryStatus(boolean bStart, boolean bBle) {
        callbackEvent(new BooleanPairEventDispatcher(bStart, bBle, 3));
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
        callbackEvent(new DeviceBytesEventDispatcher(device, 3, data));
    }

    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        callbackEvent(new DeviceBytesEventDispatcher(device, 4, data));
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        callbackEvent(new DeviceCommandEventDispatcher(device, command, 2));
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
        callbackEvent(new DeviceCommandEventDispatcher(device, command, 3));
    }

    public void onDiscovery(BluetoothDevice device) {
        callbackEvent(new DeviceOpEventDispatcher(3, device));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        callbackEvent(new DeviceOpEventDispatcher(4, device));
    }

    public void onDeviceVadEnd(BluetoothDevice device) {
        callbackEvent(new DeviceOpEventDispatcher(5, device));
    }

    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        callbackEvent(new DevicePayloadEventDispatcher(device, data, 0));
    }

    public void onError(BaseError error) {
        callbackEvent(new BaseErrorEventDispatcher(error));
    }

    public static void notifyDeviceValueOp7(BluetoothDevice device, int value, IBluetoothEventListener cb) {
        cb.onConnection(device, value);
    }

    public static void notifyDeviceValueOp8(BluetoothDevice device, int value, IBluetoothEventListener cb) {
        cb.onBondStatus(device, value);
    }

    public static void notifyDeviceValueOp9(BluetoothDevice device, int value, IBluetoothEventListener cb) {
        cb.onSppStatus(device, value);
    }

    public static void notifyDeviceValueOp10(BluetoothDevice device, int value, IBluetoothEventListener cb) {
        cb.onHfpStatus(device, value);
    }

    public static void notifyDeviceValueOp11(BluetoothDevice device, int value, IBluetoothEventListener cb) {
        cb.onA2dpStatus(device, value);
    }

    public static void notifyScanMessageOp2(BluetoothDevice device, BleScanMessage message, IBluetoothEventListener cb) {
        cb.onDiscovery(device, message);
    }

    public static void notifyScanMessageOp3(BluetoothDevice device, BleScanMessage message, IBluetoothEventListener cb) {
        cb.onShowDialog(device, message);
    }

    public static void notifyFlagsOp2(boolean flag, boolean extraFlag, IBluetoothEventListener cb) {
        cb.onAdapterStatus(flag, extraFlag);
    }

    public static void notifyFlagsOp3(boolean flag, boolean extraFlag, IBluetoothEventListener cb) {
        cb.onDiscoveryStatus(flag, extraFlag);
    }

    public static void notifyDeviceDataOp3(BluetoothDevice device, byte[] data, IBluetoothEventListener cb) {
        cb.onDeviceData(device, data);
    }

    public static void notifyDeviceDataOp4(BluetoothDevice device, byte[] data, IBluetoothEventListener cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyCommandOp2(BluetoothDevice device, CommandBase command, IBluetoothEventListener cb) {
        cb.onDeviceCommand(device, command);
    }

    public static void notifyCommandOp3(BluetoothDevice device, CommandBase command, IBluetoothEventListener cb) {
        cb.onDeviceResponse(device, command);
    }

    public static void notifyDeviceOp3(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onDiscovery(device);
    }

    public static void notifyDeviceOp4(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onSwitchConnectedDevice(device);
    }

    public static void notifyDeviceOp5(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onDeviceVadEnd(device);
    }

    public static void notifyVoiceData(BluetoothDevice device, VoiceData data, IBluetoothEventListener cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyError(BaseError error, IBluetoothEventListener cb) {
        cb.onError(error);
    }

    public interface BtEventCbImpl {
        void onCallback(IBluetoothEventListener listener);
    }
}
