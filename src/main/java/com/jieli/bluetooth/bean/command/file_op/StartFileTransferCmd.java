/*
 * Deprecated command that starts a file transfer with value 22, taking a caller-built parameter
 * and expecting a StartFileTranferResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StartFileTransferParam;
import com.jieli.bluetooth.bean.response.StartFileTranferResponse;

/**
 * 开始文件传输命令
 * {@link StartFileTransferParam} {@link StartFileTranferResponse}
 */
@Deprecated
public class StartFileTransferCmd extends CommandWithParamAndResponse<StartFileTransferParam, StartFileTranferResponse>{

    public StartFileTransferCmd(StartFileTransferParam param) {
        // StopFileTransferCmd, also deprecated, ends this transfer using the next value, 23.
        super(22, "StartFileTransferCmd", param);
    }

}
