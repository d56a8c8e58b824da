package com.jieli.bluetooth.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

import java.util.List;

/**
 * Basic device operations, each aimed at an explicitly passed BluetoothDevice so several connected
 * devices can be driven independently. Results arrive asynchronously through OnRcspActionCallback.
 * Most actions report only a Boolean, while requestDeviceInfo delivers a DeviceInfo. Listeners
 * added with registerOnRcspEventListener should be removed with unregisterOnRcspEventListener, and
 * destroy ends use of the instance.
 */
public interface IBaseOp {

    /**
     * Reboot the target device
     *
     * @param device   Bluetooth Device
     * @param callback Rcsp Callback
     */
    void rebootDevice(final BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    /**
     * To switch the device mode
     *
     * @param device   Bluetooth Device
     * @param mode     Mode
     * @param callback Rcsp Callback
     */
    void switchDeviceMode(final BluetoothDevice device, int mode, OnRcspActionCallback<Boolean> callback);

    /**
     * To get current device mode information
     *
     * @param device   Bluetooth device
     * @param callback Rcsp Callback
     */
    void getCurrentDevModeInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    /**
     * To Obtain The Device Storage Info
     *
     * @param device   Bluetooth Device
     * @param callback Rcsp Callback
     */
    void getDevStorageInfo(final BluetoothDevice device, OnRcspActionCallback<Boolean> callback);

    /**
     * To get the system information of the device
     *
     * @param device  Bluetooth Device
     * @param keyCode keyCode
     * @param params  Parameters
     */
    void getDevSysInfo(final BluetoothDevice device, int keyCode, int params, OnRcspActionCallback<Boolean> callback);

    /**
     * @param device    Bluetooth Device
     * @param keyCode   keyCode
     * @param attrsList attribute list
     */
    void setDevSysInfo(final BluetoothDevice device, int keyCode, List<AttrBean> attrsList, OnRcspActionCallback<Boolean> callback);

    /**
     * To Register RCSP Callback
     *
     * @param listener Callback Object
     */
    void registerOnRcspEventListener(OnRcspEventListener listener);

    /**
     * To Unregister RCSP Callback
     *
     * @param listener Callback Object
     */
    void unregisterOnRcspEventListener(OnRcspEventListener listener);

    /**
     * To Destroy
     */
    void destroy();

    /**
     * To Obtain Device Info.
     *
     * @param device   Bluetooth Device
     * @param action   Action
     * @param callback Rcsp Callback
     */
    void requestDeviceInfo(BluetoothDevice device, int action, OnRcspActionCallback<DeviceInfo> callback);
}
