/*
 * Runs Bluetooth device searches on Android: a BLE scan through BluetoothLeScanner, or the older
 * adapter LE callback when no scanner exists, and a classic discovery driven by system broadcasts.
 * Each newly seen device and each start or stop goes to listeners through a helper. BLE results
 * pass through filterDevice, which may filter them by advertised data and deduplicates them in one
 * list; classic results arrive via BluetoothDiscoveryReceiver into a second list. Starting one
 * kind stops the other, and mScanType decides which status changes reach listeners and which list
 * is returned. A main-looper Handler posts a per-kind timeout that stops the scan, and a state
 * receiver registered in the constructor resets state when Bluetooth turns off, so destroy is
 * needed to unregister it.
 */
package com.jieli.bluetooth.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core2.DebugLog;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.callback.OnBtDiscoveryListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothDiscovery;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙搜索接口实现类
 */
public class BluetoothDiscovery implements IBluetoothDiscovery {
    private static final String TAG = "Bluetooth_Rcsp";

    /**
     * 标记：定时结束扫描BLE
     */
    private static final int MSG_DISCOVERY_BLE_TIMEOUT = 1011; //结束扫描

    /**
     * 标记：定时结束扫描经典蓝牙
     */
    private static final int MSG_DISCOVERY_EDR_TIMEOUT = 1022;

    /**
     * 上下文
     */
    private final Context mContext;

    /**
     * BLE扫描的过滤参数
     */
    private BluetoothOption mBluetoothOption;

    /**
     * 扫描回调接口的帮助类
     */
    private final OnBtDiscoveryListenerHelper mListenerHelper;

    /**
     * 已经发现的BLE
     */
    private final List<BluetoothDevice> mDiscoveredDevices = new ArrayList<>();

    /**
     * 已经发现的经典蓝牙
     */
    private final List<BluetoothDevice> mDiscoveredEdrDevices = new ArrayList<>();

    /**
     * 是否正在扫描BLE
     */
    private volatile boolean mIsBleScanning = false;

    /**
     * 是否正在扫描经典蓝牙
     */
    private volatile boolean mIsBreScanning = false;

    /**
     * 扫描的超时时长(毫秒)
     */
    private long mTimeout = 8 * 1000;

    /**
     * 扫描类型(0: BLE, 1: 经典蓝牙)
     */
    private int mScanType;

    /**
     * 系统的蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * 低功耗的蓝牙扫描器
     */
    private BluetoothLeScanner mBluetoothLeScanner;

    /**
     * 蓝牙状态的广播接收器
     */
    private BluetoothReceiver mBluetoothReceiver;

    /**
     * 蓝牙扫描的广播接收器
     */
    private BluetoothDiscoveryReceiver mBluetoothDiscoveryReceiver;

    /**
     * 处理扫描超时的Handler
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this::handleTimeout);

    /**
     * Null options fall back to the default option. The adapter may be null on hardware without
     * Bluetooth, leaving the scanner null too; the start methods look the adapter up again. The
     * state receiver is registered here for the object's whole life, with destroy as the matching
     * step.
     */
    public BluetoothDiscovery(Context context, BluetoothOption options, OnBtDiscoveryListener listener) {
        mContext = CommonUtil.checkNotNull(context);
        mBluetoothOption = (options == null ? BluetoothOption.createDefaultOption() : options);
        mListenerHelper = new OnBtDiscoveryListenerHelper();
        addListener(listener);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null != mBluetoothAdapter) {
            // When this stays null, BLE scans fall back to the adapter's startLeScan with
            // leScanCallback.
            mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        registerBtReceiver();
    }

