package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.tool.DataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth Operation Interface
 *
 */
public interface IBluetoothOperation {

    /**
     * Whether bluetooth device is connecting.
     *
     * @return true is connecting, otherwise isn't connecting.
     */
    boolean isConnecting();

    /**
     * Whether bluetooth device is scanning
     *
     * @return true is scanning, otherwise isn't scanning.
     */
    boolean isScanning();

    /**
     * Registering Callback Listener
     *
     * @param bluetoothCallback Callback
     * @return If true, registration succeeded, otherwise registration failed.
     */
    boolean registerBluetoothCallback(IBluetoothCallback bluetoothCallback);

    /**
     * Unregister the callback
     *
     * @param bluetoothCallback Callback
     * @return If true, unregister succeeded, otherwise unregister failed.
     */
    boolean unregisterBluetoothCallback(IBluetoothCallback bluetoothCallback);

    /**
     * Add the device data to queue
     *
     * @param btDevice Bluetooth device
     * @param dataInfo Data information
     */
    void addDataInfo(BluetoothDevice btDevice, DataInfo dataInfo);

    /**
     * Get target Bluetooth device currently connected
     *
     * @return Bluetooth Device（if not connect, it's null）
     */
    BluetoothDevice getConnectedDevice();

    /**
     * To set Bluetooth device currently connected
     *
     * @param connectedDevice Bluetooth Device
     */
    void setConnectedDevice(BluetoothDevice connectedDevice);

    /**
     * To connect Bluetooth device
     *
     * @param device Bluetooth device
     * @return Operation Status Code
     */
    int connectBtDevice(BluetoothDevice device);

    /**
     * To disconnect Bluetooth device
     *
     * @param device Bluetooth device
     */
    void disconnectBtDevice(BluetoothDevice device);

    /**
     * Set Bluetooth manager configure
     *
     * @param option Bluetooth Manager Configure
     */
    void setBluetoothOption(BluetoothOption option);

    /**
     * Gets the current Bluetooth manager configuration item
     *
     * @return Bluetooth Manager Configure
     */
    BluetoothOption getBluetoothOption();

    /**
     * Gets the discovered Bluetooth device list
     *
     * @return Bluetooth Device Collections
     */
    ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices();

    /**
     * Query the scan type
     *
     * @return Scan Type
     */
    int getScanType();

    /**
     * To start scanning Bluetooth device
     *
     * @param timeout Scanning Time Out
     * @return Operation Status Code
     */
    int startDeviceScan(long timeout);

    /**
     * To stop scanning Bluetooth device
     *
     * @return Operation Status Code
     */
    int stopDeviceScan();

    /**
     * To start BLE Bluetooth scanning
     *
     * @param timeout Scan Time Out
     * @return Operation Status Code
     */
    int startBLEScan(long timeout);

    /**
     * To stop BLE Bluetooth scanning
     *
     * @return Operation Status Code
     */
    int stopBLEScan();

    /**
     * Bluetooth Destroy Function
     */
    void destroy();

    /**
     * @return true if Bluetooth is enabled, otherwise false
     */
    boolean isBluetoothEnabled();

    /**
     * Write data to the SPP device
     *
     * @param device Bluetooth device
     * @param data   Data Stream
     * @return If true, writing successful, otherwise failure
     */
    boolean writeDataToSppDevice(BluetoothDevice device, byte[] data);

    /**
     * Gets all connected serial port device instances
     *
     * @return Bluetooth device collections
     */
    List<BluetoothDevice> getConnectedSppList();

    /**
     * Gets all connected device instances
     *
     * @return Bluetooth device collections
     */
    List<BluetoothDevice> getConnectedDeviceList();

    /**
     * Gets the BLE MTU of the device
     *
     * @param device Bluetooth device
     * @return BLE MTU
     */
    int getBleMtu(BluetoothDevice device);

    /**
     * Write byte data to ble target device
     *
     * @param device             Bluetooth device
     * @param serviceUUID        Service Uuid
     * @param characteristicUUID Characteristic Uuid
     * @param data               Data
     * @return If ture, operation successful
     */
    boolean writeDataToBLEDevice(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data);

