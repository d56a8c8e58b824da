// Stands in for the RCSP SDK's low-latency settings query command (opcode 213).
package com.jieli.bluetooth.bean.command;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;

public class GetLowLatencySettingsCmd extends CommandWithResponse<GetLowLatencySettingsResponse> {
    public GetLowLatencySettingsCmd() {
        super(213, "GetLowLatencySettingsCmd");
    }
}
