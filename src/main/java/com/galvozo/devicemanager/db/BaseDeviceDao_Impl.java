/*
 * Implements BaseDeviceDao on a RoomDatabase for the base_device table. The constructor builds the
 * adapters and shared statements once, and the write methods reuse them. Each write runs in its
 * own transaction, which commits only if the statement finishes without throwing. getBaseDevice
 * queries at once and maps at most one row, while getBaseDevices returns LiveData that the
 * invalidation tracker recomputes when the table changes. Each method except getBaseDevices first
 * asserts that it is not inside a suspending transaction.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.galvozo.devicemanager.db.BaseDeviceCallable;
import com.galvozo.devicemanager.db.BaseDeviceDeletionOrUpdateAdapter;
import com.galvozo.devicemanager.db.DeviceQuery;

import androidx.room.util.CursorUtil;
import com.galvozo.devicemanager.db.RecordInsertionAdapter;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
    public final RoomDatabase __db;

    public final RecordInsertionAdapter __insertionAdapterOfBaseDevice;

    public final BaseDeviceDeletionOrUpdateAdapter __deletionAdapterOfBaseDevice;

    public final BaseDeviceDeletionOrUpdateAdapter __updateAdapterOfBaseDevice;

    public final DeviceQuery __preparedStmtOfDeleteBaseDevice;

    public final DeviceQuery __preparedStmtOfDeleteAll;

    public BaseDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // One adapter class backs both deletion and update and is told apart only by its last
        // argument, 0 or 1. DeviceQuery is split the same way for the by-address and delete-all
        // statements.
        this.__insertionAdapterOfBaseDevice = new RecordInsertionAdapter(this, __db, 7);
        this.__deletionAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(this, __db, 0);
        this.__updateAdapterOfBaseDevice = new BaseDeviceDeletionOrUpdateAdapter(this, __db, 1);
        this.__preparedStmtOfDeleteBaseDevice = new DeviceQuery(__db, 0);
        this.__preparedStmtOfDeleteAll = new DeviceQuery(__db, 1);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertBaseDevice(BaseDevice baseDevice) {
        // This throws if the call comes from inside a suspending transaction, before any
        // transaction is opened here.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBaseDevice.insert(baseDevice);
            // This is reached only if insert did not throw, so endTransaction in finally commits;
            // on an exception the insert is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteBaseDevice(BaseDevice baseDevice) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // This uses the same commit-or-roll-back pattern as insertBaseDevice, with the
            // deletion adapter doing the work.
            this.__deletionAdapterOfBaseDevice.handle(baseDevice);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBaseDevice(BaseDevice baseDevice) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBaseDevice.handle(baseDevice);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteBaseDevice(String address) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is shared between calls, so it is acquired here and must be released. A
        // null address is bound as SQL NULL, so parameter 1 is always set.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBaseDevice.acquire();
        if (address == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, address);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release comes after endTransaction and also runs on failure, so the shared
            // statement is never left held.
            this.__preparedStmtOfDeleteBaseDevice.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // There is nothing to bind. The delete runs in one transaction, so if it fails partway, no
        // rows are removed.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<BaseDevice>> getBaseDevices() {
        String _sql = "SELECT * FROM base_device";
        // This takes a pooled query with zero argument slots and hands it to the callable instead
        // of releasing it here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        InvalidationTracker _tracker = this.__db.getInvalidationTracker();
        String[] _tableNames = {"base_device"};
        BaseDeviceCallable _computeFunction = new BaseDeviceCallable(this, _statement);
        // Nothing is queried yet. The LiveData runs the callable when observed and again whenever
        // base_device is invalidated; an unknown table name throws here.
        return _tracker.createLiveData(_tableNames, false, _computeFunction);
    }

    @Override
    public BaseDevice getBaseDevice(String address) {
        String _sql = "SELECT * FROM base_device WHERE address = ?";
        // This takes a pooled query with one argument slot; the finally block below returns it to
        // the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (address == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, address);
        }
        this.__db.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor, and null means there is no cancellation
        // signal.
        Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name, so a missing column throws instead of reading
            // the wrong field.
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(cursor, "random");
            BaseDevice _result = null;
            // Only the first row is mapped. With no match the result stays null, and any further
            // rows are ignored.
            if (cursor.moveToFirst()) {
                String _tmpAddress;
                // Each column is checked for SQL NULL so it becomes a Java null. For example, a
                // row without a name passes null as the name to BaseDevice.
                if (cursor.isNull(_cursorIndexOfAddress))
                    _tmpAddress = null; else
                    _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                String _tmpName;
                if (cursor.isNull(_cursorIndexOfName))
                    _tmpName = null; else
                    _tmpName = cursor.getString(_cursorIndexOfName);
                byte[] _tmpRandom;
                if (cursor.isNull(_cursorIndexOfRandom))
                    _tmpRandom = null; else
                    _tmpRandom = cursor.getBlob(_cursorIndexOfRandom);
                _result = new BaseDevice(_tmpAddress, _tmpName, _tmpRandom);
            }
            return _result;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the query released on every
            // path.
            cursor.close();
            _statement.release();
        }
    }
}
