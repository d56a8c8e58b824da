// Stands in for the RCSP SDK's transport owner: links (RFCOMM or a registered stand-in), auth, data handlers, connection state.
package com.jieli.bluetooth.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.JL_Log;

import standin.RcspHeadphones;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("MissingPermission")
public class BluetoothOperationImpl implements IBluetoothOperation {
    private static final String TAG = "BluetoothOperationImpl";
    /** Connection status reported to callbacks. */
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_DISCONNECTED = 2;
    public static final int STATUS_CONNECTING = 3;
    /** Largest packet this side takes. */
    private static final int MAX_MTU = 530;

    private final Context mContext;
    private final IBluetoothManager mBluetoothManager;
    private final BluetoothCallbackManager mCallbackManager = new BluetoothCallbackManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, DeviceLink> mLinks = new ConcurrentHashMap<>();
    private final Map<String, BluetoothDevice> mDevices = new ConcurrentHashMap<>();
    private final Map<String, DataHandler> mDataHandlers = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mCertified = new ConcurrentHashMap<>();
    private final RcspAuth mRcspAuth;
    private BluetoothOption mOption;
    private volatile BluetoothDevice mConnectedDevice;
    private volatile BluetoothDevice mConnectingDevice;
    private BluetoothDevice mActivityDevice;

    public BluetoothOperationImpl(Context context, BluetoothOption option, IBluetoothManager bluetoothManager) {
        this.mContext = context;
        this.mBluetoothManager = bluetoothManager;
        this.mOption = option == null ? BluetoothOption.createDefaultOption() : option;
        this.mRcspAuth = new RcspAuth(this::sendDataToDevice, new RcspAuth.OnRcspAuthListener() {
            @Override
            public void onAuthSuccess(BluetoothDevice device) {
                onDeviceCertified(device);
            }

            @Override
            public void onAuthFailed(BluetoothDevice device, int code, String message) {
                JL_Log.w(TAG, "auth failed: " + message);
                mCallbackManager.onError(new BaseError(3, code, message));
                disconnectBtDevice(device);
            }
        });
    }

    /** Write result of a BLE characteristic. */
    public static void a(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean ok, byte[] data) {
        JL_Log.d(TAG, "write " + BluetoothUtil.printBtDeviceInfo(device) + " " + characteristicUuid + " ok=" + ok);
    }

