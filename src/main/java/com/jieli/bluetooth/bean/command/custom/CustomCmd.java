/*
 * Wraps a caller-supplied CustomParam in a command that expects a CustomResponse, passing the
 * fixed value 255 and the name "CustomCmd" to the base constructor.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.CustomResponse;

/**
 * 自定义命令
 * {@link com.jieli.bluetooth.bean.response.CustomResponse}
 * {@link CustomParam}
 */
public class CustomCmd extends CommandWithParamAndResponse<CustomParam, CustomResponse> {

    public CustomCmd(CustomParam param) {
        super(255, "CustomCmd", param);
    }

}
