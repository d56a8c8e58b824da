/*
 * Handles TWS earphone settings and broadcast info in both directions. Outgoing requests are built
 * by CommandBuilder and sent via sendRcspCommand. Settings changes are packed as tag-value
 * packets, and a zero result is followed by a full settings re-read. Incoming device commands
 * reach handleTwsCmd through a listener that the constructor registers and destroy removes:
 * operation requests are passed to listeners and acknowledged, while broadcast notices update the
 * cached ADV info in mStatusManager and report TWS status changes. Listeners live in
 * mTwsEventListenerHelper, which destroy releases.
 */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.command.tws.RequestAdvOpCmd;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.parameter.RequestAdvOpParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.SetADVResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.ITwsOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;
import com.jieli.bluetooth.tool.TwsEventListenerHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.bluetooth.utils.ParseDataUtil;
import com.jieli.bluetooth.utils.TwsUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * TWS操作实现类
 * 1.获取设备键设置信息及广播信息、修改键设置信息、修改LED设置信息及广播信息
 * 2.控制及读取广播
 * 3.设置设备名称、读取当前耳机配对状态
 */
public class TwsOpImpl extends LightControlImpl implements ITwsOp {
    /**
     * This listener routes every device command the manager delivers into handleTwsCmd.
     */
    private final BluetoothCallbackImpl mBluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            handleTwsCmd(device, command);
        }
    };
    /**
     * Holds the registered OnTwsEventListener instances and passes TWS events on to them. It is
     * released in destroy.
     */
    private final TwsEventListenerHelper mTwsEventListenerHelper = new TwsEventListenerHelper();

    public TwsOpImpl(IBluetoothManager bluetoothManager) {
        super(bluetoothManager);
        // Registration happens in the constructor, so destroy must run to detach this object from
        // the manager.
        bluetoothManager.addEventListener(mBluetoothCallback);
    }

    /**
     * Only command ids 196 and 194 are acted on. Any other id, a null device or a null command
     * passes through without effect.
     */
    private void handleTwsCmd(BluetoothDevice device, CommandBase command) {
        if (device == null || command == null) return;
        switch (command.getId()) {
            case 196:
                // Id 196 is cast to RequestAdvOpCmd. Without a parameter the request is neither
                // reported to listeners nor answered.
                RequestAdvOpParam param = ((RequestAdvOpCmd) command).getParam();
                if (null == param) return;
                mTwsEventListenerHelper.onDeviceRequestOp(device, param.getOp());

                // 回复设备请求
                ((RequestAdvOpCmd) command).setStatus(0);
                ((RequestAdvOpCmd) command).setParam(null);
                // The incoming command object itself is sent back after its status is set to 0 and
                // its parameter cleared. Listeners are therefore told of the request before the
                // device gets its acknowledgement.
                sendRcspResponse(device, command);
                break;

            case 194:
                NotifyAdvInfoParam advInfoParam = ((NotifyAdvInfoCmd) command).getParam();
                if (null == advInfoParam) return;

                // The same notification is converted twice: into a DevBroadcastMsg for listeners
                // and into an ADVInfoResponse for the cache.
                DevBroadcastMsg devBroadcastMsg = TwsUtil.convertBroadcastFromAdvInfo(advInfoParam);
                mTwsEventListenerHelper.onDeviceBroadcast(device, devBroadcastMsg);
                ADVInfoResponse mAdvInfo = TwsUtil.convertADVInfoFromBroadcast(advInfoParam);
                ADVInfoResponse cacheADVInfo = mStatusManager.getAdvInfo(device);
                // TWS counts as connected only when both the left and right quantities are above
                // zero. For example, left 80 and right 0 gives false.
                boolean twsConnected = (mAdvInfo.getLeftDeviceQuantity() > 0 && mAdvInfo.getRightDeviceQuantity() > 0);

                // With nothing cached yet for this device, the new info is stored as-is and a
                // status change is reported even when the flag is false.
                if (null == cacheADVInfo) {
                    mStatusManager.updateDeviceAdvInfo(device, mAdvInfo);
                    mTwsEventListenerHelper.onTwsStatusChange(device, twsConnected);
                } else {
                    boolean cacheTwsConnected = (cacheADVInfo.getLeftDeviceQuantity() > 0 && cacheADVInfo.getRightDeviceQuantity() > 0);
                    // The cache is rewritten only when the info differs, and then with the merge
                    // of old and new rather than the new info alone.
                    if (!TwsUtil.equalsADVInfo(cacheADVInfo, mAdvInfo)) {
                        ADVInfoResponse newAdvInfo = TwsUtil.mergeADVInfo(cacheADVInfo, mAdvInfo);
                        mStatusManager.updateDeviceAdvInfo(device, newAdvInfo);
                    }
                    JL_Log.d("jl_tws", "-handleTwsCmd- isTwsConnected : " + twsConnected + ", cacheTwsConnected : " + cacheTwsConnected);
                    // After the first notification, listeners hear a status change only when the
                    // flag flips, e.g. cached false and new true. The cached flag was computed
                    // before any update in this call.
                    if (cacheTwsConnected != twsConnected) {
                        mTwsEventListenerHelper.onTwsStatusChange(device, twsConnected);
                    }
                }
                // Runs for every notification that has a parameter, in either branch, and passes
                // its version to the history record of this device.
                getAddrManager().updateHistoryBtDeviceInfo(device, advInfoParam.getVersion());
                break;
        }
    }


    @Override
    public void addOnTwsEventListener(OnTwsEventListener listener) {
        mTwsEventListenerHelper.addOnTwsEventListener(listener);
    }

    @Override
    public void configDeviceName(BluetoothDevice device, String newName, OnRcspActionCallback<Integer> callback) {
        // TextUtils.isEmpty rejects both null and zero-length names, which are reported with code
        // 4097.
        if (TextUtils.isEmpty(newName)) {
            if (callback != null) {
                callback.onError(device, new BaseError(4097, "Device name cannot be empty."));
            }
            return;
        }
        // Tag 1 carries the name bytes from getBytes(), which uses the platform default charset.
        modifyDeviceSettingsInfo(device, 1, newName.getBytes(), new ModifySettingsCallback(callback));
    }

    @Override
    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> settingsList, OnRcspActionCallback<Integer> callback) {
        if (settingsList == null || settingsList.isEmpty()) {
            if (callback != null) {
                callback.onError(device, new BaseError(4097, "List of key settings cannot be empty."));
            }
            return;
        }
        // Each setting's bytes are appended in list order to a single buffer sent under tag 2. An
        // IOException is only printed, and the loop continues with the next entry.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (ADVInfoResponse.KeySettings keySettings : settingsList) {
            try {
                outputStream.write(keySettings.toData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        modifyDeviceSettingsInfo(device, 2, outputStream.toByteArray(), new ModifySettingsCallback(callback));
    }

    @Override
    public void configLedSettings(BluetoothDevice device, List<ADVInfoResponse.LedSettings> settingsList, OnRcspActionCallback<Integer> callback) {
        if (settingsList == null || settingsList.isEmpty()) {
            if (callback != null) {
                callback.onError(device, new BaseError(4097, "List of led settings cannot be empty."));
            }
            return;
        }
        // Same packing as configKeySettings, but the buffer is sent under tag 3.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (ADVInfoResponse.LedSettings settings : settingsList) {
            try {
                outputStream.write(settings.toData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        modifyDeviceSettingsInfo(device, 3, outputStream.toByteArray(), new ModifySettingsCallback(callback));
    }

    @Override
    public void controlAdvBroadcast(BluetoothDevice device, boolean isStartBroadcast, OnRcspActionCallback<Boolean> callback) {
        // One wrapper serves both branches. Starting sends the notify command with argument 1, and
        // stopping sends the stop command.
        BooleanRcspActionCallback rcspActionCallback = new BooleanRcspActionCallback(callback);
        if (isStartBroadcast) {
            sendRcspCommand(device, CommandBuilder.buildSetDeviceNotifyADVInfoCmd(1), rcspActionCallback);
        } else {
            sendRcspCommand(device, CommandBuilder.buildStopDeviceNotifyADVInfoCmd(), rcspActionCallback);
        }
    }

    @Override
    public void destroy() {
        // Undoes the constructor's registration first, then releases the listener helper and the
        // parent's resources.
        mBluetoothManager.removeEventListener(mBluetoothCallback);
        mTwsEventListenerHelper.release();
        super.destroy();
    }

    @Override
    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        // Returns whatever mStatusManager holds for the device, without sending any command. The
        // broadcast handler and full settings reads in this class update that cache.
        if (device == null) return null;
        return mStatusManager.getAdvInfo(device);
    }

    public void getAllDeviceSettingsInfo(BluetoothDevice device, OnRcspActionCallback<ADVInfoResponse> callback) {
        // Mask -1 is the case in which the parser also refreshes the cached ADV info and target
        // info.
        getDeviceSettingsInfo(device, -1, callback);
    }

    @Override
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetAllVoiceModes(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetCurrentVoiceMode(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        // Listeners are told of every settings reply before the caller's callback gets the same
        // response.
        sendRcspCommand(device, CommandBuilder.buildGetADVInfoCmd(mask), new CustomRcspActionCallback(callback, new CommonResponseParser<ADVInfoResponse>() {
            @Override
            public ADVInfoResponse obtainResult(BluetoothDevice device, CommandBase command) {
                GetADVInfoCmd cmd = (GetADVInfoCmd) command;
                ADVInfoResponse response = cmd.getResponse();
                // The mask is read back from the sent command's parameter and falls back to 0 when
                // there is none.
                int m = cmd.getParam() == null ? 0 : ((GetADVInfoParam) cmd.getParam()).getMask();
                mTwsEventListenerHelper.onDeviceSettingsInfo(device, m, response);
                if (m == -1) { //获取所有参数的情况下，更新本地保存的ADVInfoResponse及设备信息
                    mStatusManager.updateDeviceAdvInfo(device, response);
                    // Copies vid, pid and uid from the settings reply into the stored target info,
                    // but only if the manager has one for this device.
                    TargetInfoResponse infoResponse = getBluetoothManager().getDeviceInfo(device);
                    if (infoResponse != null) {
                        infoResponse.setVid(response.getVid());
                        infoResponse.setPid(response.getPid());
                        infoResponse.setUid(response.getUid());
                        mStatusManager.updateDeviceTargetInfo(device, infoResponse);
                    }
                }
                return response;
            }
        }));
    }

    @Override
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int tag, byte[] value, OnRcspActionCallback<Integer> callback) {
        // The value is wrapped as one LTV packet under the given tag. In this class the tags are 1
        // for the name, 2 for keys, 3 for LEDs, 7 for connected time, or a caller-given function
        // type.
        byte[] data = ParseDataUtil.packLTVPacket(tag, value);
        sendRcspCommand(device, CommandBuilder.buildSetADVInfoCmd(data), new CustomRcspActionCallback(callback, new CommonResponseParser<Integer>() {
            @Override
            public Integer obtainResult(BluetoothDevice device, CommandBase command) {
                SetADVResponse response = ((SetADVInfoCmd) command).getResponse();
                // A missing response hands null to the callback, and ModifySettingsCallback then
                // treats it as 0.
                return response == null ? null : response.getResult();
            }
        }));
    }

    @Override
    public void removeOnTwsEventListener(OnTwsEventListener listener) {
        mTwsEventListenerHelper.removeOnTwsEventListener(listener);
    }

    @Override
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceInfo, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetCurrentVoiceMode(voiceInfo), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void updateConnectedTime(BluetoothDevice device, int connectedTime, OnRcspActionCallback<Integer> callback) {
        // The caller's callback is passed directly instead of a ModifySettingsCallback, so no
        // settings re-read follows this change.
        modifyDeviceSettingsInfo(device, 7, CHexConver.intToBigBytes(connectedTime), callback);
    }

    @Override
    public void updateFunctionValue(BluetoothDevice device, int functionType, byte value, OnRcspActionCallback<Integer> callback) {
        // functionType is used directly as the LTV tag, with the value sent as a single byte.
        modifyDeviceSettingsInfo(device, functionType, new byte[]{value}, new ModifySettingsCallback(callback));
    }

    /**
     * Wraps an Integer callback so that a zero result also triggers a full re-read of the device
     * settings.
     */
    public class ModifySettingsCallback implements OnRcspActionCallback<Integer> {
        final OnRcspActionCallback<Integer> callback;

        public ModifySettingsCallback(OnRcspActionCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onError(BluetoothDevice device, BaseError error) {
            if (callback != null) {
                callback.onError(device, error);
            }
        }

        @Override
        public void onSuccess(BluetoothDevice device, Integer result) {
            // A null result is normalised to 0, so a missing response counts as success and
            // triggers the re-read.
            if (result == null) result = 0;
            if (callback != null) {
                callback.onSuccess(device, result);
            }
            if (result == 0) { //同步设备设置信息
                // The re-read starts after the caller has been notified and uses a null callback.
                // Its result surfaces only through listeners and the cache updates in
                // getDeviceSettingsInfo.
                getAllDeviceSettingsInfo(device, null);
            }
        }
    }
}
