/*
 * Sends a DataParam with value 1 and declares no response type, unlike DataHasResponseCmd, which
 * uses the same value.
 */
package com.jieli.bluetooth.bean.command.data;

import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.parameter.DataParam;

/**
 * 数据命令
 * {@link DataParam}
 */
public class DataCmd extends CommandWithParam<DataParam> {

    public DataCmd(DataParam param) {
        super(1, "DataCmd", param);
    }

}
