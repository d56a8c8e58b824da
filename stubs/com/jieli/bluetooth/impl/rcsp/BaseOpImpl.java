// Stands in for the RCSP SDK's base of the RCSP operation chain: command send/reply, reboot, device info, system info events.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.IBaseOp;
import com.jieli.bluetooth.interfaces.rcsp.callback.BooleanRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.CommonResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.RcspEventListenerManager;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.util.List;

public class BaseOpImpl implements IBaseOp {
    /** Public system attributes (function 0xFF). */
    public static final int ATTR_BATTERY = 0;
    public static final int ATTR_VOLUME = 1;
    public static final int ATTR_STORAGE = 2;
    public static final int ATTR_DEVICE_MODE = 3;
    public static final int ATTR_EQ = 4;
    public static final int ATTR_HIGH_BASS = 11;

    protected final IBluetoothManager mBluetoothManager;
    protected final DeviceStatusManager mStatusManager;
    protected final DeviceAddrManager mAddrManager;
    protected final RcspEventListenerManager mRcspEventListenerManager = new RcspEventListenerManager();

    private final BluetoothCallbackImpl mSysInfoCallback = new BluetoothCallbackImpl() {
        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            if (command == null || command.getId() != 9) return;
            UpdateSysInfoCmd cmd = (UpdateSysInfoCmd) command;
            if (cmd.getParam() != null) {
                handleSysInfo(device, cmd.getParam().getFunction(), cmd.getParam().getAttrBeanList());
            }
            if (cmd.getType() == CommandBase.TYPE_RESPONSE) {
                cmd.setStatus(0);
                sendRcspResponse(device, cmd);
            }
        }

        @Override
        public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
            if (response == null || response.getId() != 7 || response.getStatus() != 0) return;
            SysInfoResponse info = ((GetSysInfoCmd) response).getResponse();
            if (info != null) handleSysInfo(device, info.getFunction(), info.getAttrs());
        }
    };

    public BaseOpImpl(IBluetoothManager bluetoothManager) {
        this.mBluetoothManager = bluetoothManager;
        this.mStatusManager = DeviceStatusManager.getInstance();
        this.mAddrManager = DeviceAddrManager.getInstance();
        bluetoothManager.addEventListener(mSysInfoCallback);
    }

    public IBluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    public DeviceAddrManager getAddrManager() {
        return mAddrManager;
    }

    public IBluetoothOperation getBtOperation() {
        return ((JL_BluetoothManager) mBluetoothManager).getBluetoothOperation();
    }

    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        sendRcspCommand(device, command, 2000, callback);
    }

    public void sendRcspCommand(BluetoothDevice device, CommandBase command, int timeout, RcspCommandCallback callback) {
        mBluetoothManager.sendCommandAsync(device, command, timeout, callback);
    }

    public void sendRcspResponse(BluetoothDevice device, CommandBase command) {
        mBluetoothManager.sendCommandResponse(device, command);
    }

    /** Turns public system attributes (from a query reply or a device push) into events. */
    protected void handleSysInfo(BluetoothDevice device, byte function, List<AttrBean> attrs) {
        if ((function & 0xFF) != 0xFF || attrs == null) return;
        for (AttrBean attr : attrs) {
            byte[] data = attr.getAttrData();
            if (data == null || data.length == 0) continue;
            switch (attr.getType() & 0xFF) {
                case ATTR_BATTERY:
                    mRcspEventListenerManager.onBatteryChange(device, new BatteryInfo(data[0] & 0xFF));
                    break;
                case ATTR_VOLUME: {
                    TargetInfoResponse info = mBluetoothManager.getDeviceInfo(device);
                    mRcspEventListenerManager.onVolumeChange(device, new VolumeInfo(info == null ? 0 : info.getMaxVol(),
                            data[0] & 0xFF, info != null && info.isSupportVolumeSync()));
                    break;
                }
                case ATTR_DEVICE_MODE:
                    mRcspEventListenerManager.onDeviceModeChange(device, data[0] & 0xFF);
                    break;
                case ATTR_EQ:
                    mRcspEventListenerManager.onEqChange(device, EqInfo.parse(data));
                    break;
                case ATTR_HIGH_BASS:
                    if (data.length >= 2) mRcspEventListenerManager.onHighAndBassChange(device, data[0], data[1]);
                    break;
            }
        }
    }

    @Override
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildRebootCmd(), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void switchDeviceMode(BluetoothDevice device, int mode, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetPublicSysInfoCmd(ATTR_DEVICE_MODE, new byte[]{(byte) mode}),
                new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getCurrentDevModeInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetPublicSysInfoCmd(1 << ATTR_DEVICE_MODE), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getDevStorageInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetPublicSysInfoCmd(1 << ATTR_STORAGE), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void getDevSysInfo(BluetoothDevice device, int keyCode, int params, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetSysInfoCmd((byte) keyCode, params), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void setDevSysInfo(BluetoothDevice device, int keyCode, List<AttrBean> attrsList, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetSysInfoCmd((byte) keyCode, attrsList), new BooleanRcspActionCallback(callback));
    }

    @Override
    public void registerOnRcspEventListener(OnRcspEventListener listener) {
        mRcspEventListenerManager.addListener(listener);
    }

    @Override
    public void unregisterOnRcspEventListener(OnRcspEventListener listener) {
        mRcspEventListenerManager.removeListener(listener);
    }

    @Override
    public void destroy() {
        mBluetoothManager.removeEventListener(mSysInfoCallback);
        mRcspEventListenerManager.release();
    }

    @Override
    public void requestDeviceInfo(BluetoothDevice device, int action, OnRcspActionCallback<DeviceInfo> callback) {
        sendRcspCommand(device, new GetTargetInfoCmd(action), new CustomRcspActionCallback<>(callback, new CommonResponseParser<DeviceInfo>() {
            @Override
            public DeviceInfo obtainResult(BluetoothDevice dev, CommandBase command) {
                TargetInfoResponse response = ((GetTargetInfoCmd) command).getResponse();
                if (response == null) return null;
                mStatusManager.updateDeviceTargetInfo(dev, response);
                return mStatusManager.getDeviceInfo(dev);
            }
        }));
    }

    protected static void failed(BluetoothDevice device, OnRcspActionCallback<?> callback, BaseError error) {
        if (callback != null) callback.onError(device, error);
    }
}
