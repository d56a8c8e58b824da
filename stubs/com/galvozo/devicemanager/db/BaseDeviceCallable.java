// Stands in for the device-manager module's query of getBaseDevices, run by the LiveData on each invalidation.
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BaseDeviceCallable implements Callable<List<BaseDevice>> {
    public final BaseDeviceDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public BaseDeviceCallable(BaseDeviceDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<BaseDevice> call() {
        Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            int indexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfRandom = CursorUtil.getColumnIndexOrThrow(cursor, "random");
            List<BaseDevice> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String address = cursor.isNull(indexOfAddress) ? null : cursor.getString(indexOfAddress);
                String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                byte[] random = cursor.isNull(indexOfRandom) ? null : cursor.getBlob(indexOfRandom);
                result.add(new BaseDevice(address, name, random));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        statement.release();
    }
}
