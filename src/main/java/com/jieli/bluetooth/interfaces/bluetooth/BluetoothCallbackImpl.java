/*
 * Gives empty default bodies for the Bluetooth event callbacks of IBluetoothCallback, so a
 * listener subclass overrides only the events it cares about and the rest do nothing. The class is
 * abstract although it declares no abstract method, so it can only be used through a subclass,
 * often an anonymous one. No method here keeps state or returns a value, so an override never
 * needs to call super.
 */
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.List;
import java.util.UUID;

/**
 * <p>Bluetooth Callback Interface Implementation</p>
 *
 */
public abstract class BluetoothCallbackImpl implements IBluetoothCallback {
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean bHasInit) {
    }

    @Override
    public void onDiscoveryStatus(boolean bStart, boolean isBle) {
    }

    /**
     * Deprecated overload kept beside the two-argument version below; the two are independent, so
     * overriding one does not make the other receive its events.
     */
    @Override
    @Deprecated
    public void onDiscovery(BluetoothDevice device) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServiceList) {
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte []value, int status) {
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean isEnable) {
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte []value) {
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {

    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] value) {

    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    /**
     * Takes a VoiceData object, while the deprecated overload below takes raw bytes; a subclass
     * handling voice data must override the overload its caller actually invokes.
     */
    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
    }

    @Override
    @Deprecated
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onError(BaseError error) {
    }

    /**
     * The final modifiers on these parameters only stop the body from reassigning them and do not
     * change how callers pass values.
     */
    @Override
    public void onShowDialog(final BluetoothDevice device, final BleScanMessage bleScanMessage) {
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
    }

    /**
     * Like every other method in this class, it ignores its argument unless a subclass overrides
     * it.
     */
    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
    }

}
