// Stands in for the RCSP SDK's fan-out of device-state events to the registered OnRcspEventListener objects.
package com.jieli.bluetooth.tool;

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
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners run on whatever thread raises the event; unlike MainThreadListeners, nothing is posted
 * to the main thread.
 */
public class RcspEventListenerManager extends OnRcspEventListener {
    private final ArrayList<OnRcspEventListener> mListeners = new ArrayList<>();

    public void addListener(OnRcspEventListener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
        }
    }

    public void removeListener(OnRcspEventListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void release() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    private ArrayList<OnRcspEventListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners);
        }
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int mode) {
        for (OnRcspEventListener listener : listeners()) listener.onDeviceModeChange(device, mode);
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo battery) {
        for (OnRcspEventListener listener : listeners()) listener.onBatteryChange(device, battery);
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
        for (OnRcspEventListener listener : listeners()) listener.onPeripheralsModeChange(device, mode);
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String dev) {
        for (OnRcspEventListener listener : listeners()) listener.onPeripheralsConnectStatusChange(device, connected, dev);
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
        for (OnRcspEventListener listener : listeners()) listener.onVoiceModeList(device, voiceModes);
    }

    @Override
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
        for (OnRcspEventListener listener : listeners()) listener.onMusicNameChange(device, info);
    }

    @Override
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onMusicStatusChange(device, statusInfo);
    }

    @Override
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onPlayModeChange(device, playModeInfo);
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String format) {
        for (OnRcspEventListener listener : listeners()) listener.onFileFormatChange(device, format);
    }

    @Override
    public void onFrequencyTx(BluetoothDevice device, float tx) {
        for (OnRcspEventListener listener : listeners()) listener.onFrequencyTx(device, tx);
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {
        for (OnRcspEventListener listener : listeners()) listener.onID3MusicInfo(device, info);
    }

    @Override
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onFmStatusChange(device, fmStatusInfo);
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {
        for (OnRcspEventListener listener : listeners()) listener.onFmChannelsChange(device, channels);
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onEqChange(device, eqInfo);
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onVolumeChange(device, volumeInfo);
    }

    @Override
    public void onExpandFunction(BluetoothDevice device, int way, byte[] data) {
        for (OnRcspEventListener listener : listeners()) listener.onExpandFunction(device, way, data);
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
        for (OnRcspEventListener listener : listeners()) listener.onHighAndBassChange(device, high, bass);
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
        for (OnRcspEventListener listener : listeners()) listener.onCurrentVoiceMode(device, voiceMode);
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onEqPresetChange(device, eqPresetInfo);
    }

    @Override
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onAlarmListChange(device, alarmListInfo);
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice device, long change, byte[] effectStatus) {
        for (OnRcspEventListener listener : listeners()) listener.onSoundCardStatusChange(device, change, effectStatus);
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        for (OnRcspEventListener listener : listeners()) listener.onSoundCardEqChange(device, eqInfo);
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
        for (OnRcspEventListener listener : listeners()) listener.onReverberation(device, param);
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {
        for (OnRcspEventListener listener : listeners()) listener.onDynamicLimiter(device, param);
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
        for (OnRcspEventListener listener : listeners()) listener.onAlarmDefaultBellListChange(device, list);
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
        for (OnRcspEventListener listener : listeners()) listener.onDevStorageInfoChange(device, info);
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {
        for (OnRcspEventListener listener : listeners()) listener.onAlarmNotify(device, alarm);
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {
        for (OnRcspEventListener listener : listeners()) listener.onAlarmStop(device, alarm);
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean status) {
        for (OnRcspEventListener listener : listeners()) listener.onAuxStatusChange(device, status);
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
        for (OnRcspEventListener listener : listeners()) listener.onHearingAssistInfo(device, info);
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {
        for (OnRcspEventListener listener : listeners()) listener.onHearingChannelsStatus(device, status);
    }

    @Override
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {
        for (OnRcspEventListener listener : listeners()) listener.onLightControlInfo(device, info);
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int status) {
        for (OnRcspEventListener listener : listeners()) listener.onPhoneCallStatusChange(device, status);
    }
}
