/*
 * Caches reconnect messages per Bluetooth address and can expire each entry after a delay. Entries
 * are stored only for valid addresses and valid messages. startTimeoutTask posts a main-thread
 * message keyed by the address hash, and when it fires the callback removes that address's entry.
 * Storing a new entry cancels any pending expiry for its address.
 */
package com.jieli.jl_bt_ota.tool;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.jl_bt_ota.model.ReConnectDevMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * Tws信息助手
 */
public class TwsInfoHelper {
    //TWS信息列表
    private final Map<String, ReConnectDevMsg> twsInfoMap;
    /**
     * Runs on the main looper, so timeout removals happen on the main thread; each message's what
     * is address.hashCode() and its obj is the address.
     */
    private final Handler handler;

    public TwsInfoHelper() {
        this.twsInfoMap = new HashMap<>();
        this.handler = new Handler(Looper.getMainLooper(), new TwsMessageCallback(this));
    }

    public void destroy() {
        this.twsInfoMap.clear();
    }

    /**
     * 获取缓存的TWS的信息
     *
     * @param address 设备地址
     * @return TWS信息
     */
    public ReConnectDevMsg getCacheTwsInfo(String address) {
        return twsInfoMap.get(address);
    }

    /**
     * 添加一条TWS信息
     *
     * @param address         设备地址
     * @param reConnectDevMsg TWS信息
     */
    public void putTwsInfo(String address, ReConnectDevMsg reConnectDevMsg) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        if (reConnectDevMsg == null) return;
        if (!reConnectDevMsg.checkIsValid()) return;
        // Cancel before storing so an earlier timeout cannot drop this fresh entry.
        stopTimeoutTask(address);
        twsInfoMap.put(address, reConnectDevMsg);
    }

    /**
     * 移除一条TWS信息
     *
     * @param address 设备地址
     */
    public void removeTwsInfo(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        ReConnectDevMsg reConnectDevMsg = twsInfoMap.remove(address);
        if (null != reConnectDevMsg) {
            // Pending timeouts are cleared only when an entry existed.
            handler.removeMessages(address.hashCode());
        }
    }

    /**
     * 开启一个超时任务
     *
     * @param address 地址
     */
    public void startTimeoutTask(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        // A pending timeout is left alone, so repeated calls do not push the 44-second deadline
        // back.
        if (handler.hasMessages(address.hashCode())) return;
        handler.sendMessageDelayed(handler.obtainMessage(address.hashCode(), address), 44 * 1000L);
    }

    /**
     * 停止一个超时任务
     *
     * @param address 地址
     */
    public void stopTimeoutTask(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        if (handler.hasMessages(address.hashCode())) {
            handler.removeMessages(address.hashCode());
        }
    }

    //超时后移除对应地址的TWS信息
    private boolean handleTimeoutMessage(Message msg) {
        Object obj = msg.obj;
        if (obj instanceof String) {
            removeTwsInfo((String) obj);
        }
        // Returning true marks the message handled, so the Handler does not pass it on to its own
        // handleMessage.
        return true;
    }

    /**
     * TWS信息回调
     */
    private static class TwsMessageCallback implements Handler.Callback {
        private final TwsInfoHelper weakCache;

        public TwsMessageCallback(TwsInfoHelper cache) {
            this.weakCache = cache;
        }

        @Override
        public boolean handleMessage(Message msg) {
            return weakCache.handleTimeoutMessage(msg);
        }
    }
}
