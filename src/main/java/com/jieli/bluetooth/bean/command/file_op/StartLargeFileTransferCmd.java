/*
 * Starts a large file transfer with value 27 and expects a StartLargeFileTransferResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StartLargeFileTransferParam;
import com.jieli.bluetooth.bean.response.StartLargeFileTransferResponse;

/**
 * 开始大数据文件传输命令
 * {@link StartLargeFileTransferParam} {@link StartLargeFileTransferResponse}
 */
public class StartLargeFileTransferCmd extends CommandWithParamAndResponse<StartLargeFileTransferParam, StartLargeFileTransferResponse> {


    public StartLargeFileTransferCmd(StartLargeFileTransferParam param) {
        // Values 28, 29 and 30 belong to the commands that stop, operate on and cancel this kind
        // of transfer.
        super(27, "StartLargeFileTransferCmd", param);
    }

}
