/*
 * Controls external flash with a caller-built ExternalFlashIOCtrlParam and expects an
 * ExternalFlashIOCtrlResponse.
 */
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;
import com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse;

/**
 * 控制外挂flash
 * <br>{@link ExternalFlashIOCtrlParam}
 * <br>{@link com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse}
 */
public class ExternalFlashIOCtrlCmd extends CommandWithParamAndResponse<ExternalFlashIOCtrlParam, ExternalFlashIOCtrlResponse> {

    public ExternalFlashIOCtrlCmd(ExternalFlashIOCtrlParam param) {
        // Value 26 is shared with ExtFlashIOCtrlNoResponseCmd, so the declared response type is
        // the only difference between the two commands.
        super(26, "ExternalFlashIOCtrlCmd", param);
    }

}
