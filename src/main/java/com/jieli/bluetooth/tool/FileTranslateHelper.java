/*
 * Sends a byte buffer to the connected device as a chain of RCSP data commands, one chunk at a
 * time. startFileTranslate announces the target path and total length; when the device answers
 * with status 0, onStart sets the offset to 0 and writeDataToDevice sends each next chunk from the
 * response callback of the one before. mOffest is the shared state that every step reads: -1 means
 * idle, and stop() resets it and unregisters the listener. As a Bluetooth event listener, the
 * helper fails the transfer on a connection change or a device stop command, and it takes new BLE
 * block sizes as its chunk size. Data must be set before starting.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileTransferCmd;
import com.jieli.bluetooth.bean.parameter.DataParam;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

/**
 * @ClassName: FileTranslateHelper
 * @Description: 文件传输辅助类。
 */
public class FileTranslateHelper implements IBluetoothCallback {

    private final JL_BluetoothManager mJL_BluetoothManager;
    private TranslateCallback translateCallback;// 回调
    private String path; // 设备上保存的路径
    private byte[] data; // 需要传输的文件数据
    private boolean needResponse; //是否需要响应每一条数据
    /**
     * Index of the next byte to send; -1 means idle. Once it reaches data.length the chain stops
     * but it is not reset, so isSending() stays true until stopFileTranslate or a failure calls
     * stop().
     */
    private int mOffest = -1; //偏移量，-1表示结束
    /**
     * This is read again for every chunk, so a block size that changes mid-transfer applies from
     * the next chunk on.
     */
    private int mPackSize = 256; // 一次传输指令包的大小

    public FileTranslateHelper(boolean isNeedResponse, String path) {
        this.needResponse = isNeedResponse;
        this.path = path;
        mJL_BluetoothManager = JL_BluetoothManager.getInstance(null);
        // Registering here lets disconnects, a stop sent by the device and block-size changes
        // reach this helper, until stop() ends its transfer.
        mJL_BluetoothManager.addEventListener(this);
    }

    /**
     * 模拟startFileTransfer Response，响应失败
     *
     * @param reason 原因
     */
    private void onFail(int reason) {
        // State is cleared before the caller hears of the failure, so that a later onConnection or
        // device stop command finds isSending() false and does not report a second failure.
        stop();
        if (null != translateCallback) {
            translateCallback.onFail(reason, "文件传输失败");
        }
    }

    /**
     * 模拟stopFileTransfer Response，响应成功
     */
    private void onFinish() {
        stop();
        if (null != translateCallback) {
            translateCallback.onFinish();
        }
    }

    /**
     * 更新传输进度
     */
    private void onProgress(float progress) {
        if (data == null || data.length < 1) {
            return;
        }
        // The byte offset is turned into a fraction of the total. Because it is called with the
        // offset before each chunk, 1000 bytes in 256-byte chunks report 0, 0.256, 0.512 and
        // 0.768, never 1.0.
        float result = progress / data.length;
        if (null != translateCallback) {
            translateCallback.onProgress(result);
        }
    }

    /**
     * 发送数据
     */
    private void onStart() {
        // The offset must leave -1 before writeDataToDevice runs, or its isSending() guard would
        // return at once.
        mOffest = 0;
        if (null != translateCallback) {
            translateCallback.onStarted();
        }
        writeDataToDevice();
    }

    /**
     * 结束数据传输
     */
    private void stop() {
        mOffest = -1;
        mJL_BluetoothManager.removeEventListener(this);
    }

