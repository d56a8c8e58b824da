package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth Manager
 *
 */
public interface IBluetoothManager {
    /**
     * To Configuration Manager
     *
     * @param option Configuration Object
     */
    void configure(BluetoothOption option);


    /**
     * Adds the listener to listen the event
     *
     * @param listener Listener Object
     * @return If true, successfully adds the listener, false otherwise
     */
    boolean addEventListener(IBluetoothEventListener listener);

    /**
     * Removed the listener's binding to the event
     *
     * @param listener Listener Object
     * @return If true, successfully removes the listener, false otherwise
     */
    boolean removeEventListener(IBluetoothEventListener listener);

    /**
     * @param type Scanning Type
     * @return Scanning Result
     */
    int scan(int type);

    /**
     * @param type    Scanning Type
     * @param timeout Timeout Duration
     * @return Scanning Result
     */
    int scan(int type, int timeout);

    /**
     * Stops scanning.
     *
     * @return Operation Status Code
     */
    int stopScan();

    /**
     * Connects to a device.
     *
     * @param device Bluetooth Device Object
     */
    void connect(BluetoothDevice device);

    /**
     * Disconnects the connection of the specified device
     *
     * @param address Bluetooth Device
     */
    void disconnect(final BluetoothDevice address);

    /**
     * Disconnects the connection of the JL device currently connected
     */
    void disconnect();

    /**
     * Gets the device info of the specified device
     *
     * @param device Bluetooth device
     * @return DeviceInfo
     */
    DeviceInfo getDeviceInfo(BluetoothDevice device);

    /**
     * @return The device currently connected
     */
    BluetoothDevice getConnectedDevice();

    /**
     * @return Bluetooth LIST currently connected
     */
    List<BluetoothDevice> getConnectedDeviceList();

    /**
     * Switch the currently connected Bluetooth device
     *
     * @param connectedDevice Bluetooth device
     */
    void switchConnectedDevice(final BluetoothDevice connectedDevice);

    /**
     * Whether the device is the currently connected device
     *
     * @param device Bluetooth device
     * @return true is currently connected device, otherwise is not currently connected device.
     */
    boolean isConnectedBtDevice(final BluetoothDevice device);

    /**
     * Whether the device is the device in use
     *
     * @param device Bluetooth device
     * @return true if the device is in use, otherwise false.
     */
    boolean isUseBtDevice(final BluetoothDevice device);

    /**
     * Send data to device
     *
     * @param device Bluetooth device
     * @param data   Data
     * @return If true, sending succeeded, otherwise false
     */
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    /**
     * 释放资源
     */
    void destroy();

    /**
     * Return the list of devices found after scanning.
     *
     * @return List of devices
     */
    ArrayList<BluetoothDevice> getFoundedBluetoothDevices();

    /**
     * @return Returns the list of history connected records that are already saved
     */
    List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList();

    /**
     * @param address Device address
     * @return The mapped device address
     */
    String getMappedDeviceAddress(String address);

    /**
     * Fast connect the device.
     *
     * @return back to the connection result
     */
    boolean fastConnect();

    /**
     * To connect the specified Bluetooth device by A2DP, HFP, SPP,
     * <p>The function can be used to test Bluetooth connection.
     *
     * @param device Bluetooth device which need connect
     */
    void startConnectByBreProfiles(BluetoothDevice device);

    /**
     * To disconnect the specified Bluetooth device(A2DP, HFP, SPP)
     *
     * @param device Bluetooth device
     * @return true is success, otherwise it's fail.
     */
    boolean disconnectByProfiles(BluetoothDevice device);

    /**
     * Unpair the paired device
     *
     * @param device Bluetooth device
     * @return Operation Status Code
     */
    int unPair(BluetoothDevice device);

    /**
     * @return true is open bluetooth, false is close bluetooth
     */
    boolean isBluetoothEnabled();

    /**
     * @param enable ture is enable bluetoothAdapter, false is disable bluetoothAdapter
     * @return If true, operate success, otherwise operate fail
     */
    boolean openOrCloseBluetooth(boolean enable);

    /**
     * Clear all historical device records
     */
    void clearHistoryDeviceRecord();

    /**
     * Delete the specified historical device record
     *
     * @param historyDevice The history of equipment
     * @param callback      Delete the callback of the history device
     */
    void removeHistoryDevice(HistoryBluetoothDevice historyDevice, IActionCallback<HistoryBluetoothDevice> callback);


    /**
     * To Synchronize device connection state
     * <p>Use to query the connection state of devices connected by the system.</p>
     */
    void synchronizationBtDeviceStatus();

    /**
     * To check whether the device is connect by A2DP and HFP
     *
     * @param device Bluetooth Device
     * @return true is connected, otherwise is not connected
     */
    boolean isConnectedByProfile(BluetoothDevice device);

    /**
     * Prepare the ICMD
     *
     * @param rcspCommand ICMD Instance
     * @param timeout     Timeout
     * @param callback    Callback
     */
    @Deprecated
    void sendCommandAsync(CommandBase rcspCommand, int timeout, CommandCallback callback);

    /**
     * Prepare the ICMD with target BluetoothDevice
     *
     * @param connectedDevice Bluetooth device
     * @param rcspCommand     Rcsp demand
     * @param timeout         Timeout
     * @param callback        Callback
     */
    void sendCommandAsync(BluetoothDevice connectedDevice, CommandBase rcspCommand, int timeout, RcspCommandCallback callback);

    /**
     * Send ICMD
     *
     * @param rcspCommand ICMD Command
     * @param data        ICMD Content
     */
    @Deprecated
    void sendData(CommandBase rcspCommand, byte[] data);

    /**
     * Send ICMD with target BluetoothDevice
     *
     * @param connectedDevice Bluetooth device
     * @param rcspCommand     Rcsp demand
     * @param data            Content
     */
    void sendData(BluetoothDevice connectedDevice, CommandBase rcspCommand, byte[] data);

    /**
     * Send ICMD
     *
     * @param rcspCommand ICMD Instance
     */
    @Deprecated
    void sendCommandResponse(CommandBase rcspCommand);

    /**
     * Send ICMD
     *
     * @param connectedDevice Bluetooth Device
     * @param rcspCommand     Rcsp command
     */
    void sendCommandResponse(BluetoothDevice connectedDevice, CommandBase rcspCommand);

    /**
     * Receiving device data.
     *
     * @param device Bluetooth Device
     * @param data   Data
     */
    void receiveDataFromDevice(BluetoothDevice device, byte[] data);

    /**
     * To report an error event
     * @param error BaseError
     */
    void errorEventCallback(BaseError error);
}