    /**
     * Gets the list of paired Bluetooth devices
     *
     * @return Bluetooth device collections
     */
    List<BluetoothDevice> getPairedDevices();

    /**
     * Whether it is a paired device
     *
     * @param device Bluetooth device
     * @return If true, the paired device is    false is not paired
     */
    boolean isPaired(BluetoothDevice device);

    /**
     * Gets the active Bluetooth device, the counterpart of setActivityBluetoothDevice below. It is
     * separate from getConnectedDevice and getConnectingDevice, so the active device need not
     * match either of them.
     */
    BluetoothDevice getActivityBluetoothDevice();

    /**
     * Sets the active Bluetooth device
     */
    boolean setActivityBluetoothDevice(BluetoothDevice bluetoothDevice);

    /**
     * Using device address to get BluetoothDevice instance
     *
     * @param address Device Address
     * @return BluetoothDevice
     */
    BluetoothDevice getRemoteDevice(String address);

    /**
     * Connects to the SPP device with the specified address.
     *
     * @param bluetoothDevice Bluetooth device
     * @return Operation Status Code
     */
    int connectSPPDevice(BluetoothDevice bluetoothDevice);

    /**
     * Disconnects the SPP device.
     *
     * @param bluetoothDevice Bluetooth device
     * @return If true, disconnect device successful
     */
    boolean disconnectSPPDevice(BluetoothDevice bluetoothDevice);

    /**
     * Connects to the BLE device with the specified address.
     *
     * @param device Bluetooth device
     * @return Operation Status Code
     */
    int connectBLEDevice(BluetoothDevice device);

    /**
     * Disconnects the BLE device.
     *
     * @param bluetoothDevice Bluetooth device
     * @return If true, disconnect device successful
     */
    boolean disconnectBLEDevice(BluetoothDevice bluetoothDevice);

    /**
     * Pairs with the specified Bluetooth device
     *
     * @param bluetoothDevice Bluetooth device
     * @return Operation Status Code
     */
    int pair(BluetoothDevice bluetoothDevice);

    /**
     * Turns on Bluetooth
     *
     * @return If ture, to turn on Bluetooth successful
     */
    boolean enableBluetooth();

    /**
     * Turns off Bluetooth
     *
     * @return If true, to turn off Bluetooth successful
     */
    boolean disableBluetooth();


    /**
     * Gets the target Bluetooth Gatt instance
     *
     * @param device Bluetooth device
     * @return Bluetooth Gatt
     */
    BluetoothGatt getDeviceGatt(BluetoothDevice device);

    /**
     * Gets the data handler of the device
     *
     * @param device Bluetooth device
     * @return DataHandler
     */
    DataHandler getDataHandler(BluetoothDevice device);

    /**
     * Initiate Bluetooth authentication to the device
     *
     * @param device Bluetooth Device
     * @param mtu    BLE MTU
     */
    void startDeviceAuth(BluetoothDevice device, int mtu);

    /**
     * Check whether the device passes authentication
     *
     * @param device Device
     * @return True pass, false not pass
     */
    boolean checkDeviceIsCertify(BluetoothDevice device);

    /**
     * Gets the connected BluetoothGatt instance
     *
     * @return BluetoothGatt
     */
    BluetoothGatt getConnectedBluetoothGatt();

    /**
     * To check whether The device is SPP Bluetooth connected device
     *
     * @param device Bluetooth device
     * @return If true, it's true, otherwise false
     */
    boolean isConnectedSppDevice(BluetoothDevice device);

    /**
     * @return The device which is connecting
     */
    BluetoothDevice getConnectingDevice();

    /**
     * @return 获取正在连接的EDR设备
     */
    BluetoothDevice getConnectingBrEdrDevice();

    /**
     * 是否正在连接BrEdr设备
     *
     * @return 结果
     */
    boolean isBrEdrConnecting();

    /**
     * 获取已配对的BLE设备列表
     *
     * @return BLE设备列表
     */
    List<BluetoothDevice> getPairedBLEDevices();

    /**
     * 是否为已连接的设备
     *
     * @param device Bluetooth Device
     * @return true is connected, otherwise is not connected
     */
    boolean isConnectedDevice(BluetoothDevice device);