    /** Writes raw bytes on the device's link. */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        DeviceLink link = device == null ? null : mLinks.get(device.getAddress());
        return link != null && data != null && link.write(data);
    }

    private void onLinkOpened(BluetoothDevice device, DeviceLink link) {
        mLinks.put(device.getAddress(), link);
        mDevices.put(device.getAddress(), device);
        mDataHandlers.put(device.getAddress(), new DataHandler(this, device));
        if (mConnectedDevice == null) mConnectedDevice = device;
        mCallbackManager.onSppStatus(device, BluetoothProfile.STATE_CONNECTED);
        if (mOption.isUseDeviceAuth()) {
            mRcspAuth.startAuth(device);
        } else {
            onDeviceCertified(device);
        }
    }

    private void onDeviceCertified(BluetoothDevice device) {
        mCertified.put(device.getAddress(), true);
        // The manager keeps the MTU the device answers with.
        mBluetoothManager.sendCommandAsync(device, new SettingsMtuCmd(new SettingsMtuParam(MAX_MTU)), 2000, null);
        mBluetoothManager.sendCommandAsync(device, new GetTargetInfoCmd(-1), 3000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice dev, CommandBase command) {
                TargetInfoResponse response = ((GetTargetInfoCmd) command).getResponse();
                if (command.getStatus() != 0 || response == null) {
                    onErrCode(dev, new BaseError(3, 12296, "get target info failed."));
                    return;
                }
                DeviceStatusManager.getInstance().updateDeviceTargetInfo(dev, response);
                if (DeviceAddrManager.isInit()) {
                    DeviceAddrManager.getInstance().saveBluetoothDeviceAddr(dev, mOption.getPriority());
                }
                if (BluetoothUtil.deviceEquals(mConnectingDevice, dev)) mConnectingDevice = null;
                mCallbackManager.onConnection(dev, STATUS_CONNECTED);
            }

            @Override
            public void onErrCode(BluetoothDevice dev, BaseError error) {
                mCallbackManager.onError(error);
                disconnectBtDevice(dev);
            }
        });
    }

    private void onLinkClosed(BluetoothDevice device) {
        String address = device.getAddress();
        DeviceLink link = mLinks.remove(address);
        mDevices.remove(address);
        mCertified.remove(address);
        mRcspAuth.stopAuth(device);
        DataHandler dataHandler = mDataHandlers.remove(address);
        if (dataHandler != null) dataHandler.release();
        CommandHelper.getInstance().clear(device);
        DeviceStatusManager.getInstance().clearDeviceStatus(device);
        if (BluetoothUtil.deviceEquals(mConnectingDevice, device)) mConnectingDevice = null;
        if (BluetoothUtil.deviceEquals(mConnectedDevice, device)) {
            mConnectedDevice = mDevices.isEmpty() ? null : mDevices.values().iterator().next();
        }
        if (link != null) mCallbackManager.onSppStatus(device, BluetoothProfile.STATE_DISCONNECTED);
        mCallbackManager.onConnection(device, STATUS_DISCONNECTED);
    }

    private void onLinkData(BluetoothDevice device, byte[] data) {
        if (!mLinks.containsKey(device.getAddress())) return;
        if (!checkDeviceIsCertify(device)) {
            mRcspAuth.handleAuthData(device, data);
            return;
        }
        mCallbackManager.onSppDataNotification(device, data);
        mBluetoothManager.receiveDataFromDevice(device, data);
    }

    @Override
    public boolean isConnecting() {
        return mConnectingDevice != null;
    }

    @Override
    public boolean isScanning() {
        // Always false in this stub because it never scans, unlike the SDK, which reports true
        // while its device scan is running.
        return false;
    }

    @Override
    public boolean registerBluetoothCallback(IBluetoothCallback bluetoothCallback) {
        return mCallbackManager.registerBluetoothCallback(bluetoothCallback);
    }

    @Override
    public boolean unregisterBluetoothCallback(IBluetoothCallback bluetoothCallback) {
        return mCallbackManager.unregisterBluetoothCallback(bluetoothCallback);
    }

    @Override
    public void addDataInfo(BluetoothDevice btDevice, DataInfo dataInfo) {
        DataHandler dataHandler = getDataHandler(btDevice);
        if (dataHandler == null) {
            BaseError error = new BaseError(3, 12290, "device is not connected.");
            if (dataInfo.getRcspCmdCallback() != null) dataInfo.getRcspCmdCallback().onErrCode(btDevice, error);
            if (dataInfo.getCallback() != null) dataInfo.getCallback().onErrCode(error);
            return;
        }
        if (dataInfo.getDevice() == null) dataInfo.setDevice(btDevice);
        dataHandler.addSendData(dataInfo);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mConnectedDevice;
    }

    @Override
    public void setConnectedDevice(BluetoothDevice connectedDevice) {
        if (connectedDevice != null && !isConnectedDevice(connectedDevice)) return;
        boolean changed = !BluetoothUtil.deviceEquals(mConnectedDevice, connectedDevice);
        mConnectedDevice = connectedDevice;
        if (changed && connectedDevice != null) mCallbackManager.onSwitchConnectedDevice(connectedDevice);
    }

    @Override
    public int connectBtDevice(BluetoothDevice device) {
        if (device == null) return -1;
        if (isConnectedDevice(device)) {
            mCallbackManager.onConnection(device, STATUS_CONNECTED);
            return 0;
        }
        if (isConnecting()) return BluetoothUtil.deviceEquals(mConnectingDevice, device) ? 0 : -1;
        mConnectingDevice = device;
        mCallbackManager.onConnection(device, STATUS_CONNECTING);
        DeviceLink standIn = RcspHeadphones.find(device.getAddress());
        DeviceLink link = standIn != null ? standIn : new SppLink(mOption.getSppUUID());
        link.open(device, new DeviceLink.Receiver() {
            @Override
            public void onOpened() {
                mHandler.post(() -> onLinkOpened(device, link));
            }

            @Override
            public void onOpenFailed(String reason) {
                mHandler.post(() -> {
                    JL_Log.w(TAG, "connect failed: " + reason);
                    if (BluetoothUtil.deviceEquals(mConnectingDevice, device)) mConnectingDevice = null;
                    mCallbackManager.onError(new BaseError(3, 4133, "connect device failed."));
                    mCallbackManager.onConnection(device, STATUS_DISCONNECTED);
                });
            }

            @Override
            public void onData(byte[] data) {
                mHandler.post(() -> onLinkData(device, data));
            }

            @Override
            public void onClosed() {
                mHandler.post(() -> {
                    if (mLinks.get(device.getAddress()) == link) onLinkClosed(device);
                });
            }
        });
        return 0;
    }

    @Override
    public void disconnectBtDevice(BluetoothDevice device) {
        if (device == null) return;
        DeviceLink link = mLinks.get(device.getAddress());
        if (link == null) return;
        link.close();
        onLinkClosed(device);
    }

    @Override
    public void setBluetoothOption(BluetoothOption option) {
        if (option != null) mOption = option;
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return mOption;
    }

    @Override
    public ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices() {
        // Always an empty list in this stub, since nothing is discovered here; the SDK returns the
        // devices its scan has found.
        return new ArrayList<>();
    }

    @Override
    public int getScanType() {
        return 0;
    }

    /** Discovery is done by the app itself; the replacement does not scan. */
    @Override
    public int startDeviceScan(long timeout) {
        // Starts no discovery in this stub and just returns 4098, whereas the SDK's implementation
        // begins a device scan.
        return 4098;
    }

    @Override
    public int stopDeviceScan() {
        return 0;
    }

    @Override
    public int startBLEScan(long timeout) {
        // Like startDeviceScan, this stub starts no BLE scan and returns 4098, unlike the SDK,
        // which scans for BLE devices.
        return 4098;
    }

    @Override
    public int stopBLEScan() {
        return 0;
    }

    @Override
    public void destroy() {
        for (BluetoothDevice device : new ArrayList<>(mDevices.values())) {
            disconnectBtDevice(device);
        }
        mCallbackManager.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isBluetoothEnabled() {
        return BluetoothUtil.isBluetoothEnable();
    }

    @Override
    public boolean writeDataToSppDevice(BluetoothDevice device, byte[] data) {
        return sendDataToDevice(device, data);
    }

    @Override
    public List<BluetoothDevice> getConnectedSppList() {
        return new ArrayList<>(mDevices.values());
    }

    @Override
    public List<BluetoothDevice> getConnectedDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (BluetoothDevice device : mDevices.values()) {
            if (checkDeviceIsCertify(device)) list.add(device);
        }
        return list;
    }

    @Override
    public int getBleMtu(BluetoothDevice device) {
        return DeviceStatusManager.getInstance().getDeviceMaxCommunicationMtu(device);
    }

    @Override
    public boolean writeDataToBLEDevice(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        boolean ok = sendDataToDevice(device, data);
        a(device, serviceUUID, characteristicUUID, ok, data);
        return ok;
    }

    @Override
    public List<BluetoothDevice> getPairedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || adapter.getBondedDevices() == null ? new ArrayList<>() : new ArrayList<>(adapter.getBondedDevices());
    }

    @Override
    public boolean isPaired(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @Override
    public BluetoothDevice getActivityBluetoothDevice() {
        return mActivityDevice;
    }

    @Override
    public boolean setActivityBluetoothDevice(BluetoothDevice bluetoothDevice) {
        mActivityDevice = bluetoothDevice;
        return true;
    }

    @Override
    public BluetoothDevice getRemoteDevice(String address) {
        return BluetoothUtil.getRemoteDevice(address);
    }

    @Override
    public int connectSPPDevice(BluetoothDevice bluetoothDevice) {
        return connectBtDevice(bluetoothDevice);
    }

    @Override
    public boolean disconnectSPPDevice(BluetoothDevice bluetoothDevice) {
        boolean connected = isConnectedDevice(bluetoothDevice);
        disconnectBtDevice(bluetoothDevice);
        return connected;
    }

    @Override
    public int connectBLEDevice(BluetoothDevice device) {
        // This stub opens the same link as connectBtDevice and makes no GATT connection, unlike
        // the SDK, which connects BLE devices over GATT.
        return connectBtDevice(device);
    }

    @Override
    public boolean disconnectBLEDevice(BluetoothDevice bluetoothDevice) {
        return disconnectSPPDevice(bluetoothDevice);
    }

    @Override
    public int pair(BluetoothDevice bluetoothDevice) {
        return tryToPair(bluetoothDevice) ? 0 : 4102;
    }

    @Override
    public boolean enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    @Override
    public boolean disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable();
    }

    @Override
    public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
        // Always null in this stub because no GATT connection is ever made; the SDK returns the
        // GATT of a device connected over BLE.
        return null;
    }

    @Override
    public DataHandler getDataHandler(BluetoothDevice device) {
        return device == null ? null : mDataHandlers.get(device.getAddress());
    }

    @Override
    public void startDeviceAuth(BluetoothDevice device, int mtu) {
        if (mLinks.containsKey(device.getAddress())) mRcspAuth.startAuth(device);
    }

    @Override
    public boolean checkDeviceIsCertify(BluetoothDevice device) {
        return device != null && Boolean.TRUE.equals(mCertified.get(device.getAddress()));
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return null;
    }

    @Override
    public boolean isConnectedSppDevice(BluetoothDevice device) {
        return isConnectedDevice(device) && mOption.getPriority() != 0;
    }

    @Override
    public BluetoothDevice getConnectingDevice() {
        return mConnectingDevice;
    }

    @Override
    public BluetoothDevice getConnectingBrEdrDevice() {
        return null;
    }

    @Override
    public boolean isBrEdrConnecting() {
        return false;
    }

    @Override
    public List<BluetoothDevice> getPairedBLEDevices() {
        return new ArrayList<>();
    }

    @Override
    public boolean isConnectedDevice(BluetoothDevice device) {
        return device != null && mLinks.containsKey(device.getAddress());
    }

    @Override
    public boolean isConnectedBLEDevice(BluetoothDevice device) {
        return isConnectedDevice(device) && mOption.getPriority() == 0;
    }

    @Override
    public int startConnectByBreProfiles(BluetoothDevice btDevice) {
        return connectByProfiles(btDevice) ? 0 : 4102;
    }

    /** Audio profiles are connected by the app's own connection manager. */
    @Override
    public boolean connectByProfiles(BluetoothDevice btDevice) {
        // Returns false without trying, unlike the SDK, which asks the system to connect the
        // device's classic audio profiles.
        return false;
    }

    @Override
    public int isConnectedByProfile(BluetoothDevice device) {
        int a2dp = isConnectedByA2dp(device);
        return a2dp == BluetoothProfile.STATE_CONNECTED ? a2dp : isConnectedByHfp(device);
    }

    @Override
    public List<BluetoothDevice> getDevicesConnectedByProfile() {
        return BluetoothUtil.getSystemConnectedBtDeviceList();
    }

    @Override
    public boolean disconnectByProfiles(BluetoothDevice btDevice) {
        return false;
    }

    @Override
    public int unPair(BluetoothDevice device) {
        return tryToUnPair(device) ? 0 : 4102;
    }

    @Override
    public boolean tryToUnPair(BluetoothDevice device) {
        if (device == null) return false;
        try {
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean tryToPair(BluetoothDevice device) {
        return device != null && device.createBond();
    }

    @Override
    public void checkBleIsConnected() {
    }

    @Override
    public void synchronizationBtDeviceStatus() {
        for (BluetoothDevice device : getConnectedDeviceList()) {
            mCallbackManager.onConnection(device, STATUS_CONNECTED);
        }
    }

    @Override
    public void reconnectHistoryBluetoothDevice(HistoryBluetoothDevice historyDevice, long timeout, OnReconnectHistoryRecordListener listener) {
        BluetoothDevice device = historyDevice == null ? null : BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
        if (device == null) {
            if (listener != null) listener.onFailed(historyDevice, new BaseError(4097, "history device is invalid."));
            return;
        }
        if (listener != null) {
            registerBluetoothCallback(new com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl() {
                @Override
                public void onConnection(BluetoothDevice dev, int status) {
                    if (!BluetoothUtil.deviceEquals(dev, device) || status == STATUS_CONNECTING) return;
                    unregisterBluetoothCallback(this);
                    if (status == STATUS_CONNECTED) {
                        listener.onSuccess(historyDevice);
                    } else {
                        listener.onFailed(historyDevice, new BaseError(4133, "connect device failed."));
                    }
                }
            });
        }
        connectBtDevice(device);
    }

    @Override
    public boolean deviceHasA2dp(BluetoothDevice device) {
        return true;
    }

    @Override
    public boolean deviceHasHfp(BluetoothDevice device) {
        return true;
    }

    @Override
    public int isConnectedByA2dp(BluetoothDevice btDevice) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? BluetoothProfile.STATE_DISCONNECTED : adapter.getProfileConnectionState(BluetoothProfile.A2DP);
    }

    @Override
    public int isConnectedByHfp(BluetoothDevice btDevice) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? BluetoothProfile.STATE_DISCONNECTED : adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
    }

    /** Connects the most recent history record. */
    @Override
    public boolean fastConnect() {
        if (!DeviceAddrManager.isInit()) return false;
        List<HistoryBluetoothDevice> list = DeviceAddrManager.getInstance().getHistoryBtDeviceList();
        if (list.isEmpty()) return false;
        reconnectHistoryBluetoothDevice(list.get(list.size() - 1), 30000, null);
        return true;
    }

    @Override
    public BluetoothDevice getCacheEdrDevice(BluetoothDevice device) {
        return device;
    }

    @Override
    public void syncHistoryBtDeviceRecord() {
    }

    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice historyDevice, IActionCallback<HistoryBluetoothDevice> callback) {
        if (historyDevice == null || !DeviceAddrManager.isInit()) {
            if (callback != null) callback.onError(new BaseError(4097, "history device is invalid."));
            return;
        }
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
        if (device != null && isConnectedDevice(device)) disconnectBtDevice(device);
        DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(historyDevice.getAddress());
        if (callback != null) callback.onSuccess(historyDevice);
    }
}
