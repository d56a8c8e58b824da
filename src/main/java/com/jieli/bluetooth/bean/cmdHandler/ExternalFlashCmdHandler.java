/*
 * Parses packets with opcode 26 or 214 into command objects. For type 1 packets, opcode 214 yields
 * a bare GetExternalFlashMsgCmd. Opcode 26 decodes an op byte, a flag byte and op-specific fields
 * into an ExternalFlashIOCtrlParam, then picks the response or no-response command class from the
 * packet's hasResponse value. Other packets are replies: the matching request is looked up through
 * CommandHelper by device, opcode and sequence number, and the payload is decoded into an
 * IO-control or flash-info response. That response and the packet status are attached to the found
 * command or to a new one, and fields the payload is too short to hold keep their defaults.
 */
package com.jieli.bluetooth.bean.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.external_flash.ExtFlashIOCtrlNoResponseCmd;
import com.jieli.bluetooth.bean.command.external_flash.ExternalFlashIOCtrlCmd;
import com.jieli.bluetooth.bean.command.external_flash.GetExternalFlashMsgCmd;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;
import com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.interfaces.command.ICmdHandler;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.JL_Log;

import java.nio.charset.StandardCharsets;

/**
 * 外挂flash操作命令处理器
 */
public class ExternalFlashCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) {
            return null;
        }
        int opCode = packet.getOpCode();
        // Only these two opcodes are handled; anything else returns null.
        if (opCode != 26 && opCode != 214)
            return null;
        byte[] data = packet.getParamData();

        if (packet.getType() == 1) {
            if (opCode == 214) {
                return new GetExternalFlashMsgCmd().setOpCodeSn(packet.getOpCodeSn());
            } else if (opCode == 26) {
                // Defaults used when the payload is too short: op -1, flag 0, empty data, null
                // path, and zero offset, size and CRC.
                int op = -1;
                int flag = 0;

                int offset = 0;
                int size = 0;
                String path = null;
                byte[] certData = new byte[0];
                short crc16 = 0;
                if (null != data && data.length > 0) {
                    op = CHexConver.byteToInt(data[0]);
                    if (data.length > 1) {
                        flag = CHexConver.byteToInt(data[1]);
                        // A cleared bit 0 makes isLastBlock true: flag 0x02 gives true, flag 0x01
                        // gives false. Ops 2 and 5 read their fields only when this bit is set.
                        boolean isLastBlock = (flag & 0x01) == 0;
                        switch (op) {
                            case 0:
                                // Op 0 layout: 4-byte offset at index 2, then everything from
                                // index 6 is copied as the data block, so a 10-byte payload yields
                                // a 4-byte block.
                                if (data.length >= 6) {
                                    offset = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length > 6) {
                                        byte[] newData = new byte[data.length - 6];
                                        System.arraycopy(data, 6, newData, 0, newData.length);
                                        certData = newData;
                                    }
                                }
                                break;
                            case 1:
                            case 4:
                                // Ops 1 and 4 share a layout: a 4-byte offset at index 2, and a
                                // 2-byte size at index 6 that is read only when at least 8 bytes
                                // arrived.
                                if (data.length >= 6) {
                                    offset = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length >= 8) {
                                        size = CHexConver.bytesToInt(data, 6, 2);
                                    }
                                }
                                break;
                            case 2:
                                // Op 2 reads a 4-byte size at index 2, then the remaining bytes as
                                // a path in the platform default charset.
                                if (!isLastBlock && data.length >= 6) {
                                    size = CHexConver.bytesToInt(data, 2, 4);
                                    if (data.length > 6) {
                                        try {
                                            path = new String(data, 6, data.length - 6);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // Op 3 takes a path from index 2 only for flag values 1 to 4;
                                // other flags leave the path null.
                                if ((flag == 1) || (flag == 2) || (flag == 3) || (flag == 4)) {
                                    if (data.length > 2) {
                                        try {
                                            path = new String(data, 2, data.length - 2);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                break;
                            case 5:
                                // Op 5 reads a path starting right after the flag byte, again only
                                // when bit 0 of the flag is set.
                                if (!isLastBlock && data.length > 2) {
                                    try {
                                        path = new String(data, 2, data.length - 2);
                                    } catch (Exception ignored) {
                                    }
                                }
                                break;
                            case 8:
                                // A payload of at least five bytes supplies the CRC from bytes 2
                                // and 3; a shorter payload leaves it at 0.
                                if (data.length > 4) {
                                    byte[] newData = new byte[2];
                                    System.arraycopy(data, 2, newData, 0, newData.length);
                                    crc16 = CHexConver.bytesToShort(newData[0], newData[1]);
                                }
                                break;
                        }
                    }
                }
                ExternalFlashIOCtrlParam param = new ExternalFlashIOCtrlParam()
                        .setOp(op)
                        .setFlag(flag)
                        .setOffset(offset)
                        .setSize(size)
                        .setData(certData)
                        .setFilePath(path)
                        .setCrc16(crc16);
                // hasResponse 1 selects ExternalFlashIOCtrlCmd; any other value selects
                // ExtFlashIOCtrlNoResponseCmd. Both carry the same parameter and sequence number.
                if (packet.getHasResponse() == 1) {
                    return new ExternalFlashIOCtrlCmd(param)
                            .setOpCodeSn(packet.getOpCodeSn());
                } else {
                    return new ExtFlashIOCtrlNoResponseCmd(param)
                            .setOpCodeSn(packet.getOpCodeSn());
                }

            }
        } else {
            ExternalFlashIOCtrlCmd flashIOCtrlCmd;
            ExternalFlashIOCtrlResponse flashIOCtrlResponse;
            // Stays null when no earlier request is found, which sends the decoding below down the
            // generic path.
            ExternalFlashIOCtrlParam flashIOCtrlParam = null;
            //查找之前的命令对象
            CommandBase cmdBase = CommandHelper.getInstance()
                    .getCommand(device, packet.getOpCode(), packet.getOpCodeSn());
            if (opCode == 26) {
                byte[] resData = new byte[0];
                String filePath = null;
                String version = null;
                if (cmdBase != null) {
                    // The stored request's parameter, not the reply, decides how the bytes after
                    // the first are read.
                    flashIOCtrlCmd = (ExternalFlashIOCtrlCmd) cmdBase;
                    flashIOCtrlParam = flashIOCtrlCmd.getParam();
                } else {
                    // Without a stored request, a blank command is created to carry the reply, and
                    // flashIOCtrlParam stays null.
                    flashIOCtrlCmd = new ExternalFlashIOCtrlCmd(new ExternalFlashIOCtrlParam());
                }
                int op = 0;
                if (null != data && data.length > 0) {
                    // The first byte becomes the response's op; with no payload the op stays 0.
                    op = CHexConver.byteToInt(data[0]);
                    if (null != flashIOCtrlParam) {
                        switch (flashIOCtrlParam.getOp()) {
                            case 3:
                                // For op 3, the request's watch op selects the decoding: 0 reads
                                // the rest as a trimmed UTF-8 path, 3 reads it as a trimmed
                                // version string in the default charset, and other values leave
                                // both null.
                                if (flashIOCtrlParam.getWatchOp() == 0) {//查询文件目录
                                    if (data.length > 1) {
                                        byte[] newData = new byte[data.length - 1];
                                        System.arraycopy(data, 1, newData, 0, newData.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET >> path : " + CHexConver.byte2HexStr(newData));
                                        try {
                                            filePath = new String(newData, StandardCharsets.UTF_8).trim();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                } else if (flashIOCtrlParam.getWatchOp() == 3) {//查询表盘版本信息
                                    if (data.length > 1) {
                                        byte[] newData = new byte[data.length - 1];
                                        System.arraycopy(data, 1, newData, 0, newData.length);
                                        JL_Log.d("zzc_cmd_1a", "WATCH_OP_GET_VERSION >> version : " + CHexConver.byte2HexStr(newData));
                                        try {
                                            version = new String(newData).trim();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                break;
                            case 1:
                                // Op 1 replies keep the bytes after the first as raw data; request
                                // ops other than 1 and 3 leave resData empty.
                                if (data.length > 1) {
                                    byte[] newData = new byte[data.length - 1];
                                    System.arraycopy(data, 1, newData, 0, newData.length);
                                    resData = newData;
                                }
                                break;
                        }
                    } else if (data.length > 1) {
                        // With no stored request the op is unknown, so the rest is kept both as
                        // raw bytes and as a default-charset path string.
                        byte[] newData = new byte[data.length - 1];
                        System.arraycopy(data, 1, newData, 0, newData.length);
                        resData = newData;
                        try {
                            filePath = new String(data, 1, data.length - 1);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Size is always 0 in this branch, and the untouched payload goes into raw data.
                flashIOCtrlResponse = new ExternalFlashIOCtrlResponse(op)
                        .setData(resData)
                        .setSize(0)
                        .setFilePath(filePath)
                        .setVersion(version);
                flashIOCtrlResponse.setRawData(data);
                flashIOCtrlCmd.setResponse(flashIOCtrlResponse);
                // Status and sequence number come from the reply packet, replacing what the
                // command held.
                flashIOCtrlCmd.setStatus(packet.getStatus())
                        .setOpCodeSn(packet.getOpCodeSn());
                return flashIOCtrlCmd;

            } else if (opCode == 214) {
                // Flash info layout, each field read only if the payload reaches it: 4-byte flash
                // size, 4-byte FAT size, system byte at 8, status byte at 9, 2-byte watch version
                // code at 10, 2-byte block size at 12, 2-byte cluster at 14, 2-byte string length
                // at 16, then that many string bytes from 18.
                int flashSize = 0;
                int sysStatus = 0;
                int system = 0;
                int blockSize = 0;
                int cluster = 0;
                int fatSize = 0;
                String[] matchVersions = null;
                int watchVersionCode = 0;
                if (null != data && data.length >= 4) {
                    flashSize = CHexConver.bytesToInt(data, 0, 4);
                    if (data.length >= 8) {
                        fatSize = CHexConver.bytesToInt(data, 4, 4);
                        if (data.length >= 9) {
                            system = CHexConver.byteToInt(data[8]);
                            if (data.length >= 10) {
                                sysStatus = CHexConver.byteToInt(data[9]);
                                if (data.length >= 12) {
                                    watchVersionCode = CHexConver.bytesToInt(data, 10, 2);
                                    if (data.length >= 14) {
                                        blockSize = CHexConver.bytesToInt(data, 12, 2);
                                        if (data.length >= 16) {
                                            cluster = CHexConver.bytesToInt(data, 14, 2);
                                            if (data.length >= 18) {
                                                int ssLength = CHexConver.bytesToInt(data, 16, 2);
                                                // The string is read only if the declared length
                                                // fits, so a length of 5 needs at least 23 bytes. It
                                                // is then trimmed and split on commas, and "a,b"
                                                // gives two entries.
                                                if (data.length >= (18 + ssLength)) {
                                                    try {
                                                        byte[] myData = new byte[ssLength];
                                                        System.arraycopy(data, 18, myData, 0, myData.length);
                                                        String tmpVersion = new String(myData).trim();
                                                        matchVersions = tmpVersion.split(",");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ExternalFlashMsgResponse response = new ExternalFlashMsgResponse()
                        .setFlashSize(flashSize)
                        .setSystem(system)
                        .setBlockSize(blockSize)
                        .setSysStatus(sysStatus)
                        .setCluster(cluster)
                        .setFatSize(fatSize)
                        .setMatchVersions(matchVersions)
                        .setWatchVersionCode(watchVersionCode);
                response.setRawData(data);
                GetExternalFlashMsgCmd msgCmd = null;
                // A missing request is replaced by a new GetExternalFlashMsgCmd so the decoded
                // info is still returned.
                if (cmdBase != null) {
                    msgCmd = (GetExternalFlashMsgCmd) cmdBase;
                } else {
                    msgCmd = new GetExternalFlashMsgCmd();
                }
                msgCmd.setResponse(response);
                msgCmd.setStatus(packet.getStatus())
                        .setOpCodeSn(packet.getOpCodeSn());
                return msgCmd;
            }
        }
        return null;
    }
}
