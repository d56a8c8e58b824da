/*
 * Formats a device storage target chosen by an int handle, using value 34, a nested parameter and
 * a nested response type.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 格式化设备
 */
public final class DeviceFormatCmd extends CommandWithParamAndResponse<DeviceFormatCmd.Param, DeviceFormatCmd.Response> {


    public DeviceFormatCmd(Param param) {
        super(34, "DelDevFileCmd", param);
    }

    public static final class Param extends BaseParameter {
        /**
         * The handle is mutable, so any change made through the setter before sending changes the
         * bytes produced.
         */
        private int devHandle;

        public Param(int devHandle) {
            this.devHandle = devHandle;
        }

        // 设备句柄按大端字节序写入
        @Override
        public byte[] getParamData() {
            // The bytes are built from the current field on each call, not cached at construction.
            return CHexConver.intToBigBytes(devHandle);
        }

        public int getDevHandle() {
            return devHandle;
        }

        public void setDevHandle(int devHandle) {
            this.devHandle = devHandle;
        }
    }

    /**
     * Extends CommonResponse with an int reason, which is set only through the constructor or the
     * setter.
     */
    public static final class Response extends CommonResponse {
        private int reason;

        public Response(int reason) {
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }
    }
}
