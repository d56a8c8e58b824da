/*
 * Builds file-browse command objects from packets. Type 1 packets with opcode 12 or 13 become a
 * new StartFileBrowseCmd or StopFileBrowseCmd. Other types are treated as replies. For opcodes 12,
 * 13, 31, 34 and 35, a reply is matched through CommandHelper to the stored request by device,
 * opcode and sequence number, and a default command is built when none is found. The packet status
 * is copied onto the command, and a response is attached whenever the reply's opcode and payload
 * call for one.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.command.file_op.DelDevFileCmd;
import com.jieli.bluetooth.bean.command.file_op.DeleteFileByNameCmd;
import com.jieli.bluetooth.bean.command.file_op.DeviceFormatCmd;
import com.jieli.bluetooth.bean.command.file_op.StartFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.parameter.DelDevFileParam;
import com.jieli.bluetooth.bean.parameter.StartFileBrowseParam;
import com.jieli.bluetooth.bean.parameter.StopFileBrowseParam;
import com.jieli.bluetooth.bean.response.DelDevFileResponse;
import com.jieli.bluetooth.bean.response.StartFileBrowseResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.filebrowse.bean.PathData;

/**
 * 文件浏览命令处理器
 */
public class FileBrowseCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) {
            return null;
        }
        int opCode = packet.getOpCode();
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) {
            if (opCode == 12) {
                //StartFileBrowseCmd
                PathData pathData = new PathData();
                // A non-empty payload is parsed by PathData.build; otherwise an empty PathData is
                // used.
                if (null != data && data.length > 0) {
                   pathData = PathData.build(data);
                }
                StartFileBrowseParam param = new StartFileBrowseParam(pathData);
                return new StartFileBrowseCmd(param)
                        .setOpCodeSn(packet.getOpCodeSn());
            } else if (opCode == 13) {
                //StopFileBrowseCmd
                byte cmd = (byte) 0xFF;
                // With an empty payload the stop argument stays 0xFF; otherwise the first byte is
                // passed on.
                if (null != data && data.length > 0) {
                    cmd = data[0];
                }
                StopFileBrowseParam param = new StopFileBrowseParam(cmd);
                return new StopFileBrowseCmd(param)
                        .setOpCodeSn(packet.getOpCodeSn());
            }
        } else { //响应
            //查找之前的命令对象
            CommandBase cmdBase = CommandHelper.getInstance()
                    .getCommand(device, opCode, packet.getOpCodeSn());
            if (opCode == 12) {
                //StartFileBrowseCmd
                StartFileBrowseResponse response = new StartFileBrowseResponse();
                response.setRawData(data);
                int totalFile = 0;
                if (null != data) {
                    // The width of the total file count follows the payload length: 1, 2 or 4
                    // bytes. Any other length, such as 3, leaves it 0.
                    switch (data.length) {
                        case 1: //byte length
                            totalFile = CHexConver.byteToInt(data[0]);
                            break;
                        case 2: //short length
                            totalFile = CHexConver.bytesToInt(data[0], data[1]);
                            break;
                        case 4://int length
                            totalFile = CHexConver.bytesToInt(data);
                            break;
                    }
                }
                response.setTotalFile(totalFile);
                // A found request keeps its own sequence number; only status and response are set.
                if (cmdBase != null) {
                    StartFileBrowseCmd cmd = (StartFileBrowseCmd) cmdBase;
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(response);
                    return cmd;
                } else { //没有命令对象
                    // Without a stored request, an empty path is used as the parameter and the
                    // packet's sequence number is copied.
                    StartFileBrowseParam param = new StartFileBrowseParam(new PathData());
                    StartFileBrowseCmd cmd = new StartFileBrowseCmd(param);
                    cmd.setOpCodeSn(packet.getOpCodeSn());
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(response);
                    return cmd;
                }

            } else if (opCode == 13) {
                //StopFileBrowseCmd
                CommonResponse response = new CommonResponse();
                response.setRawData(data);
                if (cmdBase != null) {
                    StopFileBrowseCmd cmd = (StopFileBrowseCmd) cmdBase;
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(response);
                    return cmd;
                } else { //没有命令对象
                    // The fallback stop command uses the same 0xFF argument as a request with an
                    // empty payload.
                    StopFileBrowseParam param = new StopFileBrowseParam((byte) 0xFF);
                    StopFileBrowseCmd cmd = new StopFileBrowseCmd(param);
                    cmd.setOpCodeSn(packet.getOpCodeSn());
                    cmd.setStatus(packet.getStatus());
                    cmd.setResponse(response);
                    return cmd;
                }

            } else if (opCode == 31) {
                //DelDevFileCmd
                DelDevFileCmd cmd = null;
                if (null != cmdBase) {
                    cmd = (DelDevFileCmd) cmdBase;
                } else {
                    // A placeholder parameter of zeros and false, used only to carry the reply.
                    cmd = new DelDevFileCmd(new DelDevFileParam(0, (byte) 0, 0, false));
                }
                // The reply payload is not read for this opcode; an empty DelDevFileResponse is
                // attached.
                cmd.setResponse(new DelDevFileResponse());
                cmd.setStatus(packet.getStatus());
                cmd.setOpCodeSn(packet.getOpCodeSn());
                return cmd;
            } else if(opCode == 34){
                //DeviceFormatCmd
                DeviceFormatCmd cmd;
                if (null != cmdBase) {
                    cmd = (DeviceFormatCmd) cmdBase;
                } else {
                    cmd = new DeviceFormatCmd(new DeviceFormatCmd.Param(0));
                }
                // When present, the first payload byte goes into the response.
                if (null != data && data.length > 0) {
                    cmd.setResponse(new DeviceFormatCmd.Response(data[0]));
                }
                // With an empty payload no response is set here, but status and sequence number
                // are still copied.
                cmd.setStatus(packet.getStatus());
                cmd.setOpCodeSn(packet.getOpCodeSn());
                return cmd;
            } else if(opCode == 35){
                //DeleteFileByNameCmd
                DeleteFileByNameCmd cmd = null;
                if (null != cmdBase) {
                    cmd = (DeleteFileByNameCmd) cmdBase;
                } else {
                    // A placeholder with an empty file name, used only to carry the reply.
                    cmd = new DeleteFileByNameCmd(new DeleteFileByNameCmd.Param(""));
                }
                // As with file deletion, the payload is ignored and an empty response is attached.
                cmd.setResponse(new DeleteFileByNameCmd.Response());
                cmd.setStatus(packet.getStatus());
                cmd.setOpCodeSn(packet.getOpCodeSn());
                return cmd;
            }
        }
        // Reached for type 1 packets with opcodes other than 12 and 13, and for replies to opcodes
        // not listed above.
        return null;
    }

}
