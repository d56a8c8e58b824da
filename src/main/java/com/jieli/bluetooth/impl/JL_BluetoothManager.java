/*
 * Acts as the single entry point between an app and a Bluetooth device connection layer. Calls
 * from the app (scan, connect, send, history) are delegated to an IBluetoothOperation. Bytes that
 * come back are split into packets, turned into commands, and routed to data, command or response
 * handlers. Those handlers update DeviceStatusManager and DeviceAddrManager and push results to
 * listeners through BtManagerCallbackHelper. File-browse and lyric results go to the
 * BluetoothOption callbacks on the main thread. configure must run before any device traffic,
 * because most paths read mBluetoothOption without a null check.
 */
package com.jieli.bluetooth.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.external_flash.GetExternalFlashMsgCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.FileBrowseOperatorImpl;
import com.jieli.bluetooth.tool.LrcReadOperatorImpl;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.bluetooth.utils.ParseDataUtil;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bluetooth manager
 */
public class JL_BluetoothManager implements IBluetoothManager {
    private final static String TAG = JL_BluetoothManager.class.getSimpleName();
    /**
     * Process-wide singleton, published through volatile so the double-checked read in getInstance
     * sees a fully built object; destroy resets it to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile JL_BluetoothManager instance;
    private final Context mContext;
    private final IBluetoothOperation mIBluetoothOperation;
    private final DeviceAddrManager mDeviceAddrManager;
    private final DeviceStatusManager mDeviceStatusManager;
    private final BtManagerCallbackHelper mCallbackHelper;

    /**
     * Set only by configure, from the operation's copy of the option rather than the argument;
     * null until then.
     */
    private BluetoothOption mBluetoothOption;
    private int mScanType = 0; // 0 : ble scan, 1 : classic device scan, default ble scan

    //Posts file browse and lyric callbacks to the main thread.
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives every event from mIBluetoothOperation. Most events go straight to mCallbackHelper.
     * onConnection, both onDiscovery overloads, onError and onSwitchConnectedDevice filter or add
     * work before forwarding.
     */
    private final BluetoothCallbackImpl mBtCallback = new BluetoothCallbackImpl() {
        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {
            mCallbackHelper.onA2dpStatus(device, status);
        }

        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
            JL_Log.i(TAG, "-onAdapterStatus- bEnabled : " + bEnabled + " ,bHasBle : " + bHasBle);
             mCallbackHelper.onAdapterStatus(bEnabled, bHasBle);
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            mCallbackHelper.onBondStatus(device, status);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.w(TAG, "onConnection >> " + BluetoothUtil.printBtDeviceInfo(device) +
                    ",status : " + status);
             handleDeviceConnection(device, status);
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            mCallbackHelper.onDeviceCommand(device, command);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            mCallbackHelper.onDeviceData(device, data);
        }

        @Override
        public void onDeviceVadEnd(BluetoothDevice device) {
            mCallbackHelper.onDeviceVadEnd(device);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
            mCallbackHelper.onDeviceVoiceData(device, data);
        }

        @Override
        public void onDiscovery(BluetoothDevice device) {
            if (null == device) return;
            // Reading device.getType() needs the connect permission, so without it the discovery
            // is dropped rather than risk a permission failure.
            if (!CommonUtil.checkHasConnectPermission(mContext)) return;
            // Matches the result against the last requested scan type. Type 0 passes every device
            // that is not classic-only, including dual-mode ones. Type 1 passes every device that
            // is not LE-only. For any other type value neither branch matches and nothing is
            // forwarded.
            if ((mScanType == 0 && (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC)) ||
                    (mScanType == 1 && (device.getType() != BluetoothDevice.DEVICE_TYPE_LE))) {
                mCallbackHelper.onDiscovery(device);
            }
        }

        @Override
        public void onDiscoveryStatus(boolean bStart, boolean isScanBLEDevice) {
            mCallbackHelper.onDiscoveryStatus(bStart, isScanBLEDevice);
        }

        @Override
        public void onError(BaseError error) {
            if (null != error) {
                 mCallbackHelper.onError(error);
            }
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {
            mCallbackHelper.onHfpStatus(device, status);
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
            mCallbackHelper.onShowDialog(device, message);
        }

        @Override
        public void onSppStatus(BluetoothDevice device, int status) {
            mCallbackHelper.onSppStatus(device, status);
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            // Clears the file-browse storage list with an empty list before switching. The storage
            // query below then fills it with the new device's cards once its response arrives.
            if (mBluetoothOption.getFileBrowse() != null) {
                mBluetoothOption.getFileBrowse().onSdCardChange(new ArrayList<>());
            }
            mCallbackHelper.onSwitchConnectedDevice(device);
            getDeviceStorageStatus(device);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, VoiceData voiceData) {
            mCallbackHelper.onDeviceVoiceData(device, voiceData);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
            if (null != device) {
                mCallbackHelper.onDiscovery(device, message);
            }
        }
    };

