package com.jieli.bluetooth.interfaces.bluetooth;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * @ClassName: CommandCallback
 * @Description: Response callbacks on Commands.
 */
@Deprecated
public interface CommandCallback {

    /**
     * On Command Response Callback
     *
     * @param command Command Object
     */
    void onCommandResponse(CommandBase command);

    /**
     * On Error Callback
     *
     * @param error Error Description Information
     */

    void onErrCode(BaseError error);
}
