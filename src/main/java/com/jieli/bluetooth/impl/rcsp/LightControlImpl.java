/*
 * Adds light settings on top of the inherited FM operations: one call reads the device's light
 * parameters, the other serializes a LightControlInfo to bytes and sends it, both through
 * sendRcspCommand.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.ILightOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

/**
 * 灯光设置实现
 */
public class LightControlImpl extends FMControlImpl implements ILightOp {


    public LightControlImpl(IBluetoothManager mManager) {
        super(mManager);
    }

    /**
     * 获取设备的灯光参数
     */
    @Override
    public void getLightControlInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetLightControlInfoCmd(), new BooleanRcspActionCallback(callback));
    }

    /**
     * 设置灯光信息
     */
    @Override
    public void setLightControlInfo(BluetoothDevice device, LightControlInfo info, OnRcspActionCallback<Boolean> callback) {
        // A null info is rejected locally with error code 4097 before any command is built, since
        // info.toByteArray() would otherwise fail; if the callback is also null the call just
        // returns silently.
        if (null == info) {
            if (null != callback) {
                callback.onError(device, new BaseError(4097, "LightControlInfo is null."));
            }
            return;
        }
        sendRcspCommand(device, CommandBuilder.buildSetLightControlInfoCmd(info.toByteArray()), new BooleanRcspActionCallback(callback));
    }
}
