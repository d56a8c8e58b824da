/*
 * Translates each IMusicOp action into one RCSP command from CommandBuilder and sends it through
 * the inherited sendRcspCommand, wrapping the callback in a BooleanRcspActionCallback. It covers
 * playback controls, a separate set of ID3 controls with their push on/off switch, info queries,
 * seeking and storage selection. It extends VolumeControlImpl and keeps no state of its own.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.IMusicOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

/**
 * 音乐控制实现
 */
public class MusicControlImpl extends VolumeControlImpl implements IMusicOp {

    public MusicControlImpl(IBluetoothManager mManager) {
        super(mManager);
    }

    /**
     * Close and open share buildID3DataPushSwitch: byte 0 here and byte 1 in
     * openID3MusicNotification are the only difference between the two.
     */
    @Override
    public void closeID3MusicNotification(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildID3DataPushSwitch((byte) 0), new BooleanRcspActionCallback(callback));
    }

    /**
     * getID3MusicInfo queries through buildGetBtSysInfoCmd with 0x01FF, while this uses the music
     * system info builder with 7; both values go unchanged to their builders.
     */
    @Override
    public void getDeviceMusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetMusicSysInfoCmd(7), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getDeviceMusicStatusInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetMusicStatusInfoCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getID3MusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetBtSysInfoCmd(0x01FF), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getPlayFileFormat(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetBrowseFileTypeCmd(), new BooleanRcspActionCallback(callback));
    }

    /**
     * The ID3 play controls use their own builders, separate from the musicPlay* methods below, so
     * each set sends different commands to the device.
     */
    @Override
    public void iD3MusicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildID3PlayNextCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void iD3MusicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildID3PlayOrPauseCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void iD3MusicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildID3PlayPrevCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void musicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildPlayNextCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void musicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildPlayOrPauseCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void musicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildPlayPrevCmd(), new BooleanRcspActionCallback(callback));
    }

    /**
     * newPos is a short, so positions above 32767 cannot be passed. It goes unchanged to whichever
     * builder is chosen: for example, playStatus 1 with newPos 10 builds a retreat command, and
     * playStatus 0 with 10 builds a fast-forward command.
     */
    @Override
    public void musicSeekToProgress(BluetoothDevice device, int playStatus, short newPos, OnRcspActionCallback<Boolean> callback) {
        // 1 seeks backward, any other value seeks forward
        sendRcspCommand(device, playStatus == 1 ? CommandBuilder.buildRetreatQuicklyCmd(newPos) : CommandBuilder.buildFastForwardCmd(newPos), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void musicSwitchNextPlayMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildNextPlaymodeCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void openID3MusicNotification(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildID3DataPushSwitch((byte) 1), new BooleanRcspActionCallback(callback));
    }

    /**
     * storage is passed unchanged to buildSetDeviceStorageCmd with no check on its value here.
     */
    @Override
    public void setDevStorage(BluetoothDevice device, int storage, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetDeviceStorageCmd(storage), new BooleanRcspActionCallback(callback));
    }


}
