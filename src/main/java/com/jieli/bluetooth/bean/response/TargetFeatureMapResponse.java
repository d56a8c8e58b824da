/*
 * Holds an integer feature mask reported by the target device, set through a chainable setter and
 * reading 0 until set.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设备功能掩码标识符
 */
public class TargetFeatureMapResponse extends CommonResponse {

    /**
     * 功能掩码值
     */
    private int mask;

    public int getMask() {
        return mask;
    }

    /**
     * Stores the whole mask as given; individual feature bits are not split out here.
     */
    public TargetFeatureMapResponse setMask(int mask) {
        this.mask = mask;
        return this;
    }

    @Override
    public String toString() {
        return "GetTargetFeatureMapResponse{" +
                "mask=" + mask +
                '}';
    }
}
