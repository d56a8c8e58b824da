// Stands in for the RCSP SDK's target info query command (opcode 3), sent by the transport after auth.
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.BytesParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.utils.CHexConver;

public class GetTargetInfoCmd extends CommandWithParamAndResponse<BytesParam, TargetInfoResponse> {
    public GetTargetInfoCmd(int mask) {
        super(3, "GetTargetInfoCmd", new BytesParam(CHexConver.intToBigBytes(mask)));
    }
}
