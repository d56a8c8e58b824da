/*
 * Drives automatic reconnection to devices from the connection history, as a process-wide
 * singleton that listens to Bluetooth callbacks from an IBluetoothOperation. Starting a task arms
 * two things together: a Timer that runs ReConnectTask at once and then every 18 s to scan for or
 * connect the chosen target, and a delayed main-looper message that ends the whole attempt when
 * the timeout elapses. Discovery and connection callbacks pause, resume or stop that pair.
 * Listeners registered through reconnectHistoryRecord are told of success or failure on the main
 * thread. The shared state is the current target, the record list and the remaining-time
 * bookkeeping.
 */
package com.jieli.bluetooth.tool;

import app.core2.DebugLog;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备重连管理
 */
@Deprecated
public class DeviceReConnectManager {
    private final static String TAG = DeviceReConnectManager.class.getSimpleName();
    /**
     * Period in milliseconds between ReConnectTask runs; the first run happens right away when the
     * timer is scheduled.
     */
    private static final int TASK_INTERVAL_TIME = 18000;
    /**
     * Scan duration passed to every scan the task starts, 16000 ms, so a scan normally ends before
     * the next 18000 ms tick.
     */
    private static final long SCAN_DEVICE_TIMEOUT = 16000L;
    /**
     * The device currently chosen for reconnection; reads go through getHistoryDevice and writes
     * through setReconnectDevice.
     */
    private final AtomicReference<HistoryBluetoothDevice> mReconnectDevice = new AtomicReference<>();
    /**
     * Devices with an outstanding reconnect request. A copy-on-write list lets iterations see a
     * snapshot, so they never throw when another thread adds or removes entries.
     */
    private final List<HistoryBluetoothDevice> mReconnectRecordList;
    /**
     * Listeners keyed by device address: a later registration for the same address replaces the
     * earlier one, and a listener is removed when it is notified.
     */
    private final Map<String, OnReconnectHistoryRecordListener> mOnReconnectHistoryRecordListenerMap;
    /**
     * Main-looper handler that both holds the timeout message and delivers listener notifications.
     */
    private final Handler mHandler;
    private ReConnectTask mReConnectTask;
    private Timer mTimer;
    private final IBluetoothOperation mIBluetoothOperation;
    private final DeviceAddrManager mDeviceAddrManager;
    private static volatile DeviceReConnectManager instance;
    /**
     * What-code of the timeout message; isDeviceReconnecting reports true while it is queued.
     */
    private static final int MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT = 0x5321;
    /**
     * Default timeout for startReconnectTask(), 12 * 3000 = 36000 ms.
     */
    private static final long FAST_CONNECT_TIMEOUT = 12 * 3000;//36s

    /**
     * These three millisecond values support pause and resume, and stopReconnectTask resets all of
     * them to 0.
     */
    private long reconnectTimeout = 0; //重连超时时间
    private long beginTaskTime = 0; //启动任务时间
    private long leftTimeoutTime = 0; //剩余超时时间

    /**
     * Double-checked locking on the volatile field. The argument is used only when the instance is
     * first built; later calls return the existing instance and ignore it.
     */
    public static DeviceReConnectManager getInstance(IBluetoothOperation iBluetoothOperation) {
        if (instance == null) {
            synchronized (DeviceReConnectManager.class) {
                if (instance == null) {
                    instance = new DeviceReConnectManager(iBluetoothOperation);
                }
            }
        }
        return instance;
    }

    private DeviceReConnectManager(IBluetoothOperation iBluetoothOperation) {
        this.mIBluetoothOperation = CommonUtil.checkNotNull(iBluetoothOperation);
        this.mReconnectRecordList = new CopyOnWriteArrayList<>();
        this.mOnReconnectHistoryRecordListenerMap = new ConcurrentHashMap<>();
        // Built on the main looper, so timeouts and listener callbacks run on the main thread
        // whichever thread started the task.
        this.mHandler =  new Handler(Looper.getMainLooper(), new ReconnectHandlerCallback());
        // Field initializers run before the constructor body, so mIBluetoothCallback is already
        // set when it is registered here.
        this.mIBluetoothOperation.registerBluetoothCallback(mIBluetoothCallback);
        this.mDeviceAddrManager = DeviceAddrManager.getInstance();
    }

