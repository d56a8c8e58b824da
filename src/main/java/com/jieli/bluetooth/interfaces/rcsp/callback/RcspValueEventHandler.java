/*
 * Holds a device and one untyped payload whose class is fixed by type. onHandle casts the payload
 * to that class and forwards it, with the device and callback, to the matching
 * BTRcspEventCallbackManager dispatch method. The type therefore does two jobs: it picks the
 * dispatch target and states the payload's runtime class. Whoever builds this handler must keep
 * the two in step.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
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

/**
 * 按类型把设备信息事件分发给回调
 */
public final class RcspValueEventHandler implements BTRcspEventCallbackManager.EventHandler {
    /**
     * Codes 0 to 17 each map to one payload class; every other value is read as EqPresetInfo.
     */
    public final int type;
    /**
     * Its runtime class must match type; a mismatch throws ClassCastException in onHandle and the
     * callback is never reached. A null value passes any cast and is forwarded as null.
     */
    public final Object value;
    public final BluetoothDevice device;

    /**
     * Unlike the field order, the payload precedes type here.
     */
    public RcspValueEventHandler(BluetoothDevice device, Object value, int type) {
        this.type = type;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        BluetoothDevice device = this.device;
        Object value = this.value;

        // For example, type 1 with a BatteryInfo calls dispatchBatteryInfo, while type 1 with a
        // VolumeInfo fails at the cast. The case numbers are the only link between a code and its
        // class, so renumbering a case changes which class every existing producer must send.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchHearingChannelsStatus(device, (HearingChannelsStatus) value, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchBatteryInfo(device, (BatteryInfo) value, callback);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchHearingAssistInfo(device, (HearingAssistInfo) value, callback);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchVolumeInfo(device, (VolumeInfo) value, callback);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchAlarmListInfo(device, (AlarmListInfo) value, callback);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchVoiceData(device, (VoiceData) value, callback);
                return;
            case 6:
                BTRcspEventCallbackManager.dispatchFmStatusInfo(device, (FmStatusInfo) value, callback);
                return;
            case 7:
                BTRcspEventCallbackManager.dispatchDevStorageInfo(device, (DevStorageInfo) value, callback);
                return;
            case 8:
                BTRcspEventCallbackManager.dispatchVoiceMode(device, (VoiceMode) value, callback);
                return;
            case 9:
                BTRcspEventCallbackManager.dispatchDynamicLimiterParam(device, (DynamicLimiterParam) value, callback);
                return;
            case 10:
                BTRcspEventCallbackManager.dispatchDevBroadcastMsg(device, (DevBroadcastMsg) value, callback);
                return;
            case 11:
                BTRcspEventCallbackManager.dispatchMusicNameInfo(device, (MusicNameInfo) value, callback);
                return;
            case 12:
                BTRcspEventCallbackManager.dispatchPlayModeInfo(device, (PlayModeInfo) value, callback);
                return;
            case 13:
                BTRcspEventCallbackManager.dispatchID3MusicInfo(device, (ID3MusicInfo) value, callback);
                return;
            case 14:
                BTRcspEventCallbackManager.dispatchReverberationParam(device, (ReverberationParam) value, callback);
                return;
            case 15:
                BTRcspEventCallbackManager.dispatchMusicStatusInfo(device, (MusicStatusInfo) value, callback);
                return;
            case 16:
                BTRcspEventCallbackManager.dispatchLightControlInfo(device, (LightControlInfo) value, callback);
                return;
            case 17:
                // Type 17 is the only case whose payload is a plain String rather than a bean.
                BTRcspEventCallbackManager.dispatchStringValue(device, (String) value, callback);
                return;
            // Type 18, and also any unlisted value such as -1 or 40, is cast to EqPresetInfo. An
            // out-of-range code with another payload class therefore fails here rather than being
            // ignored.
            default:
                BTRcspEventCallbackManager.dispatchEqPresetInfo(device, (EqPresetInfo) value, callback);
                return;
        }
    }
}
