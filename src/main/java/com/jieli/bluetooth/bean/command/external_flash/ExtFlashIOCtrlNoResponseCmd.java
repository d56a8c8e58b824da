/*
 * Controls external flash with the same value 26 as ExternalFlashIOCtrlCmd but declares no
 * response type, so no typed reply is expected.
 */
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;

/**
 * 控制外挂flash, 无命令应答
 * <br>{@link ExternalFlashIOCtrlParam}
 */
public class ExtFlashIOCtrlNoResponseCmd extends CommandWithParam<ExternalFlashIOCtrlParam> {

    public ExtFlashIOCtrlNoResponseCmd(ExternalFlashIOCtrlParam param) {
        super(26, "ExtFlashIOCtrlNoResponseCmd", param);
    }

}
