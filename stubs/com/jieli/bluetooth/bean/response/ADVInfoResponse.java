// Stands in for the RCSP SDK's headset settings (ADV info) response; read from and written as length-type-value items.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ADVInfoResponse extends CommonResponse {
    public static final int ATTR_BATTERY = 0;
    public static final int ATTR_NAME = 1;
    public static final int ATTR_KEY_SETTINGS = 2;
    public static final int ATTR_LED_SETTINGS = 3;
    public static final int ATTR_MIC_CHANNEL = 4;
    public static final int ATTR_WORK_MODE = 5;
    public static final int ATTR_PRODUCT = 6;
    public static final int ATTR_CONNECTED_TIME = 7;

    private int vid;
    private int uid;
    private int pid;
    private int leftDeviceQuantity;
    private boolean leftCharging;
    private int rightDeviceQuantity;
    private boolean rightCharging;
    private int chargingBinQuantity;
    private boolean deviceCharging;
    private String deviceName;
    private int micChannel;
    private int workModel;
    private int connectedTime;
    private List<KeySettings> keySettingsList;
    private List<LedSettings> ledSettingsList;

    public static ADVInfoResponse parse(byte[] data) {
        ADVInfoResponse response = new ADVInfoResponse();
        response.setRawData(data);
        int pos = 0;
        while (data != null && pos + 1 < data.length) {
            int len = data[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > data.length) break;
            int type = data[pos + 1] & 0xFF;
            byte[] v = new byte[len - 1];
            System.arraycopy(data, pos + 2, v, 0, v.length);
            pos += 1 + len;
            switch (type) {
                case ATTR_BATTERY:
                    if (v.length >= 3) {
                        response.leftDeviceQuantity = v[0] & 0x7F;
                        response.leftCharging = (v[0] & 0x80) != 0;
                        response.rightDeviceQuantity = v[1] & 0x7F;
                        response.rightCharging = (v[1] & 0x80) != 0;
                        response.chargingBinQuantity = v[2] & 0x7F;
                        response.deviceCharging = (v[2] & 0x80) != 0;
                    }
                    break;
                case ATTR_NAME: response.deviceName = new String(v, StandardCharsets.UTF_8); break;
                case ATTR_KEY_SETTINGS:
                    response.keySettingsList = new ArrayList<>();
                    for (int i = 0; i + 2 < v.length; i += 3) {
                        response.keySettingsList.add(new KeySettings(v[i] & 0xFF, v[i + 1] & 0xFF, v[i + 2] & 0xFF));
                    }
                    break;
                case ATTR_LED_SETTINGS:
                    response.ledSettingsList = new ArrayList<>();
                    for (int i = 0; i + 1 < v.length; i += 2) {
                        response.ledSettingsList.add(new LedSettings(v[i] & 0xFF, v[i + 1] & 0xFF));
                    }
                    break;
                case ATTR_MIC_CHANNEL: response.micChannel = CHexConver.bytesToInt(v); break;
                case ATTR_WORK_MODE: response.workModel = CHexConver.bytesToInt(v); break;
                case ATTR_PRODUCT:
                    response.vid = CHexConver.bytesToInt(v, 0, 2);
                    response.uid = CHexConver.bytesToInt(v, 2, 2);
                    response.pid = CHexConver.bytesToInt(v, 4, 2);
                    break;
                case ATTR_CONNECTED_TIME: response.connectedTime = CHexConver.bytesToInt(v); break;
            }
        }
        return response;
    }

    /** The items whose bit is set in mask (-1 = all). */
    public byte[] toData(int mask) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ((mask & (1 << ATTR_BATTERY)) != 0) {
            write(out, ATTR_BATTERY, new byte[]{(byte) (leftDeviceQuantity | (leftCharging ? 0x80 : 0)),
                    (byte) (rightDeviceQuantity | (rightCharging ? 0x80 : 0)),
                    (byte) (chargingBinQuantity | (deviceCharging ? 0x80 : 0))});
        }
        if ((mask & (1 << ATTR_NAME)) != 0 && deviceName != null) {
            write(out, ATTR_NAME, deviceName.getBytes(StandardCharsets.UTF_8));
        }
        if ((mask & (1 << ATTR_KEY_SETTINGS)) != 0 && keySettingsList != null) {
            ByteArrayOutputStream keys = new ByteArrayOutputStream();
            for (KeySettings settings : keySettingsList) keys.write(settings.toData(), 0, 3);
            write(out, ATTR_KEY_SETTINGS, keys.toByteArray());
        }
        if ((mask & (1 << ATTR_LED_SETTINGS)) != 0 && ledSettingsList != null) {
            ByteArrayOutputStream leds = new ByteArrayOutputStream();
            for (LedSettings settings : ledSettingsList) leds.write(settings.toData(), 0, 2);
            write(out, ATTR_LED_SETTINGS, leds.toByteArray());
        }
        if ((mask & (1 << ATTR_MIC_CHANNEL)) != 0) write(out, ATTR_MIC_CHANNEL, new byte[]{(byte) micChannel});
        if ((mask & (1 << ATTR_WORK_MODE)) != 0) write(out, ATTR_WORK_MODE, new byte[]{(byte) workModel});
        if ((mask & (1 << ATTR_PRODUCT)) != 0) {
            write(out, ATTR_PRODUCT, new byte[]{(byte) (vid >> 8), (byte) vid, (byte) (uid >> 8), (byte) uid, (byte) (pid >> 8), (byte) pid});
        }
        if ((mask & (1 << ATTR_CONNECTED_TIME)) != 0) write(out, ATTR_CONNECTED_TIME, CHexConver.intToBigBytes(connectedTime));
        return out.toByteArray();
    }

    @Override
    public byte[] toData() {
        return toData(-1);
    }

    private static void write(ByteArrayOutputStream out, int type, byte[] value) {
        byte[] item = ParseDataUtil.packLTVPacket(type, value);
        out.write(item, 0, item.length);
    }

    public int getVid() { return vid; }
    public ADVInfoResponse setVid(int vid) { this.vid = vid; return this; }
    public int getUid() { return uid; }
    public ADVInfoResponse setUid(int uid) { this.uid = uid; return this; }
    public int getPid() { return pid; }
    public ADVInfoResponse setPid(int pid) { this.pid = pid; return this; }
    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public ADVInfoResponse setLeftDeviceQuantity(int value) { this.leftDeviceQuantity = value; return this; }
    public boolean isLeftCharging() { return leftCharging; }
    public ADVInfoResponse setLeftCharging(boolean value) { this.leftCharging = value; return this; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public ADVInfoResponse setRightDeviceQuantity(int value) { this.rightDeviceQuantity = value; return this; }
    public boolean isRightCharging() { return rightCharging; }
    public ADVInfoResponse setRightCharging(boolean value) { this.rightCharging = value; return this; }
    public int getChargingBinQuantity() { return chargingBinQuantity; }
    public ADVInfoResponse setChargingBinQuantity(int value) { this.chargingBinQuantity = value; return this; }
    public boolean isDeviceCharging() { return deviceCharging; }
    public ADVInfoResponse setDeviceCharging(boolean value) { this.deviceCharging = value; return this; }
    public String getDeviceName() { return deviceName; }
    public ADVInfoResponse setDeviceName(String deviceName) { this.deviceName = deviceName; return this; }
    public int getMicChannel() { return micChannel; }
    public ADVInfoResponse setMicChannel(int micChannel) { this.micChannel = micChannel; return this; }
    public int getWorkModel() { return workModel; }
    public ADVInfoResponse setWorkModel(int workModel) { this.workModel = workModel; return this; }
    public int getConnectedTime() { return connectedTime; }
    public ADVInfoResponse setConnectedTime(int connectedTime) { this.connectedTime = connectedTime; return this; }
    public List<KeySettings> getKeySettingsList() { return keySettingsList; }
    public ADVInfoResponse setKeySettingsList(List<KeySettings> list) { this.keySettingsList = list; return this; }
    public List<LedSettings> getLedSettingsList() { return ledSettingsList; }
    public ADVInfoResponse setLedSettingsList(List<LedSettings> list) { this.ledSettingsList = list; return this; }

    @Override
    public String toString() {
        return "ADVInfoResponse{vid=" + vid + ", uid=" + uid + ", pid=" + pid + ", left=" + leftDeviceQuantity
                + ", right=" + rightDeviceQuantity + ", case=" + chargingBinQuantity + ", name='" + deviceName + "'}";
    }

    /** One key binding: ear side, action, function. */
    public static class KeySettings {
        private final int keyNum;
        private final int action;
        private final int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() { return keyNum; }
        public int getAction() { return action; }
        public int getFunction() { return function; }

        public byte[] toData() {
            return new byte[]{(byte) keyNum, (byte) action, (byte) function};
        }
    }

    /** One light setting: scene, effect. */
    public static class LedSettings {
        private final int scene;
        private final int effect;

        public LedSettings(int scene, int effect) {
            this.scene = scene;
            this.effect = effect;
        }

        public int getScene() { return scene; }
        public int getEffect() { return effect; }

        public byte[] toData() {
            return new byte[]{(byte) scene, (byte) effect};
        }
    }
}
