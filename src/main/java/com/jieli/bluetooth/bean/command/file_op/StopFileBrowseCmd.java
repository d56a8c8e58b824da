/*
 * Stops browsing device files with value 13, taking a caller-built StopFileBrowseParam and
 * expecting a CommonResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.parameter.StopFileBrowseParam;

/**
 * 停止浏览设备文件
 * {@link StopFileBrowseParam}
 * {@link CommonResponse}
 */
public class StopFileBrowseCmd extends CommandWithParamAndResponse<StopFileBrowseParam, CommonResponse> {
    public StopFileBrowseCmd(StopFileBrowseParam param) {
        // This command ends the browse that StartFileBrowseCmd opens with value 12.
        super(13, "StopFileBrowseCmd", param);
    }

}
