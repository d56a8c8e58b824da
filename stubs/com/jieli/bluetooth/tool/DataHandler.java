// Stands in for the RCSP SDK's per-device data handler: sn counter, frame writer, frame reassembly, response matching and timeouts.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataHandler {
    private final BluetoothOperationImpl mOperation;
    private final BluetoothDevice mDevice;
    private final DataHandlerThread mThread;
    private final Map<Integer, Pending> mPending = new HashMap<>();
    private byte[] mCache = new byte[0];
    private int mSn;

    public DataHandler(BluetoothOperationImpl operation, BluetoothDevice device) {
        this.mOperation = operation;
        this.mDevice = device;
        this.mThread = new DataHandlerThread(this);
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public synchronized int autoIncSN() {
        mSn = (mSn + 1) & 0xFF;
        return mSn;
    }

    /** Writes the packet; a command that wants a response waits for it until its timeout. */
    public void addSendData(DataInfo dataInfo) {
        BasePacket packet = dataInfo.getBasePacket();
        if (packet == null) return;
        boolean waitResponse = packet.getType() == 1 && packet.getHasResponse() == 1;
        if (waitResponse) {
            Pending pending = new Pending(dataInfo);
            synchronized (mPending) {
                mPending.put(key(packet.getOpCode(), packet.getOpCodeSn()), pending);
            }
            mThread.mHandler.postDelayed(pending, dataInfo.getTimeoutMs());
        }
        boolean ret = mOperation.sendDataToDevice(mDevice, ParseHelper.packSendBasePacket(packet));
        if (!ret) {
            if (waitResponse) {
                synchronized (mPending) {
                    mPending.remove(key(packet.getOpCode(), packet.getOpCodeSn()));
                }
            }
            mThread.mHandler.post(() -> failed(dataInfo, new BaseError(3, 12290, "send data failed.")));
        } else if (packet.getType() == 1 && !waitResponse) {
            CommandBase command = CommandHelper.getInstance().getCommand(mDevice, packet.getOpCode(), packet.getOpCodeSn());
            if (command != null) {
                command.setStatus(0);
                mThread.mHandler.post(() -> processCommand(dataInfo, command));
            }
        }
    }

    /** Joins the bytes to what is left from before and returns the whole frames found. */
    public synchronized ArrayList<BasePacket> findPacketData(BluetoothDevice device, byte[] data) {
        ArrayList<BasePacket> list = new ArrayList<>();
        if (data == null || data.length == 0) return list;
        byte[] buf = new byte[mCache.length + data.length];
        System.arraycopy(mCache, 0, buf, 0, mCache.length);
        System.arraycopy(data, 0, buf, mCache.length, data.length);
        int pos = 0;
        while (pos < buf.length) {
            BasePacket packet = new BasePacket();
            int len = ParseHelper.parsePacket(buf, pos, buf.length - pos, packet);
            if (len == 0) break;
            if (len < 0) {
                pos++;
                continue;
            }
            pos += len;
            list.add(packet);
            if (packet.getType() != 1) matchResponse(packet);
        }
        mCache = new byte[buf.length - pos];
        System.arraycopy(buf, pos, mCache, 0, mCache.length);
        return list;
    }

    private void matchResponse(BasePacket packet) {
        Pending pending;
        synchronized (mPending) {
            pending = mPending.remove(key(packet.getOpCode(), packet.getOpCodeSn()));
        }
        if (pending == null) return;
        mThread.mHandler.removeCallbacks(pending);
        // Dispatched after the manager has routed the same packet to its listeners.
        mThread.mHandler.post(new DeferredCallRunnable(mThread, pending.dataInfo, pending.dataInfo.getBasePacket(), packet, 0));
    }

    public void release() {
        synchronized (mPending) {
            for (Pending pending : mPending.values()) {
                mThread.mHandler.removeCallbacks(pending);
                failed(pending.dataInfo, new BaseError(3, 12290, "device disconnected."));
            }
            mPending.clear();
        }
        mCache = new byte[0];
    }

    private void failed(DataInfo dataInfo, BaseError error) {
        BasePacket packet = dataInfo.getBasePacket();
        error.setOpCode(packet.getOpCode());
        CommandHelper.getInstance().removeCommand(mDevice, packet.getOpCode(), packet.getOpCodeSn());
        if (dataInfo.getRcspCmdCallback() != null) dataInfo.getRcspCmdCallback().onErrCode(mDevice, error);
        if (dataInfo.getCallback() != null) dataInfo.getCallback().onErrCode(error);
    }

    private static int key(int opCode, int sn) {
        return (opCode << 8) | (sn & 0xFF);
    }

    /** Hands the response command to the callbacks of the command sent. */
    public static void processCommand(DataInfo dataInfo, CommandBase command) {
        BluetoothDevice device = dataInfo.getDevice();
        CommandHelper.getInstance().removeCommand(device, command.getId(), command.getOpCodeSn());
        if (dataInfo.getRcspCmdCallback() != null) dataInfo.getRcspCmdCallback().onCommandResponse(device, command);
        if (dataInfo.getCallback() != null) dataInfo.getCallback().onCommandResponse(command);
    }

    private class Pending implements Runnable {
        final DataInfo dataInfo;

        Pending(DataInfo dataInfo) {
            this.dataInfo = dataInfo;
        }

        @Override
        public void run() {
            BasePacket packet = dataInfo.getBasePacket();
            synchronized (mPending) {
                mPending.remove(key(packet.getOpCode(), packet.getOpCodeSn()));
            }
            failed(dataInfo, new BaseError(3, 12289, "wait for response timeout."));
        }
    }

    /** Runs response dispatch on the main looper. */
    public static class DataHandlerThread {
        final DataHandler mDataHandler;
        final Handler mHandler = new Handler(Looper.getMainLooper());

        DataHandlerThread(DataHandler dataHandler) {
            this.mDataHandler = dataHandler;
        }

        public static void dispatchPacket(DataHandlerThread thread, DataInfo dataInfo, BasePacket sent, BasePacket received) {
            BluetoothDevice device = thread.mDataHandler.mDevice;
            if (dataInfo.getDevice() == null) dataInfo.setDevice(device);
            CommandBase command = ParseHelper.convert2Command(device, received);
            if (command == null) {
                thread.mDataHandler.failed(dataInfo, new BaseError(3, 12293, "parse data error"));
                return;
            }
            processCommand(dataInfo, command);
        }
    }
}
