// Stands in for the RCSP SDK's packet codec: command <-> packet <-> bytes, in the replacement's own frame format.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.CommandWithResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.cmdHandler.CustomCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.ExternalFlashCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.FileBrowseCmdHandler;
import com.jieli.bluetooth.bean.cmdHandler.GetLowLatencySettingsCmdHandler;
import com.jieli.bluetooth.bean.command.AlarmExpandCmd;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.command.RebootDeviceCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.search_dev.SearchDevCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.command.tws.RequestAdvOpCmd;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.parameter.RequestAdvOpParam;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.RebootDeviceResponse;
import com.jieli.bluetooth.bean.response.SetADVResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Frame: FE DC BA | flag | opCode | length (2 bytes, big-endian) | body | EF.
 * flag bit 7 = command (else response), bit 6 = response wanted.
 * Body of a command: sn | [xmOpCode, opcode 1 only] | params; of a response: status | sn | [xmOpCode] | params.
 * The length counts the body bytes.
 */
public class ParseHelper {
    public static final byte[] PREFIX = {(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};
    public static final byte END = (byte) 0xEF;

    private static final Map<Integer, ICmdHandler> HANDLERS = new HashMap<>();

    static {
        ICmdHandler custom = new CustomCmdHandler();
        HANDLERS.put(255, custom);
        ICmdHandler fileBrowse = new FileBrowseCmdHandler();
        for (int op : new int[]{12, 13, 31, 34, 35}) HANDLERS.put(op, fileBrowse);
        ICmdHandler flash = new ExternalFlashCmdHandler();
        HANDLERS.put(26, flash);
        HANDLERS.put(214, flash);
        HANDLERS.put(213, new GetLowLatencySettingsCmdHandler());
    }

    /** type 1 = command, 0 = response. */
    public static BasePacket convert2BasePacket(CommandBase command, int type) {
        if (command == null) return null;
        BasePacket packet = new BasePacket()
                .setType(type)
                .setOpCode(command.getId())
                .setOpCodeSn(command.getOpCodeSn());
        BaseParameter param = command.getParam();
        if (type == 1) {
            packet.setHasResponse(command.getType() == CommandBase.TYPE_RESPONSE ? 1 : 0);
            packet.setParamData(param == null ? new byte[0] : param.getParamData());
        } else {
            packet.setStatus(command.getStatus() < 0 ? 0 : command.getStatus());
            CommonResponse response = command.getResponse();
            if (response != null) {
                packet.setParamData(response.toData());
            } else {
                packet.setParamData(param == null ? new byte[0] : param.getParamData());
            }
        }
        if (param != null && param.getXmOpCode() >= 0) packet.setXmOpCode(param.getXmOpCode());
        if (packet.getParamData() == null) packet.setParamData(new byte[0]);
        return packet;
    }

    public static byte[] packSendBasePacket(BasePacket packet) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (packet.getType() != 1) body.write(packet.getStatus());
        body.write(packet.getOpCodeSn());
        if (packet.getOpCode() == 1) body.write(packet.getXmOpCode() < 0 ? 0 : packet.getXmOpCode());
        byte[] params = packet.getParamData();
        if (params != null) body.write(params, 0, params.length);
        byte[] bodyData = body.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(PREFIX, 0, PREFIX.length);
        out.write((packet.getType() == 1 ? 0x80 : 0) | (packet.getHasResponse() == 1 ? 0x40 : 0));
        out.write(packet.getOpCode());
        out.write(bodyData.length >> 8);
        out.write(bodyData.length);
        out.write(bodyData, 0, bodyData.length);
        out.write(END);
        return out.toByteArray();
    }

    /**
     * Reads one frame starting at offset; returns the frame length and fills packet, 0 when more bytes
     * are needed, -1 when the bytes at offset do not start a frame.
     */
    public static int parsePacket(byte[] data, int offset, int count, BasePacket packet) {
        int end = offset + count;
        if (count < 3) return 0;
        if (data[offset] != PREFIX[0] || data[offset + 1] != PREFIX[1] || data[offset + 2] != PREFIX[2]) return -1;
        if (count < 8) return 0;
        int flag = data[offset + 3] & 0xFF;
        int opCode = data[offset + 4] & 0xFF;
        int len = CHexConver.bytesToInt(data[offset + 5], data[offset + 6]);
        int frameLen = 7 + len + 1;
        if (offset + frameLen > end) return 0;
        if (data[offset + frameLen - 1] != END) return -1;
        int pos = offset + 7;
        int bodyEnd = pos + len;
        packet.setType((flag & 0x80) != 0 ? 1 : 0).setHasResponse((flag & 0x40) != 0 ? 1 : 0).setOpCode(opCode);
        if (packet.getType() != 1) packet.setStatus(pos < bodyEnd ? data[pos++] & 0xFF : 0);
        packet.setOpCodeSn(pos < bodyEnd ? data[pos++] & 0xFF : 0);
        if (opCode == 1 && pos < bodyEnd) packet.setXmOpCode(data[pos++] & 0xFF);
        byte[] params = new byte[Math.max(0, bodyEnd - pos)];
        System.arraycopy(data, pos, params, 0, params.length);
        packet.setParamData(params);
        return frameLen;
    }

