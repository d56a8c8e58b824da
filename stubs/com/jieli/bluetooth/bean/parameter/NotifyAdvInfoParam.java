// Stands in for the RCSP SDK's pushed ADV info: vid, uid, pid (2 bytes each), version, left, right, case (bit 7 = charging).
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

public class NotifyAdvInfoParam extends BaseParameter {
    private int vid;
    private int uid;
    private int pid;
    private int version;
    private int leftDeviceQuantity;
    private boolean leftCharging;
    private int rightDeviceQuantity;
    private boolean rightCharging;
    private int chargingBinQuantity;
    private boolean deviceCharging;

    public static NotifyAdvInfoParam parse(byte[] data) {
        NotifyAdvInfoParam param = new NotifyAdvInfoParam();
        if (data == null || data.length < 10) return param;
        param.vid = CHexConver.bytesToInt(data, 0, 2);
        param.uid = CHexConver.bytesToInt(data, 2, 2);
        param.pid = CHexConver.bytesToInt(data, 4, 2);
        param.version = data[6] & 0xFF;
        param.leftDeviceQuantity = data[7] & 0x7F;
        param.leftCharging = (data[7] & 0x80) != 0;
        param.rightDeviceQuantity = data[8] & 0x7F;
        param.rightCharging = (data[8] & 0x80) != 0;
        param.chargingBinQuantity = data[9] & 0x7F;
        param.deviceCharging = (data[9] & 0x80) != 0;
        return param;
    }

    @Override
    public byte[] getParamData() {
        return new byte[]{(byte) (vid >> 8), (byte) vid, (byte) (uid >> 8), (byte) uid, (byte) (pid >> 8), (byte) pid, (byte) version,
                (byte) (leftDeviceQuantity | (leftCharging ? 0x80 : 0)), (byte) (rightDeviceQuantity | (rightCharging ? 0x80 : 0)),
                (byte) (chargingBinQuantity | (deviceCharging ? 0x80 : 0))};
    }

    public int getVid() { return vid; }
    public NotifyAdvInfoParam setVid(int vid) { this.vid = vid; return this; }
    public int getUid() { return uid; }
    public NotifyAdvInfoParam setUid(int uid) { this.uid = uid; return this; }
    public int getPid() { return pid; }
    public NotifyAdvInfoParam setPid(int pid) { this.pid = pid; return this; }
    public int getVersion() { return version; }
    public NotifyAdvInfoParam setVersion(int version) { this.version = version; return this; }
    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public NotifyAdvInfoParam setLeftDeviceQuantity(int value) { this.leftDeviceQuantity = value; return this; }
    public boolean isLeftCharging() { return leftCharging; }
    public NotifyAdvInfoParam setLeftCharging(boolean value) { this.leftCharging = value; return this; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public NotifyAdvInfoParam setRightDeviceQuantity(int value) { this.rightDeviceQuantity = value; return this; }
    public boolean isRightCharging() { return rightCharging; }
    public NotifyAdvInfoParam setRightCharging(boolean value) { this.rightCharging = value; return this; }
    public int getChargingBinQuantity() { return chargingBinQuantity; }
    public NotifyAdvInfoParam setChargingBinQuantity(int value) { this.chargingBinQuantity = value; return this; }
    public boolean isDeviceCharging() { return deviceCharging; }
    public NotifyAdvInfoParam setDeviceCharging(boolean value) { this.deviceCharging = value; return this; }
}
