/*
 * Handles opcode 213 only. A type 1 packet becomes a new GetLowLatencySettingsCmd. Any other
 * packet is a reply: its threshold and timeout are decoded and attached to the request found
 * through CommandHelper, or to a new command when none is stored.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetLowLatencySettingsCmd;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 获取低延时设置命令
 */
public class GetLowLatencySettingsCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) {
            return null;
        }
        if (packet.getOpCode() != 213) return null;
        byte[] data = packet.getParamData();
        if (packet.getType() == 1) {
            return new GetLowLatencySettingsCmd()
                    .setOpCodeSn(packet.getOpCodeSn());
        } else {
            //查找之前的命令对象
            CommandBase cmdBase = CommandHelper.getInstance()
                    .getCommand(device, packet.getOpCode(), packet.getOpCodeSn());

            // Defaults 20 and 50 remain when fields are missing. A payload of 2 to 5 bytes sets
            // only the 2-byte threshold; 6 or more bytes also set the 4-byte timeout from index 2.
            int threshold = 20;
            int timeout = 50;
            if (null != data && data.length > 1) {
                threshold = CHexConver.bytesToInt(data, 0, 2);
                if (data.length > 5) {
                    timeout = CHexConver.bytesToInt(data, 2, 4);
                }
            }
            GetLowLatencySettingsResponse response = new GetLowLatencySettingsResponse(threshold, timeout);
            response.setRawData(data);
            // A found request keeps its sequence number; a new command takes the packet's, so the
            // reply stays identifiable.
            if (cmdBase != null) {
                GetLowLatencySettingsCmd cmd = (GetLowLatencySettingsCmd) cmdBase;
                cmd.setResponse(response);
                cmd.setStatus(packet.getStatus());
                return cmd;
            }
            //没有命令对象
            GetLowLatencySettingsCmd cmd = new GetLowLatencySettingsCmd();
            cmd.setOpCodeSn(packet.getOpCodeSn());
            cmd.setResponse(response);
            cmd.setStatus(packet.getStatus());
            return cmd;
        }
    }
}
