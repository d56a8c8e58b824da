package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;

import java.util.List;

/**
 * @ClassName: ITwsOp
 * @Description: All functions related to TWS are executed as operations.
 */
public interface ITwsOp {
    /**
     * Current Voice Mode Status
     *
     * @param device   Bluetooth device
     * @param callback Callback to receive responses on this action.
     */
    void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    /**
     * To get all voice modes.
     *
     * @param device   Bluetooth device
     * @param callback Callback to receive responses on this action.
     */
    void getAllVoiceModes(final BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    /**
     * To set the voice mode.
     *
     * @param device    Bluetooth device
     * @param voiceMode Voice mode
     * @param callback  Callback to receive responses on this action.
     */
    void setCurrentVoiceMode(final BluetoothDevice device, final VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback);

    /**
     * To update the connected time.
     *
     * @param device   Bluetooth device
     * @param time     Connected time
     * @param callback Callback to receive responses on this action.
     */
    void updateConnectedTime(final BluetoothDevice device, final int time, OnRcspActionCallback<Integer> callback);

    /**
     * Adds a TWS callback listener to receipt status notifications
     *
     * @param listener Callback Object
     */
    void addOnTwsEventListener(OnTwsEventListener listener);

    /***
     * Removes a TWS callback listener to receipt status notifications.
     *
     * @param listener Callback Object
     */
    void removeOnTwsEventListener(OnTwsEventListener listener);

    /**
     * Gets system information.
     *
     * @param device  Bluetooth device
     * @param keyCode key value
     */
    void getDeviceSettingsInfo(final BluetoothDevice device, int keyCode, OnRcspActionCallback<ADVInfoResponse> callback);

    /**
     * To modify System Settings
     *
     * @param device  Bluetooth device
     * @param keyCode key value
     * @param content the config content
     */
    void modifyDeviceSettingsInfo(final BluetoothDevice device, int keyCode, byte[] content, OnRcspActionCallback<Integer> callback);

    /**
     * To set up Bluetooth broadcast names.
     *
     * @param device     Bluetooth device
     * @param deviceName Bluetooth broadcast names
     * @param callback   Callback to receive responses on this action.
     */
    void configDeviceName(final BluetoothDevice device, String deviceName, OnRcspActionCallback<Integer> callback);

    /**
     * To set up headset menu.
     *
     * @param device      Bluetooth device
     * @param keySettings 设备key值功能设置
     * @param callback    Callback to receive responses on this action.
     */
    void configKeySettings(final BluetoothDevice device, List<ADVInfoResponse.KeySettings> keySettings, OnRcspActionCallback<Integer> callback);

    /**
     * To set up LED for headsets.
     *
     * @param device      Bluetooth device
     * @param ledSettings LED功能设置 （需要配置的设备）
     * @param callback    Callback to receive responses on this action.
     */
    void configLedSettings(final BluetoothDevice device, List<ADVInfoResponse.LedSettings> ledSettings, OnRcspActionCallback<Integer> callback);

    /**
     * To access all device broadcast data.
     *
     * @param device 设备
     * @return ADVInfoResponse
     */
    ADVInfoResponse getADVInfo(final BluetoothDevice device);

    /**
     * Changes a function value on the headset
     *
     * @param device   bluetooth device
     * @param function Function
     * @param funcId   Function Id
     * @param callback Callback to receive responses on this action.
     */
    void updateFunctionValue(BluetoothDevice device, int function, byte funcId, OnRcspActionCallback<Integer> callback);

    /**
     * Device broadcast Feature Module Switching Control
     *
     * @param device   bluetooth device
     * @param op       Operation Status (false:close, true:open)
     * @param callback Callback to receive responses on this action.
     */
    void controlAdvBroadcast(final BluetoothDevice device, boolean op, OnRcspActionCallback<Boolean> callback);
}
