/*
 * Cancels a large file transfer with value 30 and expects a CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 取消大数据文件传输命令
 * {@link com.jieli.bluetooth.bean.base.CommonResponse}
 */
public class CancelLargeFileTransferCmd extends CommandWithParamAndResponse<BaseParameter, CommonResponse> {

    public CancelLargeFileTransferCmd() {
        // A fresh, empty BaseParameter is passed because this command carries no fields of its
        // own.
        super(30, "CancelLargeFileTransferCmd", new BaseParameter());
    }
}