    private final BluetoothCallbackImpl mIBluetoothCallback = new BluetoothCallbackImpl() {
        // Turning the adapter off stops the timer, any scan and the timeout, and it clears the
        // target.
        @Override
        public void onAdapterStatus(boolean enable, boolean force) {
            if (!enable) {
                stopReconnectTask();
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
            if (null == device) return;
            // A discovered device is acted on only when an attempt is running (timeout queued) or
            // the device has its own record, and checkIsReconnectDevice also accepts it.
            boolean isReconnecting = isDeviceReconnecting() || isReConnectDevice(device);
            boolean isReconnectDevice = checkIsReconnectDevice(device);
            JL_Log.d(TAG, String.format(Locale.getDefault(), "-onDiscovery-  isDeviceReconnecting : %s, " +
                    "isReConnectDevice : %s, device : %s", isReconnecting, isReconnectDevice, BluetoothUtil.printBtDeviceInfo(device)));
            if (!isReconnecting || !isReconnectDevice) {
                return;
            }
            // Pausing first stops the timer and any scan, so the periodic task cannot start a
            // competing scan or connect while this connect runs. The remaining time is saved for
            // resume.
            pauseReconnectTask();
            JL_Log.w(TAG, "-onDiscovery- connectBtDevice >>>>>>>>>>>>>>> ");
            // A non-zero result counts as failure. Resuming then restarts the timer with the saved
            // remaining time, or stops the task if none is left.
            if (mIBluetoothOperation.connectBtDevice(device) != 0) {
                resumeReconnectTask();
            }
        }

        @Override
        public void onDiscoveryStatus(boolean isStart, boolean isSysDiscovery) {

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.w(TAG, "-onConnection- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + status);
            // Statuses 1 and 4 settle the device: its record is removed, and the task stops.
            // Statuses 2 and 0 resume a paused attempt if the device still qualifies. Other
            // statuses are ignored.
            switch (status) {
                case 1:
                case 4:
                    boolean isDeviceReconnect = removeReconnectRecord(device);
                    stopReconnectTask();
                    if (!isDeviceReconnect) { //不是重连设备,检查是否需要开启重连
                        checkNeedReconnect();
                    }
                    break;
                case 2:
                case 0:
                    boolean isReconnectDevice = checkIsReconnectDevice(device);
                    boolean isReconnecting = isDeviceReconnecting() || isReConnectDevice(device);
                    JL_Log.i(TAG, "-onConnection-  isDeviceReconnecting : " + isReconnecting + ", isReConnectDevice : " + isReconnectDevice);
                    if (isReconnectDevice && isReconnecting) {
                        resumeReconnectTask();
                    }
                    break;
            }
        }
    };

    /**
     * Looks the device up in history and returns false when there is no entry. It returns true
     * when the history address matches the current target, or when the device has a record. As a
     * last case it returns true when the system device for the history address is not connected
     * through mIBluetoothOperation, so any unconnected history device qualifies.
     */
    public boolean checkIsReconnectDevice(BluetoothDevice device) {
        HistoryBluetoothDevice history = mDeviceAddrManager.findHistoryBluetoothDevice(device);
        JL_Log.w(TAG, String.format(Locale.getDefault(), "-checkIsReconnectDevice- device : %s \n, history : %s", BluetoothUtil.printBtDeviceInfo(device), history));
        if (null == history) return false;
        HistoryBluetoothDevice reconnectDevice = getHistoryDevice();
        boolean isReconnect = reconnectDevice != null && mDeviceAddrManager.isMatchDevice(history.getAddress(), reconnectDevice.getAddress());
        if (isReconnect) return true;
        isReconnect = isReConnectDevice(device);
        if (isReconnect) return true;
        BluetoothDevice systemDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
        return systemDevice != null
                && !mIBluetoothOperation.isConnectedDevice(systemDevice);
    }

    /**
     * Returns at once when the same reference is already stored. The loop retries compareAndSet
     * only while the stored value is still oldDevice. If another thread has stored a different
     * value, it gives up and ret stays false.
     */
    private void setReconnectDevice(HistoryBluetoothDevice deviceInfo) {
        HistoryBluetoothDevice oldDevice = mReconnectDevice.get();
        if (oldDevice == deviceInfo) return;
        boolean ret = false;
        for (;;) {
            if (mReconnectDevice.compareAndSet(oldDevice, deviceInfo)) {
                ret = true;
                break;
            }
            if(mReconnectDevice.get() != oldDevice) {
                break;
            }
        }
        DebugLog.logBoolean("setReconnectDevice :: ret =  ", ret, TAG);
    }

    /**
     * The device becomes the target and gains a record only when its system device resolves and is
     * not already connected; otherwise nothing changes. The list does not filter duplicates, so a
     * repeated call appends another entry.
     */
    private void addReconnectDevice(HistoryBluetoothDevice deviceInfo) {
        if (null == deviceInfo) return;
        BluetoothDevice systemDevice = BluetoothUtil.getRemoteDevice(deviceInfo.getAddress());
        if (systemDevice != null && !mIBluetoothOperation.isConnectedDevice(systemDevice)) {
            setReconnectDevice(deviceInfo);
            mReconnectRecordList.add(deviceInfo);
        }
    }

    /**
     * Finds the first record whose address matches via isMatchDevice. It tells that record's
     * listener of success if the device is now connected, or of failure otherwise, and then
     * removes the record. Returns true only when a record was found and removed; null or unknown
     * devices give false.
     */
    private boolean removeReconnectRecord(BluetoothDevice device) {
        if (null == device) return false;
        HistoryBluetoothDevice removeHistoryBtDevice = null;
        for (HistoryBluetoothDevice history : mReconnectRecordList) {
            if (mDeviceAddrManager.isMatchDevice(history.getAddress(), device.getAddress())) {
                removeHistoryBtDevice = history;
                break;
            }
        }
        boolean ret = false;
        if (removeHistoryBtDevice != null) {
            if (mIBluetoothOperation.isConnectedDevice(device)) {
                notifyReconnectSuccess(removeHistoryBtDevice);
            } else {
                notifyReconnectFailed(removeHistoryBtDevice, new BaseError(4133, "connect device failed."));
            }
            ret = mReconnectRecordList.remove(removeHistoryBtDevice);
        }
        return ret;
    }

    /**
     * 开始重连任务
     */
    public void startReconnectTask() {
        // Uses the 36000 ms default and no device, so the timeout message carries no device and
        // its expiry only stops the task, without a failure notification.
        startReconnectTask(null, FAST_CONNECT_TIMEOUT);
    }

    /**
     * 开始重连任务
     * @param deviceInfo 历史设备记录(null :表示取匹配的历史设备)
     * @param timeout 超时时间
     */
    public void startReconnectTask(HistoryBluetoothDevice deviceInfo, long timeout) {
        JL_Log.i(TAG, "-startReconnectTask- start reconnect task.");
        reconnectTimeout = timeout;
        beginTaskTime = CommonUtil.getCurrentTime();
        leftTimeoutTime = 0L;
        // Restarting cancels any earlier timer and runs the task at once, then every 18000 ms.
        startTimer();
        // Removing first keeps a single timeout queued, so a restart replaces the old deadline
        // instead of adding a second one.
        mHandler.removeMessages(MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT);
        if (null == deviceInfo) {
            mHandler.sendEmptyMessageDelayed(MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT, reconnectTimeout);
        } else {
            // The device travels in msg.obj so the handler can give its listener a timeout
            // failure.
            Message msg = mHandler.obtainMessage(MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT, deviceInfo);
            mHandler.sendMessageDelayed(msg, reconnectTimeout);
        }
    }

    /**
     * 停止重连任务
     */
    public void stopReconnectTask() {
        JL_Log.i(TAG, "-stopReconnectTask- >>>>>>>>>>");
        // stopTimer also ends any scan that is running.
        stopTimer();
        // Only the current target's record is dropped; other records stay in the list.
        HistoryBluetoothDevice reconnectDevice = getHistoryDevice();
        if (null != reconnectDevice) {
            mReconnectRecordList.remove(reconnectDevice);
        }
        setReconnectDevice(null);
        mHandler.removeMessages(MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT);
        // Zeroing the times makes a later pause skip its calculation and a later resume stop
        // instead of restarting.
        reconnectTimeout = 0L;
        beginTaskTime = 0L;
        leftTimeoutTime = 0L;
    }

    /**
     * 暂停重连任务
     */
    private void pauseReconnectTask() {
        stopTimer();
        // Only a started task (beginTaskTime > 0) has time to account for; otherwise
        // leftTimeoutTime keeps the 0 set by start or stop.
        if (beginTaskTime > 0) {
            long currentTime = CommonUtil.getCurrentTime();
            // Example: a 36000 ms timeout started at 1000 and paused at 11000 leaves 36000 - 10000
            // = 26000. The queued timeout message is not removed, so isDeviceReconnecting stays
            // true during the pause.
            leftTimeoutTime = reconnectTimeout - (currentTime - beginTaskTime);
            beginTaskTime = currentTime;
        }
        JL_Log.i(TAG, "-pauseReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeoutTime);
    }

    /**
     * 恢复重连任务
     */
    private void resumeReconnectTask() {
        JL_Log.i(TAG, "-resumeReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeoutTime);
        // Example: 26000 left starts a new 26000 ms task with no device attached. A value of 0 or
        // less, as after a start with no pause or once time has run out, stops the task instead.
        if (leftTimeoutTime > 0) {
            startReconnectTask(null, leftTimeoutTime);
        } else {
            stopReconnectTask();
        }
    }

    /**
     * 获取最新重连设备信息
     * @return HistoryBluetoothDevice
     */
    private HistoryBluetoothDevice getHistoryDevice() {
        // Callers get the result of cloneObject rather than the stored reference, or null when no
        // target is set.
        HistoryBluetoothDevice historyBluetoothDevice = mReconnectDevice.get();
        if (historyBluetoothDevice != null) {
            historyBluetoothDevice = historyBluetoothDevice.cloneObject();
        }
        return historyBluetoothDevice;
    }

    /**
     * 是否有正在重连设备
     * @return true 正在重连
     */
    public boolean isDeviceReconnecting() {
        // Tied to the queued timeout message rather than the timer. It stays true while a task is
        // paused and turns false once the timeout fires or stop runs.
        return mHandler.hasMessages(MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT);
    }

    /**
     * The listener is registered only when both the device and the listener are non-null. The call
     * then tries to make the device the target. A timeout of 0 or less starts no task, leaving the
     * device as target and record until some other start uses it.
     */
    public void reconnectHistoryRecord(HistoryBluetoothDevice reconnectDeviceInfo, long timeout, OnReconnectHistoryRecordListener l) {
        if (null != reconnectDeviceInfo && null != l) {
            mOnReconnectHistoryRecordListenerMap.put(reconnectDeviceInfo.getAddress(), l);
        }
        addReconnectDevice(reconnectDeviceInfo);
        if (timeout > 0) {
            startReconnectTask(reconnectDeviceInfo, timeout);
        }
    }

    /**
     * 重连任务
     */
    public class ReConnectTask extends TimerTask {

        private ReConnectTask() {
        }

        /**
         * Runs on the Timer thread each tick and picks a target if none is set. It then connects
         * directly or starts a scan, whose results arrive through onDiscovery. A zero result keeps
         * the task ticking. Any other result, including the -1 left when no system device
         * resolves, stops the task and looks for another target.
         */
        @Override
        public void run() {
            getReconnectDevice();
            HistoryBluetoothDevice reconnectDevice = getHistoryDevice();
            int ret = -1; //0 表示成功
            if (null != reconnectDevice) {
                // An attempt already in progress skips only this tick; the timer keeps running and
                // tries again 18000 ms later.
                if (mIBluetoothOperation.isConnecting()) {
                    JL_Log.w(TAG, "-ReConnectTask- device is connecting. skip reconnect task.");
                    return;
                }
                JL_Log.d(TAG, "-ReConnectTask- reconnectDevice : " + reconnectDevice);
                // Type 1 records go the classic route. With BR/EDR already connected by profile,
                // the SPP link opens directly; otherwise a 16000 ms classic scan runs.
                if (reconnectDevice.getType() == 1) { //SPP设备
                    BluetoothDevice sppDevice = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                    if (sppDevice != null) {
                        int isEdrConnected = mIBluetoothOperation.isConnectedByProfile(sppDevice);
                        JL_Log.w(TAG, "-ReConnectTask- spp >> isEdrConnected : " + isEdrConnected + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(sppDevice));
                        if (isEdrConnected == BluetoothProfile.STATE_CONNECTED) {
                            JL_Log.i(TAG, "-ReConnectTask- spp >> br/edr is connected. start connect spp.");
                            ret = mIBluetoothOperation.connectSPPDevice(sppDevice);
                        } else {
                            JL_Log.i(TAG, "-ReConnectTask- spp >> br/edr is not connected. start scan edr.");
                            ret = mIBluetoothOperation.startDeviceScan(SCAN_DEVICE_TIMEOUT);
                        }
                    }
                } else {
                    BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                    // BLE records whose link the system already holds are connected directly.
                    // Otherwise the mapped BR/EDR address from DeviceAddrManager decides: a
                    // connected BR/EDR means a direct BLE connect, and anything else falls back to
                    // a 16000 ms BLE scan.
                    boolean isBleConnected = BluetoothUtil.isBleConnected( CommonUtil.getMainContext(), bleDevice);
                    JL_Log.w(TAG, "-ReConnectTask- ble >> isBleConnected : " + isBleConnected + ", bleDevice : " + BluetoothUtil.printBtDeviceInfo(bleDevice));
                    if (isBleConnected) {
                        JL_Log.i(TAG, "-ReConnectTask- ble >> system reconnect ble. start connect ble.");
                        ret = mIBluetoothOperation.connectBLEDevice(bleDevice);
                    } else {
                        String btEdrAddr = mDeviceAddrManager.getDeviceAddr(reconnectDevice.getAddress());
                        BluetoothDevice edrDevice = BluetoothUtil.getRemoteDevice(btEdrAddr);
                        if (null != btEdrAddr) {
                            int isEdrConnected = mIBluetoothOperation.isConnectedByProfile(edrDevice);
                            JL_Log.w(TAG, "-ReConnectTask- ble >> isEdrConnected : " + isEdrConnected + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                            if (isEdrConnected == BluetoothProfile.STATE_CONNECTED) {
                                JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is connected. start connect ble.");
                                ret = mIBluetoothOperation.connectBLEDevice(bleDevice);
                            } else {
                                JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is not connected. start scan ble.");
                                ret = mIBluetoothOperation.startBLEScan(SCAN_DEVICE_TIMEOUT);
                            }
                        } else {
                            JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is null. start scan ble. 2222");
                            ret = mIBluetoothOperation.startBLEScan(SCAN_DEVICE_TIMEOUT);
                        }
                    }
                }
            } else {
                JL_Log.w(TAG, "-ReConnectTask-  There are no reconnect device. stop reconnect task. ");
                // With no target there is nothing to reconnect, so the timer and the timeout are
                // cleared.
                stopReconnectTask();
                return;
            }
            if (ret != 0) {
                // Stopping must come before checkNeedReconnect. That call can start a fresh
                // default task, which this stop would otherwise cancel, and the stop also clears
                // the target so a new one is chosen.
                stopReconnectTask();
                checkNeedReconnect();
            }
        }
    }
    /**
     * True when any record matches the device address via isMatchDevice; null gives false.
     */
    private boolean isReConnectDevice(BluetoothDevice device) {
        if (device == null) return false;
        boolean isReconnectDevice = false;
        for (HistoryBluetoothDevice history : mReconnectRecordList) {
            if (mDeviceAddrManager.isMatchDevice(history.getAddress(), device.getAddress())) {
                isReconnectDevice = true;
                break;
            }
        }
        return isReconnectDevice;
    }

    /**
     * An existing target is kept. In single-device mode with a device already connected, the
     * target is cleared and the method returns. Otherwise it prefers the first system-connected
     * device whose history entry is not connected through mIBluetoothOperation. Failing that, it
     * takes the first non-null history entry not connected, but only while the connected-device
     * list is non-null and empty.
     */
    private void getReconnectDevice() {
        HistoryBluetoothDevice reconnectDevice = getHistoryDevice();
        if (reconnectDevice != null) {
            return;
        }
        if (!mIBluetoothOperation.getBluetoothOption().isUseMultiDevice() && mIBluetoothOperation.getConnectedDevice() != null) {
            setReconnectDevice(null);
            return;
        }
        List<BluetoothDevice> systemConnectedBtDeviceList = BluetoothUtil.getSystemConnectedBtDeviceList();
        if (null != systemConnectedBtDeviceList) {
            for (BluetoothDevice device : systemConnectedBtDeviceList) {
                HistoryBluetoothDevice history = mDeviceAddrManager.findHistoryBluetoothDevice(device);
                if (history == null) continue;
                BluetoothDevice systemDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
                if (systemDevice != null && !mIBluetoothOperation.isConnectedDevice(systemDevice)) {
                    setReconnectDevice(history);
                    break;
                }
            }
        }
        reconnectDevice = getHistoryDevice();
        if (reconnectDevice == null) {
            List<HistoryBluetoothDevice> bluetoothDeviceList = mDeviceAddrManager.getHistoryBtDeviceList();
            if (null == bluetoothDeviceList) return;
            for (HistoryBluetoothDevice historyBluetoothDevice : bluetoothDeviceList) {
                if (null == historyBluetoothDevice) {
                    continue;
                }
                BluetoothDevice systemDevice = BluetoothUtil.getRemoteDevice(historyBluetoothDevice.getAddress());
                if (systemDevice != null && !mIBluetoothOperation.isConnectedDevice(systemDevice)) {
                    if (mIBluetoothOperation.getConnectedDeviceList() != null && mIBluetoothOperation.getConnectedDeviceList().size() == 0) {
                        setReconnectDevice(historyBluetoothDevice);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Uses the same single-device rule as getReconnectDevice. Otherwise it selects a target and,
     * if one is found, starts a task with the 36000 ms default and no device in the timeout
     * message.
     */
    private void checkNeedReconnect() {
        if (!mIBluetoothOperation.getBluetoothOption().isUseMultiDevice() && mIBluetoothOperation.getConnectedDevice() != null) {
            setReconnectDevice(null);
        } else {
            getReconnectDevice();
            if (getHistoryDevice() != null) {
                startReconnectTask();
            }
        }
    }

    /**
     * 处理重连消息
     */
    class ReconnectHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Fires when the deadline passes. A message carrying a device gives that device's
            // listener a timeout failure and drops its record; in every case the task is then
            // stopped. Returning false lets Handler also call its own handleMessage.
            if (msg.what == MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT) {
                JL_Log.w(TAG, "receive MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT");
                if (msg.obj instanceof HistoryBluetoothDevice) {
                    HistoryBluetoothDevice histroyDevice = (HistoryBluetoothDevice) msg.obj;
                    notifyReconnectFailed(histroyDevice,
                            new BaseError(4132, "reconnect device timeout."));
                    mReconnectRecordList.remove(histroyDevice);
                }
                stopReconnectTask();
                return false;
            }
            return false;
        }
    }

    /**
     * The earlier timer is always cancelled first, so at most one ReConnectTask is scheduled. A
     * new Timer is built each time because a cancelled java.util.Timer cannot schedule again.
     */
    private void startTimer() {
        stopTimer();
        JL_Log.i(TAG, "-startTimer- >>>>>>>>>>>>>");
        if (null == mTimer) {
            mTimer = new Timer();
            mReConnectTask = new ReConnectTask();
            mTimer.schedule(mReConnectTask, 0, TASK_INTERVAL_TIME);
        }
    }

    private void stopTimer(){
        JL_Log.i(TAG, "-stopTimer- >>>>>>>>>>>>>");
        // Ending the timer also stops BLE and classic scans whenever a scan is running, since the
        // task may have started one.
        stopScan();
        if (null != mReConnectTask) {
            mReConnectTask.cancel();
            mReConnectTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Posting to the main-looper handler runs listeners on the main thread. The runnable removes
     * the listener, so each registration hears at most one result; null devices are ignored.
     */
    private void notifyReconnectSuccess(HistoryBluetoothDevice historyBluetoothDevice) {
        if (historyBluetoothDevice == null) return;
        mHandler.post(new ReconnectTaskRunnable(historyBluetoothDevice));
    }

    /**
     * Delivered the same way as success, carrying the caller's error code and message.
     */
    private void notifyReconnectFailed(final HistoryBluetoothDevice historyBluetoothDevice, BaseError error) {
        if (null == historyBluetoothDevice) return;
        mHandler.post(new ReconnectFailedRunnable(historyBluetoothDevice, error));
    }

    private void stopScan() {
        if (mIBluetoothOperation.isScanning()) {
            JL_Log.w(TAG, "-stopScan- >>>>>>>>>>>>>>>>>> ");
            mIBluetoothOperation.stopBLEScan();
            mIBluetoothOperation.stopDeviceScan();
        }
    }

    /**
     * Callbacks are unregistered before the task is stopped. Records and listeners are cleared,
     * every queued message and pending notification is dropped, and the singleton is reset so the
     * next getInstance builds a fresh manager.
     */
    public void release() {
        mIBluetoothOperation.unregisterBluetoothCallback(mIBluetoothCallback);
        stopReconnectTask();
        mReconnectRecordList.clear();
        mOnReconnectHistoryRecordListenerMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        instance = null;
    }

    /**
     * 通知重连成功
     */
    class ReconnectTaskRunnable implements Runnable{
        private final HistoryBluetoothDevice historyBluetoothDevice;
        public ReconnectTaskRunnable(HistoryBluetoothDevice historyBluetoothDevice) {
            this.historyBluetoothDevice = historyBluetoothDevice;
        }

        /**
         * Success is delivered only when a listener is still registered for the address, and the
         * record is removed only in that case.
         */
        @Override
        public void run() {
            OnReconnectHistoryRecordListener remove = mOnReconnectHistoryRecordListenerMap.remove(historyBluetoothDevice.getAddress());
            if (null != remove) {
                remove.onSuccess(historyBluetoothDevice);
                mReconnectRecordList.remove(historyBluetoothDevice);
            }
        }
    }

    /**
     * 通知重连失败
     */
    class ReconnectFailedRunnable implements Runnable{
        private final HistoryBluetoothDevice historyBluetoothDevice;
        private final BaseError error;
        public ReconnectFailedRunnable(HistoryBluetoothDevice historyBluetoothDevice, BaseError error) {
            this.historyBluetoothDevice = historyBluetoothDevice;
            this.error = error;
        }

        /**
         * Mirrors success: the listener is removed and told of failure with the stored error.
         * Without a listener nothing happens.
         */
        @Override
        public void run() {
            OnReconnectHistoryRecordListener remove = mOnReconnectHistoryRecordListenerMap.remove(historyBluetoothDevice.getAddress());
            if (null != remove) {
                remove.onFailed(historyBluetoothDevice, error);
                mReconnectRecordList.remove(historyBluetoothDevice);
            }
        }
    }

    /**
     * When the instance is collected, release runs before the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        JL_Log.w(TAG, "-finalize- ");
        release();
        super.finalize();
    }
}
