/*
 * Deletes files on the device using a caller-built DelDevFileParam with value 31 and expects a
 * DelDevFileResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.DelDevFileParam;
import com.jieli.bluetooth.bean.response.DelDevFileResponse;

/**
 * 删除设备文件
 * {@link DelDevFileParam} {@link DelDevFileResponse}
 */
public class DelDevFileCmd extends CommandWithParamAndResponse<DelDevFileParam, DelDevFileResponse> {

    public DelDevFileCmd(DelDevFileParam param) {
        super(31, "DelDevFileCmd", param);
    }
}
