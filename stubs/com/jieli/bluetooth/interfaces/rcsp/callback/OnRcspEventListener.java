// Stands in for the RCSP SDK's device-state event listener (empty defaults).
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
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

import java.util.List;

public abstract class OnRcspEventListener {
    public void onDeviceModeChange(BluetoothDevice device, int mode) {}

    public void onBatteryChange(BluetoothDevice device, BatteryInfo battery) {}

    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {}

    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String dev) {}

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {}

    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {}

    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {}

    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {}

    public void onFileFormatChange(BluetoothDevice device, String format) {}

    public void onFrequencyTx(BluetoothDevice device, float tx) {}

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {}

    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {}

    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {}

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {}

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {}

    public void onExpandFunction(BluetoothDevice device, int way, byte[] data) {}

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {}

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {}

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {}

    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {}

    public void onSoundCardStatusChange(BluetoothDevice device, long change, byte[] effectStatus) {}

    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {}

    public void onReverberation(BluetoothDevice device, ReverberationParam param) {}

    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {}

    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {}

    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {}

    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {}

    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {}

    public void onAuxStatusChange(BluetoothDevice device, boolean status) {}

    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {}

    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {}

    public void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {}

    public void onPhoneCallStatusChange(BluetoothDevice device, int status) {}
}