    /**
     * BLE扫描回调接口
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results without a scan record are dropped, since filterDevice needs the raw
            // advertisement bytes.
            if (null == result || null == result.getScanRecord()) return;
            BluetoothDevice device = result.getDevice();
            boolean enableConnect = true;
            // isConnectable exists only from Android O, so on older versions every result is
            // treated as connectable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enableConnect = result.isConnectable();
            }
            filterDevice(device, result.getRssi(), result.getScanRecord().getBytes(), enableConnect);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are not forwarded; only single results reach filterDevice.
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed BLE scan is reported as an error, but mIsBleScanning stays set until the
            // timeout or an explicit stop clears it.
            mListenerHelper.onDiscoveryError(new BaseError(5, errorCode, "scan ble error."));
        }
    };

    /**
     * 旧版 BLE 扫描回调接口(无BluetoothLeScanner时使用)
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = (device, rssi, scanRecord) ->
            handleLeScanResult(device, rssi, scanRecord);


    /**
     * 过滤设备与协议
     *
     * @param device   设备
     * @param rssi     信号
     * @param scanData 扫描数据
     */
    private void filterDevice(BluetoothDevice device, int rssi, byte[] scanData, boolean enableConnect) {
        // Without the connect permission nothing is reported.
        if (null == device || !CommonUtil.checkHasConnectPermission(mContext)) return;
        // 扫描策略为0时不按协议过滤
        if (mBluetoothOption.getBleScanStrategy() != 0) {
            // A null message means the advertisement did not pass the option's filter, and the
            // device is ignored.
            BleScanMessage bleScanMessage = ParseDataUtil.isFilterBleDevice(mBluetoothOption, scanData);
            if (bleScanMessage != null) {
                if (!TextUtils.isEmpty(device.getName()) && BluetoothUtil.isBluetoothEnable()) {
                    // The connectable flag can only be lowered here. A message marked connectable
                    // becomes false when the scan result says the device is not connectable; a
                    // false message is never raised to true.
                    if (bleScanMessage.isEnableConnect() && !enableConnect) {
                        bleScanMessage.setEnableConnect(false);
                    }
                    bleScanMessage.setRawData(scanData).setRssi(rssi);
                    // The product dialog callback fires for every matching advertisement,
                    // including repeats from a device already listed, because it runs before the
                    // duplicate check.
                    if (bleScanMessage.isShowDialog()) {
                        mListenerHelper.onShowProductDialog(device, bleScanMessage);
                    }
                    // BluetoothDevice equality compares addresses, so each address is reported
                    // once until the list is cleared.
                    if (!mDiscoveredDevices.contains(device)) {
                        mDiscoveredDevices.add(device);
                        onDiscovery(device, bleScanMessage);
                    }
                }
            }
        } else {
            // With no protocol filter, any named device is reported once, carrying its raw data,
            // RSSI and connectable flag as given.
            if (BluetoothUtil.isBluetoothEnable() && !TextUtils.isEmpty(device.getName())
                    && !mDiscoveredDevices.contains(device)) {
                mDiscoveredDevices.add(device);
                onDiscovery(device, new BleScanMessage()
                        .setRawData(scanData)
                        .setRssi(rssi)
                        .setEnableConnect(enableConnect));
            }
        }
    }

    /**
     * 处理扫描超时消息
     */
    private boolean handleTimeout(Message msg) {
        // Runs on the main thread. Each timeout acts only if its scan is still flagged, so a stale
        // message after a manual stop does nothing.
        switch (msg.what) {
            case MSG_DISCOVERY_BLE_TIMEOUT:
                if (mIsBleScanning) {
                    JL_Log.w(TAG, "-MSG_DISCOVERY_BLE_TIMEOUT- stopBLEScan: ");
                    stopBLEScan();
                }
                break;
            case MSG_DISCOVERY_EDR_TIMEOUT:
                if (mIsBreScanning) {
                    JL_Log.w(TAG, "-MSG_DISCOVERY_EDR_TIMEOUT- stopDeviceScan: ");
                    // stopDeviceScan leaves the flag set until the finished broadcast arrives;
                    // clearing it here marks the search over at once.
                    stopDeviceScan();
                    mIsBreScanning = false;
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // this Handler.
        return false;
    }

    private void handleLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The legacy callback gives no connectable information, so every such device is passed as
        // connectable.
        filterDevice(device, rssi, scanRecord, true);
    }

    /**
     * 通知扫描状态变化
     *
     * @param bBle   是否为BLE回调
     * @param bStart 是否开始扫描
     */
    private void notifyDiscoveryStatus(boolean bBle, boolean bStart) {
        JL_Log.i(TAG, "-notifyDiscoveryStatus- bBle : " + bBle + " ,bStart : " + bStart);
        // Status is forwarded only when it matches the current scan type. For example, a BLE stop
        // while mScanType is 1 reaches no listener but still clears the BLE flag below.
        if (mScanType == 0 && bBle) {
            mListenerHelper.onDiscoveryStatusChange(true, bStart);
        } else if (mScanType == 1 && !bBle) {
            mListenerHelper.onDiscoveryStatusChange(false, bStart);
        }

        // A stop clears only the flag of the scan that ended, and resets the type to BLE.
        if (!bStart) {
            if (bBle) {
                mIsBleScanning = false;
            } else {
                mIsBreScanning = false;
            }
            mScanType = 0;
        }
    }

    /**
     * 搜索到设备
     *
     * @param device         设备
     * @param bleScanMessage 扫描数据
     */
    private void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
        mListenerHelper.onDiscoveryDevice(device, bleScanMessage);
    }

