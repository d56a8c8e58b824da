/*
 * Stops lyric syncing with value 16 and no parameter, expecting a CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 停止同步歌词
 * <br>{@link CommonResponse}
 * <br>{@link CommandWithResponse}
 */
public class StopLrcGetCmd extends CommandWithResponse<CommonResponse> {

    public StopLrcGetCmd() {
        // This command ends the syncing that StartLrcGetCmd starts with value 15.
        super(16, "StopLrcGetCmd");
    }

}
