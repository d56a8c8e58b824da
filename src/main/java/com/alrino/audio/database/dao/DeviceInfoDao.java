/*
 * Declares single-row lookup by `mac`, listing, insertion and removal of device rows as
 * `DeviceInfoEntity` objects.
 */
package com.alrino.audio.database.dao;

import com.alrino.audio.database.entity.DeviceInfoEntity;

import java.util.List;

public interface DeviceInfoDao {
    DeviceInfoEntity getDeviceInfo(String mac);

    List<DeviceInfoEntity> getDeviceInfoList();

    void addDevice(DeviceInfoEntity deviceInfo);

    void removeDevice(DeviceInfoEntity deviceInfo);
}