    /**
     * 注册蓝牙广播接收器
     */
    private void registerBtReceiver() {
        // The null check makes repeated calls register once; unregisterBtReceiver resets the field
        // so it can be registered again.
        if (mBluetoothReceiver == null) {
            mBluetoothReceiver = new BluetoothReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变的广播
            mContext.registerReceiver(mBluetoothReceiver, filter);
        }
    }

    /**
     * 注册蓝牙扫描广播接收器
     */
    private void registerReceiver() {
        // Registered just before startDiscovery so the started, found and finished broadcasts are
        // caught. It is unregistered when discovery finishes, when Bluetooth turns off, or when
        // stopDeviceScan finds the adapter disabled.
        if (mBluetoothDiscoveryReceiver == null) {
            mBluetoothDiscoveryReceiver = new BluetoothDiscoveryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//扫描开始
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//扫描结束
            filter.addAction(BluetoothDevice.ACTION_FOUND);//扫描到设备
            mContext.registerReceiver(mBluetoothDiscoveryReceiver, filter);
        }
    }

    /**
     * 停止BLE扫描，不回调状态
     */
    @SuppressLint("MissingPermission")
    private void stopBleScanNoCallback() {
        // Without scan permission the method returns early, leaving the flag and the pending
        // timeout as they were.
        if (!CommonUtil.checkHasScanPermission(mContext)) {
            JL_Log.w(TAG, "stopBleScanNoCallback : no scan permission.");
            return;
        }
        if (mIsBleScanning) {
            JL_Log.i(TAG, "stopBleScanNoCallback : stopScan >>>>>> ");
            // The flag is cleared before the Bluetooth check, so even with the radio already off
            // the object no longer counts as scanning.
            mIsBleScanning = false;
            // This early return also skips removing the timeout message; when that timeout fires
            // it finds the flag cleared and does nothing.
            if (!BluetoothUtil.isBluetoothEnable()) return; //若蓝牙已经关闭，则不需要再去停止扫描
            // Stops with the same callback object that started the scan, matching whichever of the
            // two start paths was used.
            if (null != mBluetoothLeScanner) {
                try {
                    mBluetoothLeScanner.stopScan(mScanCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (null != mBluetoothAdapter) {
                try {
                    mBluetoothAdapter.stopLeScan(leScanCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on every path except the two early returns, so a leftover BLE timeout is
        // cancelled even when no scan was flagged.
        mHandler.removeMessages(MSG_DISCOVERY_BLE_TIMEOUT);
    }

    /**
     * 注销蓝牙广播接收器
     */
    private void unregisterBtReceiver() {
        if (null != mBluetoothReceiver) {
            mContext.unregisterReceiver(mBluetoothReceiver);
            mBluetoothReceiver = null;
        }
    }

    /**
     * 注销蓝牙扫描广播接收器
     */
    private void unregisterReceiver() {
        if (null != mBluetoothDiscoveryReceiver) {
            mContext.unregisterReceiver(mBluetoothDiscoveryReceiver);
            mBluetoothDiscoveryReceiver = null;
        }
    }

    @Override
    public void destroy() {
        // Listeners are released first; then pending timeouts are dropped, both scans stopped and
        // both receivers unregistered.
        mListenerHelper.release();
        mHandler.removeCallbacksAndMessages(null);
        stopDeviceScan();
        stopBLEScan();
        unregisterReceiver();
        unregisterBtReceiver();
    }

    @Override
    public void finalize() throws Throwable {
        // destroy also runs from the finalizer, so an object dropped without destroy still tries
        // to unregister its receivers when collected.
        destroy();
        super.finalize();
    }

    @Override
    public ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices() {
        // Returns a copy: classic devices when mScanType is 1, BLE devices otherwise. Because any
        // stop resets the type to 0, the classic list is returned only until a scan stops.
        if (mScanType == 1) {
            return new ArrayList<>(mDiscoveredEdrDevices);
        }
        return new ArrayList<>(mDiscoveredDevices);
    }

    public int getScanType() {
        return mScanType;
    }

    @Override
    public boolean isBleScanning() {
        return mIsBleScanning;
    }

    @Override
    public boolean isDeviceScanning() {
        return mIsBreScanning;
    }

    @Override
    public boolean isScanning() {
        // The classic flag is set only when the started broadcast arrives, so this can be false
        // briefly after startDeviceScan returns 0.
        return mIsBreScanning || mIsBleScanning;
    }

    @Override
    public void setBluetoothOption(BluetoothOption bluetoothOption) {
        // Null falls back to the default option, as in the constructor; the new option applies to
        // later results, including those of a scan already running.
        if (bluetoothOption == null) {
            bluetoothOption = BluetoothOption.createDefaultOption();
        }
        mBluetoothOption = bluetoothOption;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public int startBLEScan(long timeout) {
        // Returns 4117 when the scan permission check fails, 4098 when no adapter exists, 4099
        // when Bluetooth is off, 4116 when the legacy start fails, and 0 when started or
        // restarted.
        if (!CommonUtil.checkHasScanPermission(mContext)) {
            JL_Log.e(TAG, "startBLEScan :: no scan permission.");
            return 4117;
        }
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mBluetoothAdapter == null) {
            JL_Log.e(TAG, "startBLEScan :: this device is not supported bluetooth.");
            return 4098;
        }
        // The type switches to BLE before the enabled check, so even a 4099 return changes which
        // list getDiscoveredBluetoothDevices returns.
        mScanType = 0;
        if (!BluetoothUtil.isBluetoothEnable()) {
            return 4099;
        }
        // This timeout applies only to the BLE scan; mTimeout is used only for classic discovery.
        if (timeout <= 0) {
            timeout = 1000 * 8; //默认8秒超时
        }
        // A call during a running BLE scan restarts it without calling startScan again. Pending
        // results are flushed, the list is cleared so devices are reported anew, and the timeout
        // restarts from this call.
        if (mIsBleScanning) {
            JL_Log.i(TAG, "scanning ble .....");
            if (mBluetoothLeScanner != null) {
                mBluetoothLeScanner.flushPendingScanResults(mScanCallback);
            }
            mDiscoveredDevices.clear();
            mHandler.removeMessages(MSG_DISCOVERY_BLE_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_BLE_TIMEOUT, timeout);
            notifyDiscoveryStatus(true, true);
            return 0;
        }
        // The classic search is cancelled first. Its later finished broadcast is not forwarded,
        // because the type is now BLE, though it still clears the classic flag.
        if (mIsBreScanning) {
            stopDeviceScan();
        }
        mHandler.removeMessages(MSG_DISCOVERY_BLE_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_BLE_TIMEOUT, timeout);
        // The flag is set and listeners get the start status before the location check, so without
        // location permission they see a start followed by a stop; the method returns 4117 with the
        // flag cleared.
        mIsBleScanning = true;
        notifyDiscoveryStatus(true, true);
        if (!CommonUtil.isHasLocationPermission(mContext)) {
            mIsBleScanning = false;
            mHandler.removeMessages(MSG_DISCOVERY_BLE_TIMEOUT);
            notifyDiscoveryStatus(true, false);
            return 4117;
        }
        if (null != mBluetoothLeScanner) {
            ScanSettings scanSettings = null;
            // SCAN_MODE_OPPORTUNISTIC is the lowest scan mode constant, so any mode from it upward
            // builds settings, while a lower value such as -2 uses the scanner's default
            // startScan.
            if (mBluetoothOption.getBleScanMode() >= ScanSettings.SCAN_MODE_OPPORTUNISTIC) {
                scanSettings = new ScanSettings.Builder()
                        .setScanMode(mBluetoothOption.getBleScanMode())
                        .build();
            }
            if (null == scanSettings) {
                mBluetoothLeScanner.startScan(mScanCallback);
            } else {
                // A null filter list means no hardware filtering; all filtering happens in
                // filterDevice.
                mBluetoothLeScanner.startScan(null, scanSettings, mScanCallback);
            }

            JL_Log.i(TAG, "-startBLEScan- >>>>>> startScan :>> ");
        } else {
            boolean bRet = mBluetoothAdapter.startLeScan(leScanCallback);
            DebugLog.logBoolean("-startBLEScan- >>>>>> bRet : ", bRet, TAG);
            // On this failure the flag and timeout stay set, so the timeout later calls
            // stopBLEScan and listeners receive a BLE stop.
            if (!bRet) {
                return 4116;
            }
        }
        mDiscoveredDevices.clear();
        return 0;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public int startDeviceScan(long timeout) {
        // The type becomes classic before any check, so even a failed call switches the list
        // getDiscoveredBluetoothDevices returns.
        mScanType = 1;
        if (!CommonUtil.checkHasScanPermission(mContext)) {
            JL_Log.e(TAG, "startDeviceScan : no scan permission");
            return 4117;
        }

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mBluetoothAdapter == null) {
            JL_Log.e(TAG, "startDeviceScan : this device is not supported bluetooth.");
            return 4098;
        }
        if (!BluetoothUtil.isBluetoothEnable()) {
            return 4099;
        }
        if (mIsBleScanning) {
            JL_Log.w(TAG, "startDeviceScan : stopBLEScan: ");
            // The BLE scan is stopped without a status callback, so listeners get no BLE stop when
            // switching to classic.
            stopBleScanNoCallback();
        }
        // mTimeout is read later, when the started broadcast arrives, so it is stored before
        // startDiscovery; zero or negative gives 8000 ms.
        if (timeout <= 0) {
            mTimeout = 1000 * 8; //默认8秒超时
        } else {
            mTimeout = timeout;
        }
        // If the adapter is still discovering, the search is cancelled and this thread sleeps in
        // 30 ms steps until discovery ends or 300 ms pass (ten steps), then starts anyway. This
        // blocks the calling thread.
        if (mBluetoothAdapter.isDiscovering()) {
            stopDeviceScan();
            int check = 0;
            do {
                SystemClock.sleep(30);
                check += 30;
                if (check >= 300) break;
            } while (mBluetoothAdapter.isDiscovering());
        }

        registerReceiver();
        // A return of 0 only means the request was accepted. The flag, the list reset, the start
        // status and the timeout all come from the started broadcast.
        boolean bRet = mBluetoothAdapter.startDiscovery();
        DebugLog.logBoolean("startDeviceScan : >>>>>> bRet : ", bRet, TAG);
        if (!bRet) {
            return 4116;
        }
        return 0;
    }

    @Override
    @SuppressLint("MissingPermission")
    public int stopBLEScan() {
        // Checks only the adapter here; stopBleScanNoCallback checks the scan permission itself.
        if (null == mBluetoothAdapter) {
            JL_Log.e(TAG, "stopBLEScan :: this device is not supported bluetooth.");
            return 4098;
        }
        // Nothing is reported when no BLE scan is flagged.
        if (!mIsBleScanning) return 0;

        stopBleScanNoCallback();
        // Unlike stopBleScanNoCallback, this reports the stop, which clears the BLE flag and
        // resets the type to BLE.
        notifyDiscoveryStatus(true, false);
        return 0;
    }

    @Override
    @SuppressLint("MissingPermission")
    public int stopDeviceScan() {
        if (!CommonUtil.checkHasScanPermission(mContext)) {
            JL_Log.e(TAG, "stopDeviceScan :: no scan permission.");
            return 4117;
        }
        if (mBluetoothAdapter == null) {
            JL_Log.e(TAG, "stopDeviceScan :: this device is not supported bluetooth.");
            return 4098;
        }
        // With no classic search flagged this returns 0 without cancelling, even if the adapter is
        // discovering.
        if (!mIsBreScanning) return 0;
        // With Bluetooth already off, the flag and discovery receiver are cleared here directly.
        if (!mBluetoothAdapter.isEnabled()) {
            mIsBreScanning = false;
            unregisterReceiver();
            return 0;
        }
        // After a successful cancel the flag stays set. It is cleared when the finished broadcast
        // reaches BluetoothDiscoveryReceiver, which also reports the stop.
        boolean bRet = mBluetoothAdapter.cancelDiscovery();
        DebugLog.logBoolean("stopDeviceScan :: -cancelDiscovery- >>>>>> ", bRet, TAG);
        if (!bRet) return 4116;
        mHandler.removeMessages(MSG_DISCOVERY_EDR_TIMEOUT);
        return 0;
    }

    @Override
    public void addListener(OnBtDiscoveryListener listener) {
        // Listener bookkeeping is delegated to the helper that also dispatches every discovery
        // callback.
        mListenerHelper.addListener(listener);
    }

    @Override
    public void removeListener(OnBtDiscoveryListener listener) {
        mListenerHelper.removeListener(listener);
    }

    /**
     * 蓝牙广播接收器
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        private BluetoothReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing state extra reads as 0, which matches no handled state.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    // On power-off, pending timeouts are dropped and both flags and lists reset,
                    // with no stop status sent. The discovery receiver is removed but this state
                    // receiver stays registered.
                    mHandler.removeCallbacksAndMessages(null);
                    mIsBleScanning = false;
                    mIsBreScanning = false;
                    mDiscoveredDevices.clear();
                    mDiscoveredEdrDevices.clear();
                    unregisterReceiver();
                }
            }
        }
    }

    /**
     * 蓝牙广播扫描接收器
     */
    @SuppressLint({"MissingPermission"})
    public class BluetoothDiscoveryReceiver extends BroadcastReceiver {
        private BluetoothDiscoveryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    // 获取蓝牙设备
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    //获得rssi
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -1);
                    // RSSI defaults to -1 when the extra is missing. Only LE-only devices are
                    // skipped, so classic, dual-mode and unknown types enter the classic list once
                    // per address.
                    if (device != null && CommonUtil.checkHasConnectPermission(mContext)) {
                        if (BluetoothDevice.DEVICE_TYPE_LE != device.getType() && BluetoothUtil.isBluetoothEnable()) {
                            if (!mDiscoveredEdrDevices.contains(device)) {
                                mDiscoveredEdrDevices.add(device);
                                onDiscovery(device, new BleScanMessage()
                                        .setEnableConnect(true)
                                        .setRssi(rssi));
                            }
                        }
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // Ending the search clears the flag, reports the classic stop if the type is
                    // classic, cancels the timeout and removes this receiver, so the next
                    // startDeviceScan registers it again.
                    mIsBreScanning = false;
                    notifyDiscoveryStatus(false, false);
                    mHandler.removeMessages(MSG_DISCOVERY_EDR_TIMEOUT);
                    unregisterReceiver();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    // The flag, list reset and timeout are set here rather than in
                    // startDeviceScan, so any discovery that starts while this receiver is
                    // registered is handled the same way.
                    mIsBreScanning = true;
                    mDiscoveredEdrDevices.clear();
                    notifyDiscoveryStatus(false, true);
                    mHandler.removeMessages(MSG_DISCOVERY_EDR_TIMEOUT);
                    mHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_EDR_TIMEOUT, mTimeout);
                    break;
            }

        }
    }

}
