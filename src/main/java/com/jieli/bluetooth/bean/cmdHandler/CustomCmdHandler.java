/*
 * Turns a packet with opcode 255 into a CustomCmd. A type 1 packet becomes a new command that
 * wraps its payload. Any other type is treated as a reply and attached to the request that
 * CommandHelper holds for the same device, opcode and sequence number. When no request is stored,
 * a placeholder CustomCmd is built so the reply still comes back as a command.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.CustomResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;

/**
 * 自定义命令命令解析处理器
 */
public class CustomCmdHandler implements ICmdHandler {

    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) {
            return null;
        }
        // Any other opcode yields null, so only opcode 255 packets are turned into commands here.
        if (packet.getOpCode() != 255) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) { //命令
            // A null or empty payload becomes a zero-length array, so CustomParam never gets null.
            byte[] opData = new byte[0];
            if (null != data && data.length > 0) {
                opData = data;
            }
            CustomParam param = new CustomParam(opData);
            param.setXmOpCode(packet.getXmOpCode());
            CustomCmd command = new CustomCmd(param);
            // Type 1 on the command marks it as not expecting a reply; otherwise the default type
            // is kept.
            if (packet.getHasResponse() == 0) {//不需要响应
                command.setType(1);
            }
            // The packet's sequence number is kept so a later reply can be matched to this
            // request.
            command.setOpCodeSn(packet.getOpCodeSn());
            return command;
        } else {
            //查找之前的命令对象
            CommandBase cmdBase = CommandHelper.getInstance()
                    .getCommand(device, packet.getOpCode(), packet.getOpCodeSn());
            CustomResponse response = new CustomResponse();
            // Unlike the command branch, the payload is passed through unchanged, so a null
            // payload reaches the response as null.
            response.setRawData(data);
            response.setData(data);
            response.setXmOpCode(packet.getXmOpCode());
            if (cmdBase != null) {
                // The found request keeps its own parameter; only status and response are updated.
                CustomCmd cmd = (CustomCmd) cmdBase;
                cmd.setStatus(packet.getStatus());
                cmd.setResponse(response);
                return cmd;
            }
            //没有命令对象
            CustomParam param = new CustomParam(new byte[0]);
            CustomCmd cmd = new CustomCmd(param);
            // A reply with no matching request gets an empty parameter but keeps the packet's
            // sequence number and status.
            cmd.setOpCodeSn(packet.getOpCodeSn());
            cmd.setStatus(packet.getStatus());
            cmd.setResponse(response);
            return cmd;
        }
    }
}
