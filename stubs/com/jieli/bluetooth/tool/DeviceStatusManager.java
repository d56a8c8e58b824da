// Stands in for the RCSP SDK's per-device state cache (target info, ADV info, MTU, connect status, voice and flash info).
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceStatusManager {
    private static volatile DeviceStatusManager instance;

    private final Map<String, DeviceInfo> mDeviceInfos = new ConcurrentHashMap<>();
    private final Map<String, ADVInfoResponse> mAdvInfos = new ConcurrentHashMap<>();
    private final Map<String, Integer> mMtus = new ConcurrentHashMap<>();
    private final Map<String, Integer> mConnectStatus = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mLowPowerModes = new ConcurrentHashMap<>();
    private final Map<String, VoiceData> mVoiceConfigs = new ConcurrentHashMap<>();
    private final Map<String, ExternalFlashMsgResponse> mExtFlashMsgs = new ConcurrentHashMap<>();

    public static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) instance = new DeviceStatusManager();
            }
        }
        return instance;
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return device == null ? null : mDeviceInfos.get(device.getAddress());
    }

    public void updateDeviceTargetInfo(BluetoothDevice device, TargetInfoResponse info) {
        if (device == null || info == null) return;
        mDeviceInfos.put(device.getAddress(), DeviceInfo.from(info));
    }

    public ADVInfoResponse getAdvInfo(BluetoothDevice device) {
        return device == null ? null : mAdvInfos.get(device.getAddress());
    }

    public void updateDeviceAdvInfo(BluetoothDevice device, ADVInfoResponse info) {
        if (device == null || info == null) return;
        mAdvInfos.put(device.getAddress(), info);
    }

    public int getDeviceMaxCommunicationMtu(BluetoothDevice device) {
        Integer mtu = device == null ? null : mMtus.get(device.getAddress());
        return mtu == null ? 0 : mtu;
    }

    public void updateDeviceMaxCommunicationMtu(BluetoothDevice device, int mtu) {
        if (device != null) mMtus.put(device.getAddress(), mtu);
    }

    public int getDeviceConnectStatus(BluetoothDevice device) {
        Integer status = device == null ? null : mConnectStatus.get(device.getAddress());
        return status == null ? 0 : status;
    }

    public void updateDeviceConnectStatus(BluetoothDevice device, int status) {
        if (device != null) mConnectStatus.put(device.getAddress(), status);
    }

    /**
     * Nothing in this stub stores a low-power mode, so this gives false for every device.
     */
    public boolean isEnterLowPowerMode(BluetoothDevice device) {
        return device != null && Boolean.TRUE.equals(mLowPowerModes.get(device.getAddress()));
    }

    public void updateDeviceVoiceConfig(BluetoothDevice device, VoiceData voiceData) {
        if (device != null && voiceData != null) mVoiceConfigs.put(device.getAddress(), voiceData);
    }

    public void updateExtFlashMsg(BluetoothDevice device, ExternalFlashMsgResponse response) {
        if (device != null && response != null) mExtFlashMsgs.put(device.getAddress(), response);
    }

    /** Forgets everything kept for the device (on disconnect). */
    public void clearDeviceStatus(BluetoothDevice device) {
        if (device != null) removeDeviceStatus(device.getAddress());
    }

    public void removeDeviceStatus(String address) {
        if (address == null) return;
        mDeviceInfos.remove(address);
        mAdvInfos.remove(address);
        mMtus.remove(address);
        mConnectStatus.remove(address);
        mLowPowerModes.remove(address);
        mVoiceConfigs.remove(address);
        mExtFlashMsgs.remove(address);
    }
}
