// Stands in for the RCSP SDK's command that starts (1) or stops (0) the device's ADV info pushes (opcode 197).
package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.BytesParam;

public class NotifyAdvInfoSwitchCmd extends CommandWithParamAndResponse<BytesParam, CommonResponse> {
    public NotifyAdvInfoSwitchCmd(int op) {
        super(197, "NotifyAdvInfoSwitchCmd", new BytesParam(new byte[]{(byte) op}));
    }
}
