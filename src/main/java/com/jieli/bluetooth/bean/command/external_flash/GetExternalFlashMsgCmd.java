/*
 * Requests external flash information with value 214 and no parameter, and expects an
 * ExternalFlashMsgResponse in return.
 */
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;

/**
 * 获取外挂flash信息
 * {@link com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse}
 */
public class GetExternalFlashMsgCmd extends CommandWithResponse<ExternalFlashMsgResponse> {

    public GetExternalFlashMsgCmd() {
        super(214, "GetExternalFlashMsgCmd");
    }

}
