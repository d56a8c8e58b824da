// Stands in for the RCSP SDK's base of custom (0xFF) commands with a typed response.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

public class CustomCmdWithResponse<P extends BaseParameter, R extends CommonResponse> extends CommandWithParamAndResponse<P, R> {
    public CustomCmdWithResponse(String name, P param) {
        super(255, name, param);
    }
}
