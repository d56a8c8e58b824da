// Stands in for the RCSP SDK's delete-file-by-name command (opcode 35).
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;

import java.nio.charset.StandardCharsets;

public class DeleteFileByNameCmd extends CommandWithParamAndResponse<DeleteFileByNameCmd.Param, DeleteFileByNameCmd.Response> {
    public DeleteFileByNameCmd(Param param) {
        super(35, "DeleteFileByNameCmd", param);
    }

    public static class Param extends BaseParameter {
        private final String name;

        public Param(String name) {
            this.name = name;
        }

        @Override
        public byte[] getParamData() {
            return name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        }
    }

    public static class Response extends CommonResponse {
    }
}
