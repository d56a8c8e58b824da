package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

/**
 * TWS事件回调
 */
public abstract class OnTwsEventListener {

    /**
     * 设备的TWS连接状态发生变化回调
     *
     * @param device    蓝牙设备
     * @param connected 是否连接
     */
    public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
    }

    /**
     * 设备通知手机执行指定操作
     *
     * @param device 蓝牙设备
     * @param op     操作值
     */
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
    }

    /**
     * 设备设置信息回调
     *
     * @param device 蓝牙设备
     * @param op     设备设置的类型
     * @param info   对应的设置信息
     */
    public void onDeviceSettingsInfo(BluetoothDevice device, int op, ADVInfoResponse info) {

    }

    /**
     * 设备广播信息回调。
     *
     * @param device 蓝牙设备
     * @param msg    广播信息
     */
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {

    }
}