    /**
     * 向设备发送数据
     */
    private void writeDataToDevice() {
        // When the offset equals the length, all bytes are sent and nothing more happens here;
        // onFinish comes only after the caller sends stopFileTranslate.
        if (data == null || !isSending() || mOffest == data.length) {
            return;
        }
        byte[] sendData;
        // The last chunk is cut to what remains. With 1000 bytes and size 256, offsets 0, 256 and
        // 512 send full chunks, and at 768 the sum 1024 is at least 1000, so 232 bytes go.
        if (mOffest + mPackSize >= data.length) {
            sendData = new byte[data.length - mOffest];
        } else {
            sendData = new byte[mPackSize];
        }
        System.arraycopy(data, mOffest, sendData, 0, sendData.length);
        onProgress(mOffest);
        mOffest = mOffest + sendData.length;
        DataCmd dataCmd = new DataCmd(new DataParam(sendData));
        // The next chunk goes only from this response callback, so at most one data command is
        // outstanding at a time. The response content is not checked, and a send error or the
        // 3-second timeout ends the transfer through onFail.
        mJL_BluetoothManager.sendCommandAsync(mJL_BluetoothManager.getConnectedDevice(), dataCmd, 3 * 1000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase base) {
                writeDataToDevice();
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError dstError) {
                onFail(dstError.getCode());
            }
        });
    }

    /**
     * 设置需要传输的数据
     *
     * @param data byte array
     */
    public void setData(byte[] data) {
        // The array is kept by reference, so writes to it made during a transfer change the chunks
        // that are still to be sent.
        this.data = data;
    }

    /**
     * 设置传输文件
     *
     * @param path 文件路径
     */
    public boolean setFilePath(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // The buffer is sized from available(), and the count that read() returns is not
            // checked.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            setData(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached after any exception, such as a missing file; data then keeps its previous value.
        return false;
    }


    /**
     * 文件传输是否开启
     *
     * @return true-已开启文件传输；false-非开启文件传输
     */
    public boolean isSending() {
        return mOffest != -1;
    }

    public interface TranslateCallback {

        /**
         * 传输开始
         */
        void onStarted();

        /**
         * 传输进度
         *
         * @param progress 已传输数据所占比例
         */
        void onProgress(float progress);

        /**
         * 传输成功
         */
        void onFinish();

        /**
         * 传输失败
         *
         * @param type    类型
         * @param content 详细原因描述
         */
        void onFail(int type, String content);

    }

    /**
     * 设置传输回调监听
     *
     * @param callback 传输回调
     */
    public void setTranslateCallback(TranslateCallback callback) {
        // A null callback is allowed; every notifier checks for it before calling.
        this.translateCallback = callback;
    }

    /**
     * 开启文件传输
     */
    public void startFileTranslate() {
        // data.length is read here, so calling this before setData or setFilePath throws
        // NullPointerException.
        CommandBase cmd = CommandBuilder.buildStartFileTransferCmd(path, data.length, needResponse);
        mJL_BluetoothManager.sendCommandAsync(mJL_BluetoothManager.getConnectedDevice(), cmd, 2 * 1000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase respCmd) {
                if (respCmd.getStatus() == 0) {
                    onStart();
                } else if (respCmd.getStatus() == 0x03) {
                    // The identical start command is sent again, and this repeats for as long as
                    // the device answers 0x03.
                    startFileTranslate();
                } else {
                    onFail(respCmd.getStatus()); // response error
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                onFail(error.getCode()); // send error
            }
        });
    }

    /**
     * 关闭文件传输
     */
    public void stopFileTranslate(int reason) {
        // The reason is passed to the device, and only status 0 in the reply leads to onFinish and
        // the success callback.
        CommandBase cmd = CommandBuilder.buildStopFileTransferCmd(reason);
        mJL_BluetoothManager.sendCommandAsync(mJL_BluetoothManager.getConnectedDevice(), cmd, 2 * 1000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase command) {
                if (command.getStatus() == 0) {
                    onFinish();
                } else {
                    // Any nonzero status or send error is reported through onFail.
                    // onFinish is reported only once status 0 arrives.
                    onFail(command.getStatus());  // response error
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                onFail(error.getCode());  // send error
            }
        });
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase baseCommand) {
        // 22: 设备主动停止文件传输
        if (baseCommand.getId() == 22) {
            // The cast relies on every command with this id being a StopFileTransferCmd. The
            // reason the device sends is passed on to onFail.
            StopFileTransferCmd stopFileTransferCmd = (StopFileTransferCmd) baseCommand;
            onFail(stopFileTransferCmd.getResponse().getReason());
        }
    }

    /**
     * These interface callbacks have no part in the transfer and are left empty.
     */
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean bHasUsedBle) {

    }

    @Override
    public void onDiscoveryStatus(boolean bStartDiscovery, boolean bUseBle) {

    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        // Any status change, connect or disconnect, for any device fails an active transfer with
        // -1. Once idle, the change is ignored.
        if (isSending()) {
            onFail(-1);
        }
    }

    @Override
    public void onDiscovery(BluetoothDevice device) {

    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {

    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        // The block size is taken whatever the status or device, and it also replaces the chunk
        // size of a transfer that is under way.
        mPackSize = block;
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {

    }

    @Override
    public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServiceList) {

    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID uuid, boolean isEnabled) {

    }

    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int a2dpConnectStatus) {

    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase responseCmd) {

    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {

    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID charaUuid, byte[] data, int status) {

    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID charaUuid, byte[] data) {

    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {

    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {

    }

    @Override
    public void onError(BaseError error) {

    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {

    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int supTimeout, int status) {

    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {

    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {

    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {

    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {

    }
}
