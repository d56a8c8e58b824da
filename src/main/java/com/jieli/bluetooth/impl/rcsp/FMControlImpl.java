/*
 * Maps each FM radio operation of IFmOp onto one RCSP command built by CommandBuilder. It sends
 * that command to the given device through the inherited sendRcspCommand, wrapping the caller's
 * callback in a BooleanRcspActionCallback. The class holds no fields, so each call stands alone.
 * It extends AuxControlImpl and is itself extended by LightControlImpl, so every operation here is
 * also available on the light and later layers.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.IFmOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

/**
 * FM控制实现
 */
public class FMControlImpl extends AuxControlImpl implements IFmOp {

    /**
     * The manager goes straight to AuxControlImpl; the inherited sendRcspCommand is the only route
     * these methods use to reach the device.
     */
    public FMControlImpl(IBluetoothManager mManager) {
        super(mManager);
    }

    /**
     * The scan command takes one mode byte, and across this class 0 searches all channels, 1
     * searches forward, 2 searches backward and 3 stops a search, so changing one value redirects
     * the matching method.
     */
    @Override
    public void fmBackwardSearchChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmScanCmd((byte) 2), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmForwardSearchChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmScanCmd((byte) 1), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmPlayNextChannel(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmNextChannelCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmPlayNextFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmNextFreqCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmPlayOrPauseCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmPlayPrevChannel(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmPrevChannelCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmPlayPrevFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmPrevFreqCmd(), new BooleanRcspActionCallback(callback));
    }

    /**
     * The frequency is handed unchanged to the select-frequency builder with no range check here,
     * so any validation rests on the builder or the device.
     */
    @Override
    public void fmPlaySelectedFrequency(BluetoothDevice device, float fre, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmSelectFreqCmd(fre), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void fmSearchAllChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmScanCmd((byte) 0), new BooleanRcspActionCallback(callback));
    }

    /**
     * Stopping reuses the scan command with mode 3 rather than having a builder of its own.
     */
    @Override
    public void fmStopSearch(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildFmScanCmd((byte) 3), new BooleanRcspActionCallback(callback));
    }

    /**
     * Like the other getters, the callback is typed Boolean, so it reports only the outcome of
     * sending; the requested data is not returned through it.
     */
    @Override
    public void getFmChannels(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetFmChannelCmd(), new BooleanRcspActionCallback(callback));
    }

    /**
     * Reading and setting the frequency use the frequency-tx info builders, not the
     * select-frequency command used by fmPlaySelectedFrequency, so the two paths send different
     * commands.
     */
    @Override
    public void getFmFrequency(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetFrequencyTxInfoCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getFmInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetFmStatueCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void setFmFrequency(BluetoothDevice device, float fre, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetFrequencyTxInfoCmd(fre), new BooleanRcspActionCallback(callback));
    }


}
