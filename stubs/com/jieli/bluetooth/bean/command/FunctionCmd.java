// Stands in for the RCSP SDK's function operation command (opcode 14): function, operation, extra bytes.
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.BytesParam;

public class FunctionCmd extends CommandWithParamAndResponse<BytesParam, CommonResponse> {

    public FunctionCmd(int function, int op, byte[] extra) {
        super(14, "FunctionCmd", new BytesParam(join(function, op, extra)));
    }

    private static byte[] join(int function, int op, byte[] extra) {
        int len = extra == null ? 0 : extra.length;
        byte[] data = new byte[2 + len];
        data[0] = (byte) function;
        data[1] = (byte) op;
        if (len > 0) System.arraycopy(extra, 0, data, 2, len);
        return data;
    }
}
