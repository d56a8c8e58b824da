/*
 * Deprecated command that stops a file transfer with value 23, taking a StopFileTransferParam and
 * expecting a StopFileTransferResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StopFileTransferParam;
import com.jieli.bluetooth.bean.response.StopFileTransferResponse;

/**
 * 停止文件传输命令
 * {@link StopFileTransferParam}
 * {@link StopFileTransferResponse}
 */
@Deprecated
public class StopFileTransferCmd extends CommandWithParamAndResponse<StopFileTransferParam, StopFileTransferResponse> {
    public StopFileTransferCmd(StopFileTransferParam param) {
        // This command ends the transfer begun by the deprecated StartFileTransferCmd, which uses
        // value 22.
        super(23, "StopFileTransferCmd", param);
    }

}
