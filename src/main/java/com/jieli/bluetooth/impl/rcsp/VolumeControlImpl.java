/*
 * Sends volume and treble/bass commands through the inherited sendRcspCommand, and reads the
 * maximum volume from the device info held by mBluetoothManager. adjustVolume is the only method
 * with its own reply parser, which can raise a volume change event locally. The other commands
 * report just a Boolean, and this class keeps no state of its own.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.IVolumeOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

/**
 * 音量操作实现类
 */
public class VolumeControlImpl extends BaseOpImpl implements IVolumeOp {
    public VolumeControlImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
    }

    @Override
    public void adjustVolume(BluetoothDevice device, int volume, OnRcspActionCallback<Boolean> callback) {
        // The parser runs only on a successful reply and then reads the stored device info to
        // decide whether to raise a volume event.
        sendRcspCommand(device, CommandBuilder.buildSetVolumeCmd(volume), new CustomRcspActionCallback(callback, new CommonResponseParser<Boolean>() {
            @Override
            public Boolean obtainResult(BluetoothDevice device, CommandBase command) {
                TargetInfoResponse targetInfoResponse = mBluetoothManager.getDeviceInfo(device);
                // The event is raised only when device info exists and its SDK type is at most 1.
                // For example, SDK type 0 with max 16 and volume 8 yields VolumeInfo(16, 8, sync
                // flag).
                if (targetInfoResponse != null && targetInfoResponse.getSdkType() <= 1) {
                    // The event carries the volume that was requested, not a value read back from
                    // the device.
                    VolumeInfo info = new VolumeInfo(targetInfoResponse.getMaxVol(), volume, targetInfoResponse.isSupportVolumeSync());
                    mRcspEventListenerManager.onVolumeChange(device, info);
                }
                // The result is true whenever this parser runs, whether or not an event was
                // raised.
                return true;
            }
        }));
    }

    @Override
    public void getCurrentVolume(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetVolumeCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getHighAndBassValue(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetHighAndBassCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public int getMaxVolume(BluetoothDevice device) {
        TargetInfoResponse targetInfoResponse = mBluetoothManager.getDeviceInfo(device);
        // Without stored device info the reported maximum volume is 0.
        if (targetInfoResponse == null) return 0;
        return targetInfoResponse.getMaxVol();
    }

    @Override
    public void setHighAndBassValue(BluetoothDevice device, int high, int bass, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetHighAndBassCmd(high, bass), new BooleanRcspActionCallback(callback));
    }

}
