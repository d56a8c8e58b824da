// Stands in for the RCSP SDK's file browse start parameter.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.filebrowse.bean.PathData;

public class StartFileBrowseParam extends BaseParameter {
    private final PathData pathData;

    public StartFileBrowseParam(PathData pathData) {
        this.pathData = pathData;
    }

    public PathData getPathData() {
        return pathData;
    }

    @Override
    public byte[] getParamData() {
        return pathData == null ? new byte[0] : pathData.toData();
    }
}
