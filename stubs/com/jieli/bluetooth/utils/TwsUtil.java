// Stands in for the RCSP SDK's TWS helper (pushed ADV info to beans, compare and merge).
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

public class TwsUtil {

    public static DevBroadcastMsg convertBroadcastFromAdvInfo(NotifyAdvInfoParam param) {
        return new DevBroadcastMsg().setVid(param.getVid()).setUid(param.getUid()).setPid(param.getPid())
                .setVersion(param.getVersion())
                .setLeftDeviceQuantity(param.getLeftDeviceQuantity())
                .setRightDeviceQuantity(param.getRightDeviceQuantity())
                .setChargingBinQuantity(param.getChargingBinQuantity());
    }

    public static ADVInfoResponse convertADVInfoFromBroadcast(NotifyAdvInfoParam param) {
        return new ADVInfoResponse().setVid(param.getVid()).setUid(param.getUid()).setPid(param.getPid())
                .setLeftDeviceQuantity(param.getLeftDeviceQuantity()).setLeftCharging(param.isLeftCharging())
                .setRightDeviceQuantity(param.getRightDeviceQuantity()).setRightCharging(param.isRightCharging())
                .setChargingBinQuantity(param.getChargingBinQuantity()).setDeviceCharging(param.isDeviceCharging());
    }

    /** Compares the fields a push carries. */
    public static boolean equalsADVInfo(ADVInfoResponse a, ADVInfoResponse b) {
        if (a == null || b == null) return a == b;
        return a.getVid() == b.getVid() && a.getUid() == b.getUid() && a.getPid() == b.getPid()
                && a.getLeftDeviceQuantity() == b.getLeftDeviceQuantity() && a.isLeftCharging() == b.isLeftCharging()
                && a.getRightDeviceQuantity() == b.getRightDeviceQuantity() && a.isRightCharging() == b.isRightCharging()
                && a.getChargingBinQuantity() == b.getChargingBinQuantity() && a.isDeviceCharging() == b.isDeviceCharging();
    }

    /** The cached info with the pushed fields taken from the update. */
    public static ADVInfoResponse mergeADVInfo(ADVInfoResponse cache, ADVInfoResponse update) {
        return cache.setVid(update.getVid()).setUid(update.getUid()).setPid(update.getPid())
                .setLeftDeviceQuantity(update.getLeftDeviceQuantity()).setLeftCharging(update.isLeftCharging())
                .setRightDeviceQuantity(update.getRightDeviceQuantity()).setRightCharging(update.isRightCharging())
                .setChargingBinQuantity(update.getChargingBinQuantity()).setDeviceCharging(update.isDeviceCharging());
    }
}
