/*
 * Declares reads, inserts, updates and deletes for stored BaseDevice records, looked up by
 * address, with the full list delivered as observable LiveData.
 */
package com.galvozo.devicemanager.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BaseDeviceDao {
    LiveData<List<BaseDevice>> getBaseDevices();

    BaseDevice getBaseDevice(String address);

    void insertBaseDevice(BaseDevice baseDevice);

    void updateBaseDevice(BaseDevice baseDevice);

    void deleteBaseDevice(BaseDevice baseDevice);

    void deleteBaseDevice(String address);

    void deleteAll();
}
