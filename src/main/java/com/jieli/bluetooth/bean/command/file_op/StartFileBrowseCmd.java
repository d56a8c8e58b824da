/*
 * Starts browsing device files with value 12 and a caller-built StartFileBrowseParam, expecting a
 * StartFileBrowseResponse.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.bean.response.StartFileBrowseResponse;

/**
 * 开始浏览设备文件
 * {@link StartFileBrowseParam} {@link StartFileBrowseResponse}
 */
public class StartFileBrowseCmd extends CommandWithParamAndResponse<StartFileBrowseParam, StartFileBrowseResponse> {
    public StartFileBrowseCmd(StartFileBrowseParam param) {
        // StopFileBrowseCmd ends the browse started here, using value 13.
        super(12, "StartFileBrowseCmd", param);
    }
}
