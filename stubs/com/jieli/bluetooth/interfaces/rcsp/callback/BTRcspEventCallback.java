// Stands in for the RCSP SDK's app-facing event callback (every event, empty defaults).
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import java.util.List;

public abstract class BTRcspEventCallback {
    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
    }

    public void onDiscoveryStatus(boolean bStart, boolean bBle) {
    }

    public void onDiscovery(BluetoothDevice device) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
    }

    public void onDeviceVadEnd(BluetoothDevice device) {
    }

    public void onBondStatus(BluetoothDevice device, int status) {
    }

    public void onSppStatus(BluetoothDevice device, int status) {
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
    }

    public void onError(BaseError error) {
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
    }

    public void onDeviceRequestOp(BluetoothDevice device, int operation) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
    }

    public void onDeviceSettingsInfo(BluetoothDevice device, int way, ADVInfoResponse info) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }

    public void onSearchDevice(BluetoothDevice device, SearchDevParam param) {
    }

    public void onDeviceModeChange(BluetoothDevice device, int mode) {
    }

    public void onBatteryChange(BluetoothDevice device, BatteryInfo battery) {
    }

    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
    }

    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String dev) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
    }

    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
    }

    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
    }

    public void onFileFormatChange(BluetoothDevice device, String format) {
    }

    public void onFrequencyTx(BluetoothDevice device, float tx) {
    }

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {
    }

    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
    }

    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
    }

    public void onExpandFunction(BluetoothDevice device, int way, byte[] data) {
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
    }

    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {
    }

    public void onSoundCardStatusChange(BluetoothDevice device, long change, byte[] effectStatus) {
    }

    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
    }

    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {
    }

    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
    }

    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
    }

    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {
    }

    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {
    }

    public void onAuxStatusChange(BluetoothDevice device, boolean status) {
    }

    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
    }

    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {
    }

    public void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {
    }

    public void onPhoneCallStatusChange(BluetoothDevice device, int status) {
    }
}
