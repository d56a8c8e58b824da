/*
 * Holds the flag a device returns when asked whether an update may proceed; the constructor fixes
 * it because the field is final.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 询问升级的响应数据
 */
public class InquireUpdateResponse extends CommonResponse {

    private final int canUpdateFlag;

    public InquireUpdateResponse(int canUpdateFlag) {
        this.canUpdateFlag = canUpdateFlag;
    }

    public int getCanUpdateFlag() {
        return canUpdateFlag;
    }

    @Override
    public String toString() {
        return "InquireUpdateResponse{" +
                "canUpdateFlag=" + canUpdateFlag +
                '}';
    }
}