    /**
     * 是否已连接上BLE设备
     *
     * @param device Bluetooth Device
     * @return true is connected, otherwise is not connected
     */
    boolean isConnectedBLEDevice(BluetoothDevice device);

    /**
     * To connect the specified Bluetooth device by A2DP, HFP, SPP,
     * <p>The function can be used to test Bluetooth connection.
     *
     * @param btDevice Bluetooth device which need connect
     * @return Operation Status Code
     */
    int startConnectByBreProfiles(BluetoothDevice btDevice);

    /**
     * To connect the specified Bluetooth device(A2DP, HFP, SPP),
     * <p>The function can be used to test Bluetooth connection.
     *
     * @param btDevice Bluetooth device
     * @return true is success, otherwise it's fail.
     */
    boolean connectByProfiles(BluetoothDevice btDevice);

    /**
     * To check whether the device is connect by A2DP and HFP
     *
     * @param device Bluetooth Device
     * @return Connection state
     */
    int isConnectedByProfile(BluetoothDevice device);

    /**
     * Get the list of devices connected by A2DP and HFP
     *
     * @return Bluetooth device collections
     */
    List<BluetoothDevice> getDevicesConnectedByProfile();

    /**
     * To disconnect the specified Bluetooth device(A2DP, HFP, SPP)
     *
     * @param btDevice Bluetooth Device
     * @return boolean
     */
    boolean disconnectByProfiles(BluetoothDevice btDevice);

    /**
     * To unpair specified Bluetooth device
     *
     * @param device Bluetooth device
     * @return Operation Status Code
     */
    int unPair(BluetoothDevice device);

    /**
     * To unpair specified Bluetooth device
     *
     * @param device Bluetooth device
     * @return ture is unpair request has been sent, otherwise is unpair failed.
     */
    boolean tryToUnPair(BluetoothDevice device);

    /**
     * To pair Bluetooth device
     *
     * @param device Bluetooth device
     * @return ture is pair request has been sent, otherwise is pair failed.
     */
    boolean tryToPair(BluetoothDevice device);

    /**
     * Check whether BLE is connected
     */
    void checkBleIsConnected();

    /**
     * To Synchronize device connection state
     * <p>Use to query the connection state of devices connected by the system.</p>
     */
    void synchronizationBtDeviceStatus();

    /**
     * To reconnect the specified Bluetooth device
     *
     * @param historyDevice Bluetooth device
     * @param timeout       Timeout
     * @param listener      Listener
     */
    void reconnectHistoryBluetoothDevice(HistoryBluetoothDevice historyDevice, long timeout, OnReconnectHistoryRecordListener listener);

    /**
     * Checks whether the specified device supports a2dp.
     *
     * @param device Bluetooth device
     * @return boolean
     */
    boolean deviceHasA2dp(BluetoothDevice device);

    /**
     * Checks whether the specified device supports hfp.
     *
     * @param device Bluetooth device
     * @return boolean
     */
    boolean deviceHasHfp(BluetoothDevice device);

    /**
     * To check whether the device is connect by A2DP
     *
     * @param btDevice Bluetooth Device
     * @return Connection state
     */
    int isConnectedByA2dp(BluetoothDevice btDevice);

    /**
     * To check whether the device is connect by HFP
     *
     * @param btDevice Bluetooth Device
     * @return Connection state
     */
    int isConnectedByHfp(BluetoothDevice btDevice);

    /**
     * Fast connect the device.
     *
     * @return back to the connection result
     */
    boolean fastConnect();

    /**
     * To get Bluetooth device which is stored in cache.
     *
     * @param device Reference Bluetooth device
     * @return Bluetooth Device（if it's null, Bluetooth device is not exist）
     */
    BluetoothDevice getCacheEdrDevice(BluetoothDevice device);

    /**
     * Use to synchronize the history Bluetooth device records.
     */
    void syncHistoryBtDeviceRecord();

    /**
     * To Remove the specified history device record.
     *
     * @param historyDevice Target history Bluetooth device
     * @param callback      callback
     */
    void removeHistoryDevice(HistoryBluetoothDevice historyDevice, IActionCallback<HistoryBluetoothDevice> callback);
}
