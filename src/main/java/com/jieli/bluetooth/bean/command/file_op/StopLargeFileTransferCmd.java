/*
 * Stops a large file transfer with value 28, taking a StopLargeFileTransferParam and expecting a
 * StopLargeFileTransferResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StopLargeFileTransferParam;
import com.jieli.bluetooth.bean.response.StopLargeFileTransferResponse;

/**
 * 停止大数据文件传输命令
 * {@link StopLargeFileTransferParam}
 * {@link StopLargeFileTransferResponse}
 */
public class StopLargeFileTransferCmd extends CommandWithParamAndResponse<StopLargeFileTransferParam, StopLargeFileTransferResponse> {
    public StopLargeFileTransferCmd(StopLargeFileTransferParam param) {
        // CancelLargeFileTransferCmd uses value 30 and a plain BaseParameter, while this command
        // carries its own parameter type.
        super(28, "StopLargeFileTransferCmd", param);
    }

}
