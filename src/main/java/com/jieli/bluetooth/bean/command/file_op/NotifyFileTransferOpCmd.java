/*
 * Deprecated command that notifies the device of a file transfer operation, using value 24 and
 * expecting a CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.NotifyFileTransferParam;

/**
 * 通知文件传输操作
 * {@link CommonResponse}
 * {@link NotifyFileTransferParam}
 */
@Deprecated
public class NotifyFileTransferOpCmd extends CommandWithParamAndResponse<NotifyFileTransferParam, CommonResponse> {
    public NotifyFileTransferOpCmd(NotifyFileTransferParam param) {
        // The caller-built NotifyFileTransferParam is passed to the base unchanged.
        super(24, "NotifyFileTransferOpCmd", param);
    }
}
