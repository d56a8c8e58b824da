// Stands in for the RCSP SDK's target (device) info response; read from and written as length-type-value items.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.ParseDataUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class TargetInfoResponse extends CommonResponse {
    public static final int ATTR_NAME = 1;
    public static final int ATTR_VERSION_NAME = 2;
    public static final int ATTR_VERSION_CODE = 3;
    public static final int ATTR_PRODUCT = 4;
    public static final int ATTR_SDK_TYPE = 5;
    public static final int ATTR_VOLUME = 6;
    public static final int ATTR_FUNCTION_MASK = 7;
    public static final int ATTR_EDR_ADDR = 8;
    public static final int ATTR_BLE_ADDR = 9;
    public static final int ATTR_MANDATORY_UPGRADE = 10;
    public static final int ATTR_REQUEST_OTA = 11;

    private String name;
    private String versionName;
    private int versionCode;
    private int vid;
    private int uid;
    private int pid;
    private int sdkType;
    private int maxVol;
    private boolean supportVolumeSync;
    private int functionMask;
    private String edrAddr;
    private String bleAddr;
    private boolean mandatoryUpgrade;
    private int requestOtaFlag;

    /** Parses the items into a DeviceInfo. */
    public static TargetInfoResponse parse(byte[] data) {
        DeviceInfo info = new DeviceInfo();
        info.readFrom(data);
        info.setRawData(data);
        return info;
    }

    protected void readFrom(byte[] data) {
        int pos = 0;
        while (data != null && pos + 1 < data.length) {
            int len = data[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > data.length) break;
            int type = data[pos + 1] & 0xFF;
            byte[] v = new byte[len - 1];
            System.arraycopy(data, pos + 2, v, 0, v.length);
            pos += 1 + len;
            switch (type) {
                case ATTR_NAME: name = new String(v, StandardCharsets.UTF_8); break;
                case ATTR_VERSION_NAME: versionName = new String(v, StandardCharsets.UTF_8); break;
                case ATTR_VERSION_CODE: versionCode = CHexConver.bytesToInt(v); break;
                case ATTR_PRODUCT:
                    vid = CHexConver.bytesToInt(v, 0, 2);
                    uid = CHexConver.bytesToInt(v, 2, 2);
                    pid = CHexConver.bytesToInt(v, 4, 2);
                    break;
                case ATTR_SDK_TYPE: sdkType = CHexConver.bytesToInt(v); break;
                case ATTR_VOLUME:
                    maxVol = v.length > 0 ? v[0] & 0xFF : 0;
                    supportVolumeSync = v.length > 1 && v[1] != 0;
                    break;
                case ATTR_FUNCTION_MASK: functionMask = CHexConver.bytesToInt(v); break;
                case ATTR_EDR_ADDR: edrAddr = BluetoothUtil.hexDataCovetToAddress(v); break;
                case ATTR_BLE_ADDR: bleAddr = BluetoothUtil.hexDataCovetToAddress(v); break;
                case ATTR_MANDATORY_UPGRADE: mandatoryUpgrade = v.length > 0 && v[0] != 0; break;
                case ATTR_REQUEST_OTA: requestOtaFlag = CHexConver.bytesToInt(v); break;
            }
        }
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ATTR_NAME, name == null ? null : name.getBytes(StandardCharsets.UTF_8));
        write(out, ATTR_VERSION_NAME, versionName == null ? null : versionName.getBytes(StandardCharsets.UTF_8));
        write(out, ATTR_VERSION_CODE, new byte[]{(byte) (versionCode >> 8), (byte) versionCode});
        write(out, ATTR_PRODUCT, new byte[]{(byte) (vid >> 8), (byte) vid, (byte) (uid >> 8), (byte) uid, (byte) (pid >> 8), (byte) pid});
        write(out, ATTR_SDK_TYPE, new byte[]{(byte) sdkType});
        write(out, ATTR_VOLUME, new byte[]{(byte) maxVol, (byte) (supportVolumeSync ? 1 : 0)});
        write(out, ATTR_FUNCTION_MASK, new byte[]{(byte) (functionMask >> 8), (byte) functionMask});
        write(out, ATTR_EDR_ADDR, edrAddr == null ? null : BluetoothUtil.addressCovertToByteArray(edrAddr));
        write(out, ATTR_BLE_ADDR, bleAddr == null ? null : BluetoothUtil.addressCovertToByteArray(bleAddr));
        write(out, ATTR_MANDATORY_UPGRADE, new byte[]{(byte) (mandatoryUpgrade ? 1 : 0)});
        write(out, ATTR_REQUEST_OTA, new byte[]{(byte) requestOtaFlag});
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int type, byte[] value) {
        if (value == null) return;
        byte[] item = ParseDataUtil.packLTVPacket(type, value);
        out.write(item, 0, item.length);
    }

    public String getName() { return name; }
    public TargetInfoResponse setName(String name) { this.name = name; return this; }
    public String getVersionName() { return versionName; }
    public TargetInfoResponse setVersionName(String versionName) { this.versionName = versionName; return this; }
    public int getVersionCode() { return versionCode; }
    public TargetInfoResponse setVersionCode(int versionCode) { this.versionCode = versionCode; return this; }
    public int getVid() { return vid; }
    public TargetInfoResponse setVid(int vid) { this.vid = vid; return this; }
    public int getUid() { return uid; }
    public TargetInfoResponse setUid(int uid) { this.uid = uid; return this; }
    public int getPid() { return pid; }
    public TargetInfoResponse setPid(int pid) { this.pid = pid; return this; }
    public int getSdkType() { return sdkType; }
    public TargetInfoResponse setSdkType(int sdkType) { this.sdkType = sdkType; return this; }
    public int getMaxVol() { return maxVol; }
    public TargetInfoResponse setMaxVol(int maxVol) { this.maxVol = maxVol; return this; }
    public boolean isSupportVolumeSync() { return supportVolumeSync; }
    public TargetInfoResponse setSupportVolumeSync(boolean supportVolumeSync) { this.supportVolumeSync = supportVolumeSync; return this; }
    public int getFunctionMask() { return functionMask; }
    public TargetInfoResponse setFunctionMask(int functionMask) { this.functionMask = functionMask; return this; }
    public boolean isSupportUsb() { return (functionMask & 1) != 0; }
    public boolean isSupportSd0() { return (functionMask & 2) != 0; }
    public boolean isSupportSd1() { return (functionMask & 4) != 0; }
    public String getEdrAddr() { return edrAddr; }
    public TargetInfoResponse setEdrAddr(String edrAddr) { this.edrAddr = edrAddr; return this; }
    public String getBleAddr() { return bleAddr; }
    public TargetInfoResponse setBleAddr(String bleAddr) { this.bleAddr = bleAddr; return this; }
    public boolean isMandatoryUpgrade() { return mandatoryUpgrade; }
    public TargetInfoResponse setMandatoryUpgrade(boolean mandatoryUpgrade) { this.mandatoryUpgrade = mandatoryUpgrade; return this; }
    public int getRequestOtaFlag() { return requestOtaFlag; }
    public TargetInfoResponse setRequestOtaFlag(int requestOtaFlag) { this.requestOtaFlag = requestOtaFlag; return this; }

    @Override
    public String toString() {
        return "TargetInfoResponse{name='" + name + "', versionName='" + versionName + "', versionCode=" + versionCode
                + ", vid=" + vid + ", uid=" + uid + ", pid=" + pid + ", edrAddr=" + edrAddr + ", bleAddr=" + bleAddr + '}';
    }
}
