/*
 * Sends sound-card commands built by CommandBuilder through the inherited sendRcspCommand. Each
 * call reports plain success or failure through BooleanRcspActionCallback. Any data the device
 * returns is not handed to these callbacks, and this class keeps no state of its own.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.ISoundCardOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

/**
 * 声卡设备操作实现类
 */
public class SoundCardImpl extends TwsOpImpl implements ISoundCardOp {
    public SoundCardImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
    }

    @Override
    public void getSoundCardEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetSoundCardEqInfo(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getSoundCardStatusInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetSoundCardStatusInfo(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void setSoundCardEqInfo(BluetoothDevice device, byte[] data, OnRcspActionCallback<Boolean> callback) {
        // The EQ byte array goes to the builder unchanged, with no null or length check at this
        // level.
        sendRcspCommand(device, CommandBuilder.buildSetSoundCardEqValue(data), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void setSoundCardFunction(BluetoothDevice device, byte func, int param, OnRcspActionCallback<Boolean> callback) {
        // func and param are forwarded as given. Their meaning is left to the command builder and
        // the device.
        sendRcspCommand(device, CommandBuilder.buildSetSoundCardInfo(func, param), new BooleanRcspActionCallback(callback));
    }

}
