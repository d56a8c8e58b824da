/*
 * Performs an operation within a large file transfer, using value 29, and declares no response
 * type.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.parameter.LargeFileTransferOpParam;

/**
 * 大数据文件传输操作
 * {@link LargeFileTransferOpParam}
 */
public class LargeFileTransferOpCmd extends CommandWithParam<LargeFileTransferOpParam> {
    public LargeFileTransferOpCmd(LargeFileTransferOpParam param) {
        super(29, "LargeFileTransferOpCmd", param);
    }
}