    /**
     * Private; reached only through getInstance. It registers mBtCallback before anything else, so
     * events from the operation land in this object's handlers.
     */
    private JL_BluetoothManager(Context context) {
        CommonUtil.checkNotNull(context);
        this.mContext = context;
        this.mIBluetoothOperation = new BluetoothOperationImpl(context, null, this);
        this.mIBluetoothOperation.registerBluetoothCallback(mBtCallback);
        // DeviceAddrManager is a shared singleton that may already be set up by other code, so it
        // is initialised only once.
        if (!DeviceAddrManager.isInit()) {
            DeviceAddrManager.init(context);
        }
        this.mDeviceAddrManager = DeviceAddrManager.getInstance();
        this.mDeviceStatusManager = DeviceStatusManager.getInstance();
        this.mCallbackHelper = new BtManagerCallbackHelper();
        // Installs file-browse and lyric operators bound to this manager. FileBrowseManager
        // requests therefore travel through this object's send methods.
        FileBrowseManager.getInstance().setFileBrowseOperator(new FileBrowseOperatorImpl(this));
        FileBrowseManager.getInstance().setLrcReadOperator(new LrcReadOperatorImpl(this));
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument until destroy
     * clears the instance.
     */
    public static JL_BluetoothManager getInstance(Context context) {
        if (null == instance) {
            synchronized (JL_BluetoothManager.class) {
                if (null == instance) {
                    instance = new JL_BluetoothManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Tears down in order: listeners, then the operation callback and the operation, then any
     * pending main-thread dispatches. The singleton slot is cleared only if it still points at
     * this object, so an older instance cannot wipe a newer one.
     */
    @Override
    public void destroy() {
        this.mCallbackHelper.destroy();
        this.mIBluetoothOperation.unregisterBluetoothCallback(mBtCallback);
        this.mIBluetoothOperation.destroy();
        this.mHandler.removeCallbacksAndMessages(null);
        synchronized (JL_BluetoothManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    /**
     * Asks the device for public system info (argument 4) with a 2000 ms timeout and turns any
     * storage attribute into SDCardBean entries for the file-browse callback. The query fails
     * straight to onErrCode if the device is not certified by the operation.
     */
    private void getDeviceStorageStatus(BluetoothDevice connectedDevice) {
        CommandBase info = CommandBuilder.buildGetPublicSysInfoCmd(4);
        sendCommandAsync(connectedDevice, info, 2000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase command) {
                GetSysInfoCmd sysInfoResponse = (GetSysInfoCmd) command;
                if (sysInfoResponse.getStatus() == 0) {
                    SysInfoResponse sysInfoResult = sysInfoResponse.getResponse();
                    if (sysInfoResult != null && sysInfoResult.getAttrs() != null) {
                        for (AttrBean bean : sysInfoResult.getAttrs()) {
                            // The type byte is masked to 0..255 before comparing, so a signed byte
                            // such as -2 becomes 254 and is not taken for type 2.
                            if ((bean.getType() & 0xFF) == 2) {
                                List<SDCardBean> sdCardBeanList = ParseDataUtil.coverAttrBeanDataToSdCardBean(bean.getAttrData());
                                // Each card is tagged with the responding device so file-browse
                                // users can tell which device the storage belongs to.
                                for (SDCardBean sdCardBean : sdCardBeanList) {
                                    sdCardBean.setDevice(device);
                                }
                                if (mBluetoothOption.getFileBrowse() != null) {
                                    mBluetoothOption.getFileBrowse().onSdCardChange(sdCardBeanList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.e("dev", "dev info sysInfoResponse:" + error.toString());
            }
        });
    }

    @Override
    public void synchronizationBtDeviceStatus() {
        JL_Log.d(TAG, "---synchronizationBtDeviceStatus---");
        this.mIBluetoothOperation.synchronizationBtDeviceStatus();
    }

    /**
     * The stored option is read back from the operation after setting it. This field and the
     * operation therefore share one object. History records are synced only after the option is in
     * place.
     */
    @Override
    public void configure(BluetoothOption option) {
        JL_Log.i(TAG, "---configure--- option : " + option);
        this.mIBluetoothOperation.setBluetoothOption(option);
        this.mBluetoothOption = this.mIBluetoothOperation.getBluetoothOption();
        this.mIBluetoothOperation.syncHistoryBtDeviceRecord();
    }

    /**
     * Resets the scan type to 0, so a later stopScan stops the BLE scan.
     */
    @Override
    public int scan(int timeout) {
        JL_Log.d(TAG, "---scan--- timeout : " + timeout);
        this.mScanType = 0;
        return scan(this.mScanType, timeout);
    }

    /**
     * The raw type is stored before dispatch. Type 1 starts a classic scan, and every other value
     * starts a BLE scan.
     */
    @Override
    public int scan(int type, int timeout) {
        this.mScanType = type;
        JL_Log.d(TAG, "---scan--- type : " + type + ",timeout : " + timeout);
        if (type == 1) {
            return this.mIBluetoothOperation.startDeviceScan(timeout);
        } else {
            return this.mIBluetoothOperation.startBLEScan(timeout);
        }
    }

    /**
     * Chooses what to stop from the last stored type: 0 stops BLE, any other value stops the
     * classic scan.
     */
    @Override
    public int stopScan() {
        JL_Log.d(TAG, "---stopScan--- mScanType : " + mScanType);
        if (mScanType == 0) {
            JL_Log.w(TAG, "-stopScan- >>>>>>stopBLEScan ");
            return this.mIBluetoothOperation.stopBLEScan();
        }
        return this.mIBluetoothOperation.stopDeviceScan();
    }

    @Override
    public void connect(BluetoothDevice device) {
        JL_Log.d(TAG, "---connect--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        this.mIBluetoothOperation.connectBtDevice(device);
    }

    @Override
    public boolean fastConnect() {
        JL_Log.d(TAG, "---fastConnect--- ");
        return this.mIBluetoothOperation.fastConnect();
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        JL_Log.d(TAG, "---disconnect--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        this.mIBluetoothOperation.disconnectBtDevice(device);
    }

    @Override
    public void disconnect() {
        JL_Log.d(TAG, "---disconnect--- ");
        disconnect(this.mIBluetoothOperation.getConnectedDevice());
    }

    @Override
    public boolean disconnectByProfiles(BluetoothDevice device) {
        JL_Log.d(TAG, "---disconnectByProfiles--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        return this.mIBluetoothOperation.disconnectByProfiles(device);
    }

    @Override
    public boolean isConnectedByProfile(BluetoothDevice device) {
        JL_Log.d(TAG, "---isConnectedByProfile--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        return this.mIBluetoothOperation.isConnectedByProfile(device) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Returns 0 when the operation reports success, otherwise the error code 4102.
     */
    @Override
    public int unPair(BluetoothDevice device) {
        JL_Log.d(TAG, "---unPair--- device \uff1a " + BluetoothUtil.printBtDeviceInfo(device));
        return this.mIBluetoothOperation.tryToUnPair(device) ? 0 : 4102;
    }

    @Override
    public List<BluetoothDevice> getConnectedDeviceList() {
        return this.mIBluetoothOperation.getConnectedDeviceList();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return this.mIBluetoothOperation.getConnectedDevice();
    }

    @Override
    public boolean isConnectedBtDevice(BluetoothDevice device) {
        return this.mIBluetoothOperation.isConnectedDevice(device);
    }

    /**
     * True only when the device is connected and DeviceAddrManager matches it to the currently
     * selected device. This differs from isConnectedBtDevice, which is true for any connected
     * device.
     */
    @Override
    public boolean isUseBtDevice(BluetoothDevice device) {
        return mIBluetoothOperation.isConnectedDevice(device) &&
                mDeviceAddrManager.isMatchDevice(device, mIBluetoothOperation.getConnectedDevice());
    }

    @Override
    public DeviceInfo getDeviceInfo(BluetoothDevice connectedDevice) {
        return mDeviceStatusManager.getDeviceInfo(connectedDevice);
    }

    @Override
    public void startConnectByBreProfiles(BluetoothDevice device) {
        JL_Log.d(TAG, "---startConnectByBreProfiles--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        this.mIBluetoothOperation.startConnectByBreProfiles(device);
    }

    @Override
    public ArrayList<BluetoothDevice> getFoundedBluetoothDevices() {
        JL_Log.d(TAG, "---getFoundedBluetoothDevices--- ");
        return this.mIBluetoothOperation.getDiscoveredBluetoothDevices();
    }

    /**
     * A device that is not connected is ignored silently, with no error callback.
     */
    @Override
    public void switchConnectedDevice(BluetoothDevice device) {
        JL_Log.d(TAG, "-switchConnectedDevice- ");
        if (isConnectedBtDevice(device)) {
            JL_Log.d(TAG, "-setConnectedDevice-  ");
            this.mIBluetoothOperation.setConnectedDevice(device);
        }
    }

    @Override
    public List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList() {
        JL_Log.d(TAG, "---getHistoryBluetoothDeviceList--- ");
        return mDeviceAddrManager.getHistoryBtDeviceList();
    }

    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback) {
        JL_Log.d(TAG, "---removeHistoryDevice--- ");
        this.mIBluetoothOperation.removeHistoryDevice(device, callback);
    }

    @Override
    public void clearHistoryDeviceRecord() {
        JL_Log.d(TAG, "---clearHistoryDeviceRecord--- ");
        mDeviceAddrManager.clearHistoryDeviceList();
    }

    @Override
    public String getMappedDeviceAddress(String oldAddress) {
        return mDeviceAddrManager.getDeviceAddr(oldAddress);
    }

    @Override
    public boolean isBluetoothEnabled() {
        return this.mIBluetoothOperation.isBluetoothEnabled();
    }

    @Override
    public boolean openOrCloseBluetooth(boolean open) {
        return open ? this.mIBluetoothOperation.enableBluetooth() : this.mIBluetoothOperation.disableBluetooth();
    }

    /**
     * Returns false without writing when device or data is null. A device connected over BLE is
     * written through the configured service and write UUIDs; every other device goes through SPP.
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        boolean ret = false;
        if (device != null && data != null) {
            if (this.mIBluetoothOperation.isConnectedBLEDevice(device)) {
                // Needs configure to have run, since the UUIDs come from mBluetoothOption.
                ret = this.mIBluetoothOperation.writeDataToBLEDevice(device, mBluetoothOption.getBleServiceUUID(), mBluetoothOption.getBleWriteUUID(), data);
            } else {
                ret = this.mIBluetoothOperation.writeDataToSppDevice(device, data);
            }
        }
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-sendDataToDevice- device : %s, data : %s, ret : %s", BluetoothUtil.printBtDeviceInfo(device), CHexConver.byte2HexStr(data), ret));
        return ret;
    }

    /**
     * Entry for raw incoming bytes; all parsing and routing happens in handleReceiveDevRcspData.
     */
    @Override
    public void receiveDataFromDevice(BluetoothDevice device, byte[] data) {
        JL_Log.d(TAG, "-receiveDataFromDevice- device = " + BluetoothUtil.printBtDeviceInfo(device) + ",\n data = " + CHexConver.byte2HexStr(data));
        handleReceiveDevRcspData(device, data);
    }

    @Override
    @Deprecated
    public void sendCommandResponse(CommandBase respCmd) {
        sendCommandResponse(this.mIBluetoothOperation.getConnectedDevice(), respCmd);
    }

    /**
     * Queues a reply to a command the device sent. Failures go to the global onError rather than a
     * per-call callback. A null command, a null device, or a device the operation does not certify
     * gives error 12290. A command that cannot be converted gives 12293, tagged with the command's
     * id when one exists.
     */
    @Override
    public void sendCommandResponse(BluetoothDevice device, CommandBase respCmd) {
        if (respCmd == null || device == null || !this.mIBluetoothOperation.checkDeviceIsCertify(device)) {
            BaseError error = new BaseError(3, 12290, "send command failed.");
            if (respCmd != null) {
                error.setOpCode(respCmd.getId());
            }
            this.mCallbackHelper.onError(error);
            return;
        }
        // Converted with mode 0 here; outgoing commands and data in this class use mode 1.
        BasePacket base = ParseHelper.convert2BasePacket(respCmd, 0);
        if (base != null) {
            JL_Log.i(TAG, "-sendCommandResponse- response cmd : " + base.toString());
            DataInfo dataInfo = new DataInfo();
            dataInfo.setDevice(device).setType(0).setBasePacket(base);
            // Only queued; the operation does the actual write later, and no timeout or callback
            // is attached.
            this.mIBluetoothOperation.addDataInfo(device, dataInfo);
        } else {
            JL_Log.i(TAG, "-sendCommandResponse- basePacket is null");
            BaseError error = new BaseError(3, 12293, "command format is error..");
            error.setOpCode(respCmd.getId());
            this.mCallbackHelper.onError(error);
        }
    }

    @Override
    @Deprecated
    public void sendData(CommandBase defCmd, byte[] data) {
        sendData(this.mIBluetoothOperation.getConnectedDevice(), defCmd, data);
    }

    /**
     * Wraps raw bytes in a data command built from defCmd and queues it. Precondition failures
     * report 12290, a failed build reports 4097, and a failed conversion reports 12293, all
     * through onError.
     */
    @Override
    public void sendData(BluetoothDevice device, CommandBase defCmd, byte[] data) {
        if (null == defCmd || null == device || !this.mIBluetoothOperation.checkDeviceIsCertify(device)) {
            BaseError error = new BaseError(3, 12290, "send command failed.");
            if (null != defCmd) {
                error.setOpCode(defCmd.getId());
            }
            this.mCallbackHelper.onError(error);
            return;
        }
        CommandBase dataCmd = CommandBuilder.buildDataCmd(defCmd, data);
        if (null != dataCmd) {
            DataHandler dataHandler = mIBluetoothOperation.getDataHandler(device);
            // The sequence number comes from the device's DataHandler counter; with no handler it
            // falls back to 0.
            dataCmd.setOpCodeSn(dataHandler == null ? 0 : dataHandler.autoIncSN());
            // The built command is recorded in CommandHelper under this device before conversion.
            CommandHelper.getInstance().putCommandBase(device, dataCmd);
            BasePacket basePacket = ParseHelper.convert2BasePacket(dataCmd, 1);
            if (null != basePacket) {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setDevice(device).setType(0).setBasePacket(basePacket);
                this.mIBluetoothOperation.addDataInfo(device, dataInfo);
            } else {
                JL_Log.i(TAG, "-sendData- convert2BasePacket is null.");
                BaseError error = new BaseError(3, 12293, "command format is error..");
                error.setOpCode(defCmd.getId());
                this.mCallbackHelper.onError(error);
            }
        } else {
            JL_Log.i(TAG, "-sendData- dataCmd is null.");
            BaseError error = new BaseError(3, 4097, "parameter error..");
            error.setOpCode(defCmd.getId());
            this.mCallbackHelper.onError(error);
        }
    }

    /**
     * Legacy form: targets the currently selected device. Its CommandCallback gets no error when
     * the send is rejected up front.
     */
    @Override
    @Deprecated
    public void sendCommandAsync(CommandBase defCmd, int timeout, CommandCallback callback) {
        sendRcspCommandAsync(this.mIBluetoothOperation.getConnectedDevice(), defCmd, timeout, callback, null);
    }

    @Override
    public void sendCommandAsync(BluetoothDevice device, CommandBase defCmd, int timeout, RcspCommandCallback callback) {
        sendRcspCommandAsync(device, defCmd, timeout, null, callback);
    }

    /**
     * Shared path for both sendCommandAsync forms; exactly one of callback and rcspCallback is
     * non-null. It assigns a sequence number, converts the command, records it in CommandHelper,
     * and queues it with the timeout and callbacks on a DataInfo for the operation to send.
     */
    private void sendRcspCommandAsync(BluetoothDevice device, CommandBase cmd, int timeout,
                                      CommandCallback callback, RcspCommandCallback rcspCallback) {
        boolean isAuthDevice = this.mIBluetoothOperation.checkDeviceIsCertify(device);
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-sendCommandAsync- device : %s," +
                " isDeviceAuth : %s, timeout : %d, \ncmd : %s, callback : %s", BluetoothUtil.printBtDeviceInfo(device), isAuthDevice, timeout, cmd, rcspCallback));
        // Rejected sends report 12290 only to rcspCallback; a legacy callback hears nothing.
        if (cmd == null || device == null || !isAuthDevice) {
            JL_Log.e(TAG, "-sendCommandAsync- send command failed");
            if (null != rcspCallback) {
                BaseError error = new BaseError(3, 12290, "send command failed.");
                if (cmd != null) {
                    error.setOpCode(cmd.getId());
                }
                rcspCallback.onErrCode(device, error);
            }
            return;
        }
        DataHandler dataHandler = mIBluetoothOperation.getDataHandler(device);
        // Set before conversion because the packet is built from cmd. Each send to the same device
        // takes the next value from that device's DataHandler.
        cmd.setOpCodeSn(dataHandler == null ? 0 : dataHandler.autoIncSN());
        BasePacket basePacket = ParseHelper.convert2BasePacket(cmd, 1);
        if (null != basePacket) {
            // Recorded only after conversion succeeds, so a command that fails to convert never
            // enters CommandHelper.
            CommandHelper.getInstance().putCommandBase(device, cmd);
            DataInfo dataInfo = new DataInfo();
            dataInfo.setDevice(device).setType(0).setBasePacket(basePacket).setTimeoutMs(timeout).setCallback(callback).setRcspCmdCallback(rcspCallback);
            this.mIBluetoothOperation.addDataInfo(device, dataInfo);
        } else {
            // A conversion failure is reported through the global onError, not to the caller's
            // callback.
            JL_Log.e(TAG, "-sendCommandAsync- basePacket is null...");
            BaseError error = new BaseError(3, 4097, "parameter error..");
            error.setOpCode(cmd.getId());
            this.mCallbackHelper.onError(error);
        }
    }

    @Override
    public boolean addEventListener(IBluetoothEventListener listener) {
        return mCallbackHelper.addEventListener(listener);
    }

    @Override
    public void errorEventCallback(BaseError error) {
        JL_Log.w(TAG, "-errorEventCallback- " + error);
        mCallbackHelper.onError(error);
    }

    @Override
    public boolean removeEventListener(IBluetoothEventListener listener) {
        return mCallbackHelper.removeEventListener(listener);
    }

    /**
     * Post-processing of connection changes before listeners hear about them. Statuses 1 and 4 may
     * start a storage query; every status is passed to file browse and then to listeners.
     */
    private void handleDeviceConnection(BluetoothDevice device, int status) {
        if (status == 1 || status == 4) {
            boolean isEnterLowPowerMode = mDeviceStatusManager.isEnterLowPowerMode(device);
            JL_Log.d(TAG, "-handleDeviceConnection- isEnterLowPowerMode : " + isEnterLowPowerMode);
            // For a device in low power mode, a repeated status 1 or 4 is swallowed once the
            // stored connect status is already 1. That skips the storage query, the file-browse
            // notice and the listener callback. The first such event records status 1 and
            // continues.
            if (isEnterLowPowerMode) {
                int deviceConnectStatus = mDeviceStatusManager.getDeviceConnectStatus(device);
                if (deviceConnectStatus == 1) {
                    JL_Log.e(TAG, String.format(Locale.getDefault(), "-handleDeviceConnection- device[%s] in low power mode," +
                            " no need repeat callback connected status.", BluetoothUtil.printBtDeviceInfo(device)));
                    return;
                } else {
                    mDeviceStatusManager.updateDeviceConnectStatus(device, 1);
                }
            }
            // Storage is queried only when no device is selected yet or this device is the
            // selected one, so a second device does not overwrite the first device's card list.
            if (getConnectedDevice() == null || getConnectedDevice().equals(device)) {
                getDeviceStorageStatus(device);
            }
        }
        if (null != mBluetoothOption.getFileBrowse()) {
            mBluetoothOption.getFileBrowse().onBluetoothConnectionChange(device, status);
        }
        mCallbackHelper.onConnection(device, status);
    }

    /**
     * Handles commands the device sent to the app. Known opcodes get local handling where needed
     * and are then forwarded to listeners. Unknown opcodes are never forwarded.
     */
    private void handleRcspCommand(BluetoothDevice device, BasePacket basePacket, CommandBase command) {
        int opCode = basePacket.getOpCode();
        JL_Log.d(TAG, "-handleRcspCommand- opCode : " + opCode);
        if (Command.isValidCmd(opCode)) {
            switch (opCode) {
                // These opcodes carry UpdateSysInfoCmd, StopFileBrowseCmd or StopLrcGetCmd and are
                // handled by handlerFileBrowseCmd, which also sends their replies.
                case 9:
                case 13:
                case 16:
                    handlerFileBrowseCmd(device, command);
                    break;
                // Records the device's requested MTU and echoes the same value back. The reply is
                // sent with status 0 even when the parameter is missing, just without a response
                // body.
                case 209: {//notify mtu information.
                    SettingsMtuCmd settingsMtuCmd = (SettingsMtuCmd) command;
                    SettingsMtuParam param = settingsMtuCmd.getParam();
                    if (null != param) {
                        int mtu = param.getMtu();
                        mDeviceStatusManager.updateDeviceMaxCommunicationMtu(device, mtu);
                        settingsMtuCmd.setResponse(new SettingsMtuResponse(mtu));
                    }
                    settingsMtuCmd.setStatus(0);
                    sendCommandResponse(device, settingsMtuCmd);
                }
                break;
            }
            // Every valid command reaches listeners, including those already answered above.
            mCallbackHelper.onDeviceCommand(device, command);
        } else {
            // An unknown opcode is answered with status 2 only when the packet asks for a
            // response, reusing its sequence number so the device can pair the reply; otherwise it
            // is dropped.
            if (basePacket.getHasResponse() == 1) {
                CommandBase commandBase = new CommandBase(opCode, "unknownCommand");
                commandBase.setOpCodeSn(basePacket.getOpCodeSn());
                commandBase.setStatus(2);
                sendCommandResponse(device, commandBase);
            }
        }
    }

    /**
     * Handles data packets, choosing by the inner opcode. File and lyric payloads are handed to
     * the main thread. Voice payloads get a fixed format description. Everything else goes to
     * listeners as raw bytes.
     */
    private void handleRcspData(BluetoothDevice device, BasePacket packet) {
        int responseCmd = packet.getXmOpCode();
        JL_Log.d(TAG, "-handleRcspData- responseCmd : " + responseCmd);
        switch (responseCmd) {
            case 12:
                byte[] data = packet.getParamData();
                // The payload is copied to a local first because the posted lambda can only
                // capture effectively final values.
                mHandler.post(() -> dispatchFileData(data));
                break;
            case 15:
                byte[] fileData = packet.getParamData();
                mHandler.post(() -> dispatchLrcData(fileData));
                break;
            // Voice data is described with fixed values (data type 1, channel 1, format 2, 16000
            // Hz). The device's voice config is updated before listeners are called. Both the
            // raw-bytes and the VoiceData callbacks fire, in that order, for the same payload.
            case 4:
                JL_Log.d(TAG, "-handleRcspData- voice data.");
                byte[] audioData = packet.getParamData();
                VoiceData voiceData = new VoiceData().setDataType(1).setChannel(1)
                        .setFormat(2).setSampleRate(16000).setData(audioData);
                mDeviceStatusManager.updateDeviceVoiceConfig(device, voiceData);
                mCallbackHelper.onDeviceVoiceData(device, packet.getParamData());
                mCallbackHelper.onDeviceVoiceData(device, voiceData);
                break;
            default:
                mCallbackHelper.onDeviceData(device, packet.getParamData());
                break;
        }
    }

    /**
     * Handles replies to commands the app sent. Listeners get onDeviceResponse first, for every
     * opcode, and then a few opcodes update stored device state.
     */
    private void handleRcspResponse(BluetoothDevice device, BasePacket packet, CommandBase command) {
        JL_Log.d(TAG, "-handleRcspResponse- opCode : " + packet.getOpCode());
        mCallbackHelper.onDeviceResponse(device, command);
        switch (packet.getOpCode()) {
            // On success with a GetADVInfoCmd reply, history gets vid, uid and pid for the
            // selected device. handleReceiveDevRcspData calls this method only when the packet's
            // device is the selected one, so both name the same device here.
            case 193: {
                if (command.getStatus() == 0) {
                    GetADVInfoCmd cmd = (GetADVInfoCmd) command;
                    ADVInfoResponse response = (ADVInfoResponse) cmd.getResponse();
                    if (null != response) {
                        mDeviceAddrManager.updateHistoryBtDeviceInfo(getConnectedDevice(), response.getVid(), response.getUid(), response.getPid());
                        // ADV info is stored only when the request mask had all 32 bits set
                        // (0xFFFFFFFF, i.e. -1 as an int); partial queries only update history.
                        if (cmd.getParam() != null && (cmd.getParam()).getMask() == 0xFFFFFFFF) {
                            mDeviceStatusManager.updateDeviceAdvInfo(device, response);
                        }
                    }
                }
            }
            break;
            // A failed StopLrcGetCmd reply is reported to the lyric callback on the main thread;
            // success is silent.
            case 16: {
                int status = command.getStatus();
                if (status != 0) {
                    mHandler.post(() -> dispatchLrcReadFailedFromResponse(status));
                }
            }
            break;
            // The device's accepted MTU from a successful SettingsMtuCmd reply replaces the stored
            // maximum.
            case 209: {
                SettingsMtuCmd cmd = (SettingsMtuCmd) command;
                if (cmd.getStatus() == 0) {
                    SettingsMtuResponse response = cmd.getResponse();
                    if (null != response) {
                        //记录对方支持的最大发包长度
                        mDeviceStatusManager.updateDeviceMaxCommunicationMtu(device, response.getRealMtu());
                    }
                }
            }
            break;
            // Any reply to this opcode sets the stored maximum to the fixed value 530, whatever
            // its status.
            case 227: {
                mDeviceStatusManager.updateDeviceMaxCommunicationMtu(device, 530);
            }
            break;
            // Checks the packet's status rather than the command's. On success it disconnects the
            // selected device.
            case 231: {
                if (packet.getStatus() == 0) {
                    mIBluetoothOperation.disconnectBtDevice(mIBluetoothOperation.getConnectedDevice());
                }
            }
            break;
            // On a successful NotifyCommunicationWayCmd reply whose way differs from the device's
            // current protocol, works out the address to use for the new way and saves it to
            // history.
            case 11: {
                NotifyCommunicationWayCmd cmd = (NotifyCommunicationWayCmd) command;
                if (cmd.getStatus() == 0) {
                    NotifyCommunicationWayParam param = cmd.getParam();
                    if (null != param) {
                        int changeConnectWay = param.getWay();
                        int deviceConnectWay = BluetoothUtil.getDeviceProtocol(mBluetoothOption, device);
                        JL_Log.d(TAG, "switch_mode : changeConnectWay = " + changeConnectWay + ", deviceConnectWay = " + deviceConnectWay);
                        if (deviceConnectWay != changeConnectWay) {
                            TargetInfoResponse response = mDeviceStatusManager.getDeviceInfo(device);
                            if (null != response) {
                                String targetAddr = null;
                                // For way 0: the device's own address if it is connected over BLE,
                                // else the EDR address from device info if that is a valid
                                // address, else the mapped address from DeviceAddrManager.
                                if (changeConnectWay == 0) {
                                    if (getBluetoothOperation().isConnectedBLEDevice(device)) {
                                        targetAddr = device.getAddress();
                                    } else if (BluetoothAdapter.checkBluetoothAddress(response.getEdrAddr())) {
                                        targetAddr = response.getEdrAddr();
                                    } else { //get mapping address
                                        targetAddr = mDeviceAddrManager.getDeviceAddr(device.getAddress());
                                    }
                                } else {
                                    // For every other way: the device's own address if it is
                                    // connected over SPP, else the BLE address from device info if
                                    // valid, else the mapped address.
                                    if (getBluetoothOperation().isConnectedSppDevice(device)) {
                                        targetAddr = device.getAddress();
                                    } else if (BluetoothAdapter.checkBluetoothAddress(response.getBleAddr())) {
                                        targetAddr = response.getBleAddr();
                                    } else {//get mapping address
                                        targetAddr = mDeviceAddrManager.getDeviceAddr(device.getAddress());
                                    }
                                }
                                JL_Log.i(TAG, "switch_mode : changeConnectWay = " + changeConnectWay + "" +
                                        ", targetAddr = " + targetAddr + ", device = " + BluetoothUtil.printBtDeviceInfo(device));
                                // History is left unchanged when no valid address was found, for
                                // example when the mapping lookup returns null.
                                if (BluetoothAdapter.checkBluetoothAddress(targetAddr)) {
                                    mDeviceAddrManager.updateHistoryBtDeviceInfo(device, changeConnectWay, targetAddr);
                                }
                            }
                        }
                    }
                }
            }
            break;
            // Stores the external flash info whenever the reply carries one; the command status is
            // not checked here.
            case 214: {
                ExternalFlashMsgResponse response = ((GetExternalFlashMsgCmd) command).getResponse();
                if (response != null) {
                    JL_Log.i(TAG, "getDevExtFlashMsg ok, response : " + response);
                    mDeviceStatusManager.updateExtFlashMsg(device, response);
                }
            }
        }
    }

    /**
     * Entry for all incoming bytes. Without a DataHandler for the device the bytes are dropped.
     * Otherwise findPacketData yields zero or more packets, each converted and routed.
     */
    private void handleReceiveDevRcspData(BluetoothDevice device, byte[] data) {
        DataHandler dataHandler = mIBluetoothOperation.getDataHandler(device);
        if (null == dataHandler) {
            return;
        }
        ArrayList<BasePacket> packetList = dataHandler.findPacketData(device, data);
        if (null != packetList) {
            for (BasePacket packet : packetList) {
                boolean isCmd;
                int opCode = packet.getOpCode();
                // Packet type 1 marks a device-initiated command; any other type is treated as a
                // response.
                if (packet.getType() == 1) {
                    isCmd = true;
                } else {
                    isCmd = false;
                }
                CommandBase command = ParseHelper.convert2Command(device, packet);
                // A packet that cannot be converted raises error 12293 through errorEventCallback,
                // and the loop moves on to the next packet.
                if (null == command) {
                    JL_Log.w(TAG, "-handleReceiveDevRcspData- convert rcsp command failed.");
                    //create error callback
                    BaseError error = new BaseError(3, 12293, "parse data error");
                    errorEventCallback(error);
                } else {
                    // For the selected device, opcode 1 is data, other commands go to
                    // handleRcspCommand, and everything else goes to handleRcspResponse.
                    if (BluetoothUtil.deviceEquals(getConnectedDevice(), device)) {
                        if (1 == opCode) {
                            handleRcspData(device, packet);
                        } else if (isCmd) {
                            handleRcspCommand(device, packet, command);
                        } else {
                            handleRcspResponse(device, packet, command);
                        }
                    } else {
                        // From a device that is not the selected one, only command 194 is handled;
                        // anything else is only logged.
                        if (isCmd && 194 == opCode) {
                            handleRcspCommand(device, packet, command);
                        } else {
                            JL_Log.d(TAG, String.format(Locale.getDefault(), "-handleReceiveDevRcspData- connectedDevice[%s] is not the device. Device : %s ", BluetoothUtil.printBtDeviceInfo(getConnectedDevice()), BluetoothUtil.printBtDeviceInfo(device)));
                        }
                        // Ends the loop after the first converted packet from a non-selected
                        // device. With three such packets, only the first is handled or logged.
                        break;
                    }

                }
            }
        }

    }

    /**
     * Handles the three file-browse and lyric commands from the device. Results go to
     * BluetoothOption callbacks on the main thread, and the stop commands are always answered with
     * status 0.
     */
    private void handlerFileBrowseCmd(BluetoothDevice device, CommandBase command) {
        if (null == command) return;
        switch (command.getId()) {
            case 9:
                UpdateSysInfoCmd readLrcCmd = (UpdateSysInfoCmd) command;
                UpdateSysInfoParam lrcParam = readLrcCmd.getParam();
                // Only a function byte of 0xFF (masked so the signed byte -1 matches) is treated
                // as a storage update; other UpdateSysInfoCmd values are ignored.
                if ((lrcParam.getFunction() & 0xFF) == 0xFF) {
                    List<AttrBean> attrBeanList = lrcParam.getAttrBeanList();
                    for (AttrBean attrBean : attrBeanList) {
                        // Each storage attribute of type 2 yields one posted card list, so a
                        // command with two such attributes posts twice.
                        if (((attrBean.getType() & 0xFF) == 2)) {
                            List<SDCardBean> sdCardBeanList = ParseDataUtil.coverAttrBeanDataToSdCardBean(attrBean.getAttrData());
                            // Capabilities come from the selected device's info. Routing sends
                            // this command here only from the selected device, so it is the same
                            // device.
                            TargetInfoResponse deviceInfo = mDeviceStatusManager.getDeviceInfo(getConnectedDevice());
                            ArrayList<SDCardBean> sdCardBeans = new ArrayList<>();
                            // Keeps a card only if the device supports its slot. Index 0 needs
                            // USB, 1 needs SD0, 2 needs SD1, and 4 needs bit 0x08 of the function
                            // mask. Any other index is dropped. For example, an index 1 card from
                            // a device without SD0 support is left out.
                            for (SDCardBean sdCardBean : sdCardBeanList) {
                                if (sdCardBean.getIndex() == 0 && deviceInfo.isSupportUsb()) {
                                    sdCardBeans.add(sdCardBean);
                                } else if (sdCardBean.getIndex() == 1 && deviceInfo.isSupportSd0()) {
                                    sdCardBeans.add(sdCardBean);
                                } else if (sdCardBean.getIndex() == 2 && deviceInfo.isSupportSd1()) {
                                    sdCardBeans.add(sdCardBean);
                                } else if (sdCardBean.getIndex() == 4 && (deviceInfo.getFunctionMask() & 8) == 8)
                                    sdCardBeans.add(sdCardBean);
                            }
                            // Cards are tagged with the sending device, as in
                            // getDeviceStorageStatus.
                            for (SDCardBean sdCardBean : sdCardBeans) {
                                sdCardBean.setDevice(device);
                            }
                            // The filtered list is built fully before posting, so the main thread
                            // receives a list that this method no longer changes.
                            mHandler.post(() -> dispatchSdCardChange(sdCardBeans));
                        }
                    }
                }
                break;
            // A non-zero incoming status is reported as a lyric read failure before the reply is
            // sent.
            case 16: //停止歌词读取
                StopLrcGetCmd stopLrcGetCmd = (StopLrcGetCmd) command;
                int lrcStatus = stopLrcGetCmd.getStatus();
                if (lrcStatus != 0) {
                    mHandler.post(() -> dispatchLrcReadFailed(lrcStatus));
                }
                stopLrcGetCmd.setStatus(0); //手动回改SUCCEED
                sendCommandResponse(device, stopLrcGetCmd);
                break;
            // Reasons 0 and 1 report a stop, with only 1 passed on as true. Reason 2 fires the
            // OnFlayCallback. Any other reason is passed to onFileReadFailed.
            case 13: //停止文件浏览
                StopFileBrowseCmd stopBrowseCmd = (StopFileBrowseCmd) command;
                byte reason = stopBrowseCmd.getParam().getReason();
                switch (reason) {
                    case 0:
                    case 1:
                        mHandler.post(() -> dispatchFileReadStop(reason));
                        break;
                    case 2:
                        mHandler.post(() -> dispatchFlayCallback());
                        break;
                    // Any other value of the reason byte, including negative ones, lands here.
                    default:
                        //文件读取失败
                        mHandler.post(() -> dispatchFileReadFailed(reason));
                        break;
                }
                stopBrowseCmd.setStatus(0); //手动回改SUCCEED
                sendCommandResponse(device, stopBrowseCmd);
                break;
        }
    }

    private boolean isUseBLE(BluetoothDevice device) {
        return BluetoothUtil.isUseBle(mBluetoothOption, device);
    }

    /**
     * Runs on the main thread. The callback is read at run time, so it reflects the option as it
     * is when the post runs, not when the packet arrived.
     */
    private void dispatchFileData(byte[] data) {
        if (mBluetoothOption.getFileBrowse() != null)
            mBluetoothOption.getFileBrowse().onFileDataReceive(data);
    }

    private void dispatchLrcData(byte[] data) {
        if (mBluetoothOption.getOnLrcCallback() != null)
            mBluetoothOption.getOnLrcCallback().onLrcDataReceive(data);
    }

    private void dispatchLrcReadFailedFromResponse(int status) {
        if (mBluetoothOption.getOnLrcCallback() != null)
            mBluetoothOption.getOnLrcCallback().onLrcReadFailed(status);
    }

    /**
     * Reason 1 maps to true and reason 0 to false, as passed from handlerFileBrowseCmd.
     */
    private void dispatchFileReadStop(int status) {
        if (mBluetoothOption.getFileBrowse() != null)
            mBluetoothOption.getFileBrowse().onFileReadStop(status == 1);
    }

    private void dispatchFlayCallback() {
        if (mBluetoothOption.getFileBrowse() != null)
            mBluetoothOption.getFileBrowse().OnFlayCallback(true);
    }

    private void dispatchFileReadFailed(int status) {
        if (mBluetoothOption.getFileBrowse() != null)
            mBluetoothOption.getFileBrowse().onFileReadFailed(status);
    }

    private void dispatchLrcReadFailed(int status) {
        if (mBluetoothOption.getOnLrcCallback() != null)
            mBluetoothOption.getOnLrcCallback().onLrcReadFailed(status);
    }

    /**
     * The list has no type parameter so it can take both the ArrayList of filtered cards and the
     * empty list used on device switch.
     */
    private void dispatchSdCardChange(List list) {
        if (mBluetoothOption.getFileBrowse() != null)
            mBluetoothOption.getFileBrowse().onSdCardChange(list);
    }

    /**
     * Exposes the operation layer, which the communication-way switch above also uses to check BLE
     * and SPP links.
     */
    public IBluetoothOperation getBluetoothOperation() {
        return mIBluetoothOperation;
    }

    /**
     * Returns the option read back in configure; null before configure has run.
     */
    public BluetoothOption getBluetoothOption() {
        return mBluetoothOption;
    }

}
