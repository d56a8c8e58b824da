/*
 * Starts lyric syncing with value 15 and no parameter, expecting a CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 开始同步歌词
 * {@link CommonResponse}
 * {@link CommandWithResponse}
 */
public class StartLrcGetCmd extends CommandWithResponse<CommonResponse> {

    public StartLrcGetCmd() {
        // StopLrcGetCmd ends the syncing with value 16.
        super(15, "StartLrcGetCmd");
    }
}
