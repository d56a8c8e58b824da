// Stands in for the RCSP SDK's find-device command (opcode 25), either way.
package com.jieli.bluetooth.bean.command.search_dev;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.SearchDevResponse;

public class SearchDevCmd extends CommandWithParamAndResponse<SearchDevParam, SearchDevResponse> {
    public SearchDevCmd(SearchDevParam param) {
        super(25, "SearchDevCmd", param);
    }
}
