// Stands in for the RCSP SDK's opcode table.
package com.jieli.bluetooth.constant;

public class Command {
    public static final int CMD_DATA = 1;
    public static final int CMD_GET_TARGET_INFO = 3;
    public static final int CMD_GET_SYS_INFO = 7;
    public static final int CMD_SET_SYS_INFO = 8;
    public static final int CMD_UPDATE_SYS_INFO = 9;
    public static final int CMD_SWITCH_DEVICE_REQUEST = 11;
    public static final int CMD_START_FILE_BROWSE = 12;
    public static final int CMD_STOP_FILE_BROWSE = 13;
    public static final int CMD_FUNCTION = 14;
    public static final int CMD_LRC_GET_START = 15;
    public static final int CMD_LRC_GET_STOP = 16;
    public static final int CMD_SEARCH_DEVICE = 25;
    public static final int CMD_GET_ADV_INFO = 193;
    public static final int CMD_NOTIFY_ADV_INFO = 194;
    public static final int CMD_SET_ADV_INFO = 195;
    public static final int CMD_REQUEST_ADV_OP = 196;
    public static final int CMD_SETTINGS_ADV_NOTIFY = 197;
    public static final int CMD_SETTINGS_MTU = 209;
    public static final int CMD_REBOOT_DEVICE = 231;
    public static final int CMD_CUSTOM = 255;

    private static final int[] VALID = {1, 3, 7, 8, 9, 11, 12, 13, 14, 15, 16, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 34, 35,
            193, 194, 195, 196, 197, 209, 213, 214, 227, 231, 255};

    public static boolean isValidCmd(int opCode) {
        for (int code : VALID) {
            if (code == opCode) return true;
        }
        return false;
    }
}