    public static CommandBase convert2Command(BluetoothDevice device, BasePacket packet) {
        if (packet == null) return null;
        int opCode = packet.getOpCode();
        ICmdHandler handler = HANDLERS.get(opCode);
        if (handler != null) return handler.parseDataToCmd(device, packet);
        byte[] data = packet.getParamData() == null ? new byte[0] : packet.getParamData();
        if (packet.getType() == 1) {
            CommandBase command = createDeviceCommand(opCode, data);
            command.setOpCodeSn(packet.getOpCodeSn());
            command.setType(packet.getHasResponse() == 1 ? CommandBase.TYPE_RESPONSE : CommandBase.TYPE_NO_RESPONSE);
            return command;
        }
        CommandBase command = CommandHelper.getInstance().getCommand(device, opCode, packet.getOpCodeSn());
        if (command == null) {
            command = new CommandWithResponse<CommonResponse>(opCode, "UnknownResponse");
            command.setOpCodeSn(packet.getOpCodeSn());
        }
        command.setStatus(packet.getStatus());
        readResponse(command, data);
        return command;
    }

    private static CommandBase createDeviceCommand(int opCode, byte[] data) {
        switch (opCode) {
            case 9:
                return new UpdateSysInfoCmd(new UpdateSysInfoParam(data.length > 0 ? data[0] : 0,
                        ParseDataUtil.parseAttrBeans(data, 1)));
            case 11:
                return new NotifyCommunicationWayCmd(new NotifyCommunicationWayParam(data.length > 0 ? data[0] & 0xFF : 0));
            case 16:
                return new StopLrcGetCmd();
            case 25:
                return new SearchDevCmd(SearchDevParam.parse(data));
            case 194:
                return new NotifyAdvInfoCmd(NotifyAdvInfoParam.parse(data));
            case 196:
                return new RequestAdvOpCmd(new RequestAdvOpParam(data.length > 0 ? data[0] & 0xFF : 0));
            case 209:
                return new SettingsMtuCmd(new SettingsMtuParam(CHexConver.bytesToInt(data, 0, 2)));
            default:
                return new CommandBase(opCode, "UnknownCommand");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readResponse(CommandBase command, byte[] data) {
        if (command instanceof GetTargetInfoCmd) {
            ((GetTargetInfoCmd) command).setResponse(TargetInfoResponse.parse(data));
        } else if (command instanceof GetSysInfoCmd) {
            ((GetSysInfoCmd) command).setResponse(new SysInfoResponse(data.length > 0 ? data[0] : 0, ParseDataUtil.parseAttrBeans(data, 1)));
        } else if (command instanceof GetADVInfoCmd) {
            ((GetADVInfoCmd) command).setResponse(ADVInfoResponse.parse(data));
        } else if (command instanceof SetADVInfoCmd) {
            ((SetADVInfoCmd) command).setResponse(new SetADVResponse(data.length > 0 ? data[0] & 0xFF : 0));
        } else if (command instanceof SettingsMtuCmd) {
            ((SettingsMtuCmd) command).setResponse(new SettingsMtuResponse(CHexConver.bytesToInt(data, 0, 2)));
        } else if (command instanceof RebootDeviceCmd) {
            ((RebootDeviceCmd) command).setResponse(new RebootDeviceResponse(data.length > 0 ? data[0] & 0xFF : 0));
        } else if (command instanceof AlarmExpandCmd) {
            ((AlarmExpandCmd) command).setResponse(new AlarmExpandCmd.ReadRtcBellArgsResponse(data));
        } else if (command instanceof CommandWithResponse) {
            CommonResponse response = new CommonResponse();
            response.setRawData(data);
            ((CommandWithResponse) command).setResponse(response);
        }
        if (command.getResponse() != null && command.getResponse().getRawData() == null) {
            command.getResponse().setRawData(data);
        }
    }
}
