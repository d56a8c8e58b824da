// Stands in for the device-manager module's info query (cmd 1): the payload lists the info types wanted; the device answers with (type, length, value) items.
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.io.ByteArrayOutputStream;

public final class DeviceInfoRequest extends Request {

    public static final byte CMD = 1;

    // Info types; notifications of pushed state use the same values as their cmd.
    public static final byte INFO_DEVICE_POWER = 1;
    public static final byte INFO_EQ_SETTINGS = 2;
    public static final byte INFO_ANC_MODE = 3;
    public static final byte INFO_WORK_MODE = 4;
    public static final byte INFO_KEY_SETTINGS = 5;
    public static final byte INFO_ONE_DRAG_TWO = 6;
    public static final byte INFO_SLEEP_MODE = 7;
    public static final byte INFO_TIMED_SHUTDOWN = 8;
    public static final byte INFO_SPATIAL_AUDIO = 9;
    public static final byte INFO_MTU = (byte) 0xFF;

    private final ByteArrayOutputStream types = new ByteArrayOutputStream();

    public DeviceInfoRequest(byte type) {
        super(CMD);
        types.write(type);
    }

    private DeviceInfoRequest() {
        super(CMD);
    }

    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest();
    }

    public DeviceInfoRequest requireDevicePower() {
        types.write(INFO_DEVICE_POWER);
        return this;
    }

    public DeviceInfoRequest requireEqSettings() {
        types.write(INFO_EQ_SETTINGS);
        return this;
    }

    public DeviceInfoRequest requireWorkMode() {
        types.write(INFO_WORK_MODE);
        return this;
    }

    public DeviceInfoRequest requireKeySettings() {
        types.write(INFO_KEY_SETTINGS);
        return this;
    }

    public DeviceInfoRequest requireOneDragTwo() {
        types.write(INFO_ONE_DRAG_TWO);
        return this;
    }

    public DeviceInfoRequest requireSleepMode() {
        types.write(INFO_SLEEP_MODE);
        return this;
    }

    public DeviceInfoRequest requireTimedShutdown() {
        types.write(INFO_TIMED_SHUTDOWN);
        return this;
    }

    @Override
    public byte[] getPayload() {
        return types.toByteArray();
    }
}
