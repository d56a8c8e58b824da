/*
 * Declares the Room database with two DAO accessors, one for device info and one for EQ info.
 */
package com.alrino.audio.database;

import androidx.room.RoomDatabase;

import com.alrino.audio.database.dao.DeviceInfoDao;
import com.alrino.audio.database.dao.EqInfoDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DeviceInfoDao deviceInfoDao();

    public abstract EqInfoDao eqInfoDao();
}
