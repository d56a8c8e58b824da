/*
 * Sends a DataParam with value 1, like DataCmd, but declares a CommonResponse reply, so the sender
 * can wait for an answer.
 */
package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.DataParam;

/**
 * 数据命令（有应答）
 * {@link CommonResponse}
 * {@link DataParam}
 */
public class DataHasResponseCmd extends CommandWithParamAndResponse<DataParam, CommonResponse> {

    public DataHasResponseCmd(DataParam param) {
        super(1, "DataHasResponseCmd", param);
    }

}
