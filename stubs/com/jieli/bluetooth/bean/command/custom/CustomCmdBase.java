// Stands in for the RCSP SDK's base of custom (0xFF) commands that want no typed response.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParam;

public class CustomCmdBase<P extends BaseParameter> extends CommandWithParam<P> {
    public CustomCmdBase(String name, P param) {
        super(255, name, param);
    }
}
