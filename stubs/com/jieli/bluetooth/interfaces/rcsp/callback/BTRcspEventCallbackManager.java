// Stands in for the RCSP SDK's fan-out of events to the app's BTRcspEventCallback objects (on the main thread).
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
import com.jieli.bluetooth.tool.MainThreadListeners;

import java.util.List;

public class BTRcspEventCallbackManager extends MainThreadListeners<BTRcspEventCallback> {

    public boolean addBTRcspEventCallback(BTRcspEventCallback callback) {
        return add(callback);
    }

    public boolean removeBTRcspEventCallback(BTRcspEventCallback callback) {
        return remove(callback);
    }

    /** Runs the handler for every callback, on the main thread. */
    public void callbackEvent(EventHandler handler) {
        forEach(handler::onHandle);
    }

    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
        callbackEvent(cb -> cb.onAdapterStatus(bEnabled, bHasBle));
    }

    public void onDiscoveryStatus(boolean bStart, boolean bBle) {
        callbackEvent(cb -> cb.onDiscoveryStatus(bStart, bBle));
    }

    public void onDiscovery(BluetoothDevice device) {
        callbackEvent(cb -> cb.onDiscovery(device));
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(cb -> cb.onDiscovery(device, bleScanMessage));
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(cb -> cb.onShowDialog(device, bleScanMessage));
    }

    public void onConnection(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onConnection(device, status));
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        callbackEvent(cb -> cb.onSwitchConnectedDevice(device));
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        callbackEvent(cb -> cb.onDeviceCommand(device, command));
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
        callbackEvent(cb -> cb.onDeviceResponse(device, response));
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
        callbackEvent(cb -> cb.onDeviceData(device, data));
    }

    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        callbackEvent(cb -> cb.onDeviceVoiceData(device, data));
    }

    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        callbackEvent(cb -> cb.onDeviceVoiceData(device, data));
    }

    public void onDeviceVadEnd(BluetoothDevice device) {
        callbackEvent(cb -> cb.onDeviceVadEnd(device));
    }

    public void onBondStatus(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onBondStatus(device, status));
    }

    public void onSppStatus(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onSppStatus(device, status));
    }

    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onHfpStatus(device, status));
    }

    public void onA2dpStatus(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onA2dpStatus(device, status));
    }

    public void onError(BaseError error) {
        callbackEvent(cb -> cb.onError(error));
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
        callbackEvent(cb -> cb.onTwsStatusChange(device, connected));
    }

    public void onDeviceRequestOp(BluetoothDevice device, int operation) {
        callbackEvent(cb -> cb.onDeviceRequestOp(device, operation));
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
        callbackEvent(cb -> cb.onDeviceBroadcast(device, msg));
    }

    public void onDeviceSettingsInfo(BluetoothDevice device, int way, ADVInfoResponse info) {
        callbackEvent(cb -> cb.onDeviceSettingsInfo(device, way, info));
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
        callbackEvent(cb -> cb.onMandatoryUpgrade(device));
    }

    public void onSearchDevice(BluetoothDevice device, SearchDevParam param) {
        callbackEvent(cb -> cb.onSearchDevice(device, param));
    }

    public void onDeviceModeChange(BluetoothDevice device, int mode) {
        callbackEvent(cb -> cb.onDeviceModeChange(device, mode));
    }

    public void onBatteryChange(BluetoothDevice device, BatteryInfo battery) {
        callbackEvent(cb -> cb.onBatteryChange(device, battery));
    }

    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
        callbackEvent(cb -> cb.onPeripheralsModeChange(device, mode));
    }

    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean connected, String dev) {
        callbackEvent(cb -> cb.onPeripheralsConnectStatusChange(device, connected, dev));
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
        callbackEvent(cb -> cb.onVoiceModeList(device, voiceModes));
    }

    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo info) {
        callbackEvent(cb -> cb.onMusicNameChange(device, info));
    }

    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
        callbackEvent(cb -> cb.onMusicStatusChange(device, statusInfo));
    }

    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
        callbackEvent(cb -> cb.onPlayModeChange(device, playModeInfo));
    }

    public void onFileFormatChange(BluetoothDevice device, String format) {
        callbackEvent(cb -> cb.onFileFormatChange(device, format));
    }

    public void onFrequencyTx(BluetoothDevice device, float tx) {
        callbackEvent(cb -> cb.onFrequencyTx(device, tx));
    }

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo info) {
        callbackEvent(cb -> cb.onID3MusicInfo(device, info));
    }

    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
        callbackEvent(cb -> cb.onFmStatusChange(device, fmStatusInfo));
    }

    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channels) {
        callbackEvent(cb -> cb.onFmChannelsChange(device, channels));
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        callbackEvent(cb -> cb.onEqChange(device, eqInfo));
    }

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        callbackEvent(cb -> cb.onVolumeChange(device, volumeInfo));
    }

    public void onExpandFunction(BluetoothDevice device, int way, byte[] data) {
        callbackEvent(cb -> cb.onExpandFunction(device, way, data));
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
        callbackEvent(cb -> cb.onHighAndBassChange(device, high, bass));
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
        callbackEvent(cb -> cb.onCurrentVoiceMode(device, voiceMode));
    }

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        callbackEvent(cb -> cb.onEqPresetChange(device, eqPresetInfo));
    }

    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo alarmListInfo) {
        callbackEvent(cb -> cb.onAlarmListChange(device, alarmListInfo));
    }

    public void onSoundCardStatusChange(BluetoothDevice device, long change, byte[] effectStatus) {
        callbackEvent(cb -> cb.onSoundCardStatusChange(device, change, effectStatus));
    }

    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        callbackEvent(cb -> cb.onSoundCardEqChange(device, eqInfo));
    }

    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
        callbackEvent(cb -> cb.onReverberation(device, param));
    }

    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam param) {
        callbackEvent(cb -> cb.onDynamicLimiter(device, param));
    }

    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
        callbackEvent(cb -> cb.onAlarmDefaultBellListChange(device, list));
    }

    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info) {
        callbackEvent(cb -> cb.onDevStorageInfoChange(device, info));
    }

    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarm) {
        callbackEvent(cb -> cb.onAlarmNotify(device, alarm));
    }

    public void onAlarmStop(BluetoothDevice device, AlarmBean alarm) {
        callbackEvent(cb -> cb.onAlarmStop(device, alarm));
    }

    public void onAuxStatusChange(BluetoothDevice device, boolean status) {
        callbackEvent(cb -> cb.onAuxStatusChange(device, status));
    }

    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
        callbackEvent(cb -> cb.onHearingAssistInfo(device, info));
    }

    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status) {
        callbackEvent(cb -> cb.onHearingChannelsStatus(device, status));
    }

    public void onLightControlInfo(BluetoothDevice device, LightControlInfo info) {
        callbackEvent(cb -> cb.onLightControlInfo(device, info));
    }

    public void onPhoneCallStatusChange(BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onPhoneCallStatusChange(device, status));
    }

    public static void dispatchIntCode(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onConnection(device, value);
    }

    public static void dispatchIntLevel(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onBondStatus(device, value);
    }

    public static void dispatchIntIndex(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onSppStatus(device, value);
    }

    public static void dispatchIntOp(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onDeviceRequestOp(device, value);
    }

    public static void dispatchIntMode(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onDeviceModeChange(device, value);
    }

    public static void dispatchIntState(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onHfpStatus(device, value);
    }

    public static void dispatchIntFlag(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onA2dpStatus(device, value);
    }

    public static void dispatchIntType(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onPeripheralsModeChange(device, value);
    }

    public static void dispatchIntValue(BluetoothDevice device, int value, BTRcspEventCallback callback) {
        callback.onPhoneCallStatusChange(device, value);
    }

    public static void dispatchAlarm(BluetoothDevice device, AlarmBean value, BTRcspEventCallback callback) {
        callback.onAlarmNotify(device, value);
    }

    public static void dispatchAlarmChange(BluetoothDevice device, AlarmBean value, BTRcspEventCallback callback) {
        callback.onAlarmStop(device, value);
    }

    public static void dispatchBleScanMessage(BluetoothDevice device, BleScanMessage value, BTRcspEventCallback callback) {
        callback.onDiscovery(device, value);
    }

    public static void dispatchBleScanMessageChange(BluetoothDevice device, BleScanMessage value, BTRcspEventCallback callback) {
        callback.onShowDialog(device, value);
    }

    public static void dispatchBooleanState(BluetoothDevice device, boolean value, BTRcspEventCallback callback) {
        callback.onTwsStatusChange(device, value);
    }

    public static void dispatchBooleanChange(BluetoothDevice device, boolean value, BTRcspEventCallback callback) {
        callback.onAuxStatusChange(device, value);
    }

    public static void dispatchBytes(BluetoothDevice device, byte[] value, BTRcspEventCallback callback) {
        callback.onDeviceData(device, value);
    }

    public static void dispatchRawBytes(BluetoothDevice device, byte[] value, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(device, value);
    }

    public static void dispatchCommand(BluetoothDevice device, CommandBase value, BTRcspEventCallback callback) {
        callback.onDeviceCommand(device, value);
    }

    public static void dispatchCommandResponse(BluetoothDevice device, CommandBase value, BTRcspEventCallback callback) {
        callback.onDeviceResponse(device, value);
    }

    public static void dispatchEqInfo(BluetoothDevice device, EqInfo value, BTRcspEventCallback callback) {
        callback.onEqChange(device, value);
    }

    public static void dispatchEqInfoChange(BluetoothDevice device, EqInfo value, BTRcspEventCallback callback) {
        callback.onSoundCardEqChange(device, value);
    }

    public static void dispatchItemList(BluetoothDevice device, List value, BTRcspEventCallback callback) {
        callback.onVoiceModeList(device, value);
    }

    public static void dispatchInfoList(BluetoothDevice device, List value, BTRcspEventCallback callback) {
        callback.onFmChannelsChange(device, value);
    }

    public static void dispatchDataList(BluetoothDevice device, List value, BTRcspEventCallback callback) {
        callback.onAlarmDefaultBellListChange(device, value);
    }

    public static void dispatchHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus value, BTRcspEventCallback callback) {
        callback.onHearingChannelsStatus(device, value);
    }

    public static void dispatchBatteryInfo(BluetoothDevice device, BatteryInfo value, BTRcspEventCallback callback) {
        callback.onBatteryChange(device, value);
    }

    public static void dispatchHearingAssistInfo(BluetoothDevice device, HearingAssistInfo value, BTRcspEventCallback callback) {
        callback.onHearingAssistInfo(device, value);
    }

    public static void dispatchVolumeInfo(BluetoothDevice device, VolumeInfo value, BTRcspEventCallback callback) {
        callback.onVolumeChange(device, value);
    }

    public static void dispatchAlarmListInfo(BluetoothDevice device, AlarmListInfo value, BTRcspEventCallback callback) {
        callback.onAlarmListChange(device, value);
    }

    public static void dispatchVoiceData(BluetoothDevice device, VoiceData value, BTRcspEventCallback callback) {
        callback.onDeviceVoiceData(device, value);
    }

    public static void dispatchFmStatusInfo(BluetoothDevice device, FmStatusInfo value, BTRcspEventCallback callback) {
        callback.onFmStatusChange(device, value);
    }

    public static void dispatchDevStorageInfo(BluetoothDevice device, DevStorageInfo value, BTRcspEventCallback callback) {
        callback.onDevStorageInfoChange(device, value);
    }

    public static void dispatchVoiceMode(BluetoothDevice device, VoiceMode value, BTRcspEventCallback callback) {
        callback.onCurrentVoiceMode(device, value);
    }

    public static void dispatchDynamicLimiterParam(BluetoothDevice device, DynamicLimiterParam value, BTRcspEventCallback callback) {
        callback.onDynamicLimiter(device, value);
    }

    public static void dispatchDevBroadcastMsg(BluetoothDevice device, DevBroadcastMsg value, BTRcspEventCallback callback) {
        callback.onDeviceBroadcast(device, value);
    }

    public static void dispatchMusicNameInfo(BluetoothDevice device, MusicNameInfo value, BTRcspEventCallback callback) {
        callback.onMusicNameChange(device, value);
    }

    public static void dispatchPlayModeInfo(BluetoothDevice device, PlayModeInfo value, BTRcspEventCallback callback) {
        callback.onPlayModeChange(device, value);
    }

    public static void dispatchID3MusicInfo(BluetoothDevice device, ID3MusicInfo value, BTRcspEventCallback callback) {
        callback.onID3MusicInfo(device, value);
    }

    public static void dispatchReverberationParam(BluetoothDevice device, ReverberationParam value, BTRcspEventCallback callback) {
        callback.onReverberation(device, value);
    }

    public static void dispatchMusicStatusInfo(BluetoothDevice device, MusicStatusInfo value, BTRcspEventCallback callback) {
        callback.onMusicStatusChange(device, value);
    }

    public static void dispatchLightControlInfo(BluetoothDevice device, LightControlInfo value, BTRcspEventCallback callback) {
        callback.onLightControlInfo(device, value);
    }

    public static void dispatchStringValue(BluetoothDevice device, String value, BTRcspEventCallback callback) {
        callback.onFileFormatChange(device, value);
    }

    public static void dispatchEqPresetInfo(BluetoothDevice device, EqPresetInfo value, BTRcspEventCallback callback) {
        callback.onEqPresetChange(device, value);
    }

    public static void dispatchDeviceEvent(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onDiscovery(device);
    }

    public static void dispatchDeviceNotice(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onSwitchConnectedDevice(device);
    }

    public static void dispatchDeviceSignal(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onDeviceVadEnd(device);
    }

    public static void dispatchDeviceUpdate(BluetoothDevice device, BTRcspEventCallback callback) {
        callback.onMandatoryUpgrade(device);
    }

    public static void dispatchError(BaseError error, BTRcspEventCallback callback) {
        callback.onError(error);
    }

    public static void dispatchFlagPair(boolean first, boolean second, BTRcspEventCallback callback) {
        callback.onAdapterStatus(first, second);
    }

    public static void dispatchFlagPairChange(boolean first, boolean second, BTRcspEventCallback callback) {
        callback.onDiscoveryStatus(first, second);
    }

    public static void dispatchAdvInfoResponse(BluetoothDevice device, int way, ADVInfoResponse info, BTRcspEventCallback callback) {
        callback.onDeviceSettingsInfo(device, way, info);
    }

    public static void dispatchTypedBytes(BluetoothDevice device, int way, byte[] data, BTRcspEventCallback callback) {
        callback.onExpandFunction(device, way, data);
    }

    public interface EventHandler {
        void onHandle(BTRcspEventCallback callback);
    }
}
