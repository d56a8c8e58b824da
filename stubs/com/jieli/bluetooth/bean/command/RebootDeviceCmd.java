// Stands in for the RCSP SDK's reboot command (opcode 231).
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.BytesParam;
import com.jieli.bluetooth.bean.response.RebootDeviceResponse;

public class RebootDeviceCmd extends CommandWithParamAndResponse<BytesParam, RebootDeviceResponse> {
    public RebootDeviceCmd() {
        super(231, "RebootDeviceCmd", new BytesParam(new byte[]{0}));
    }
}
