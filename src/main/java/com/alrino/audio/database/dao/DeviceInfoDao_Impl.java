/*
 * Implements `DeviceInfoDao` on a `RoomDatabase`. Writes use insertion and deletion adapters built
 * once in the constructor, each wrapped in its own transaction. Reads acquire a pooled
 * `RoomSQLiteQuery`, bind any argument and run it through `DBUtil.query`. The cursor is then
 * mapped, by column name, onto `DeviceInfoEntity` setters, and both cursor and statement are
 * released in `finally`. Inserts replace any row with the same `mac`, and deletes match on `mac`
 * alone.
 */
package com.alrino.audio.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.alrino.audio.database.entity.DeviceInfoEntity;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  /**
   * The database that supplies transactions and compiled statements to both adapters and to every
   * query here.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its `INSERT` once and reuses it. `bind` fills the eight parameters in the column
   * order of its `createQuery` text.
   */
  private final EntityInsertionAdapter<DeviceInfoEntity> __insertionAdapterOfDeviceInfoEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceInfoEntity> __deletionAdapterOfDeviceInfoEntity;

  public DeviceInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfoEntity = new EntityInsertionAdapter<DeviceInfoEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
        // A null `mac` is bound as NULL, which SQLite rejects because `device_info` declares `mac`
        // `NOT NULL` with no default.
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMac());
        }
        if (entity.getBleMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBleMac());
        }
        // `product_id` is a primitive, so it is bound directly without a null check.
        statement.bindLong(3, entity.getProductId());
        if (entity.getDeviceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceName());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLongitude());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLatitude());
        }
        // `last_record_time` is a primitive long and is always bound as a number.
        statement.bindLong(8, entity.getLastRecordTime());
      }

      @Override
      public String createQuery() {
        // Parameter order must match bind indices 1–8 above. `OR REPLACE` deletes any existing row
        // with the same `mac` before inserting, so `addDevice` also serves as an update.
        return "INSERT OR REPLACE INTO `device_info` (`mac`,`ble_mac`,`product_id`,`device_name`,`location`,`longitude`,`latitude`,`last_record_time`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Deletion binds only the key, so every other field of the entity passed in is ignored.
    this.__deletionAdapterOfDeviceInfoEntity = new EntityDeletionOrUpdateAdapter<DeviceInfoEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, DeviceInfoEntity entity) {
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMac());
        }
      }

      @Override
      public String createQuery() {
        // When `mac` is bound as NULL, `mac = NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `device_info` WHERE `mac` = ?";
      }
    };
  }

  /**
   * This DAO needs no type converters. `AppDatabase_Impl.getRequiredTypeConverters` reads this
   * empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addDevice(final DeviceInfoEntity deviceInfo) {
    // Rejects a blocking call while a suspending Room transaction is active on this thread.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside an explicit transaction. If it throws, `setTransactionSuccessful` is
    // skipped and `endTransaction` rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceInfoEntity.insert(deviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceInfoEntity getDeviceInfo(final String mac) {
    // `mac` is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM device_info WHERE mac = ?";
    // The 1 is the number of bind arguments. The pooled statement is handed back by `release()` in
    // the `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `mac` binds NULL, which matches no row, so the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    // `false` means the cursor is not copied into memory first, and the null cancellation signal
    // means the query cannot be cancelled. Rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order produced by `SELECT *` does not matter.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
      final int _cursorIndexOfBleMac = CursorUtil.getColumnIndex(_cursor, "ble_mac");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "product_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "device_name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(_cursor, "location");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLastRecordTime = CursorUtil.getColumnIndex(_cursor, "last_record_time");
      final DeviceInfoEntity _result;
      // An empty result leaves `moveToFirst` false and yields null. Otherwise only the first row
      // is read.
      if (_cursor.moveToFirst()) {
        _result = new DeviceInfoEntity();
        final String _tmpMac;
        // Nullable text columns are tested with `isNull` so a stored NULL becomes a Java null
        // rather than whatever `getString` would return.
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _result.setMac(_tmpMac);
        final String _tmpBleMac;
        if (_cursor.isNull(_cursorIndexOfBleMac)) {
          _tmpBleMac = null;
        } else {
          _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        }
        _result.setBleMac(_tmpBleMac);
        final int _tmpProductId;
        // `product_id` is `NOT NULL`, so it is read as an int without a null check.
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final long _tmpLastRecordTime;
        // `last_record_time` is `NOT NULL` and read as a long. It is the timestamp column, so
        // using `getInt` here would truncate large values.
        _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
        _result.setLastRecordTime(_tmpLastRecordTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws. After `release()` the statement returns to the pool and
      // must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceInfoEntity> getDeviceInfoList() {
    final String _sql = "SELECT * FROM device_info";
    // No bind arguments, so the pooled statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
      final int _cursorIndexOfBleMac = CursorUtil.getColumnIndex(_cursor, "ble_mac");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "product_id");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndex(_cursor, "device_name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(_cursor, "location");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLastRecordTime = CursorUtil.getColumnIndex(_cursor, "last_record_time");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<DeviceInfoEntity> _result = new ArrayList<DeviceInfoEntity>(_cursor.getCount());
      // Starting from before the first row, `moveToNext` visits every row in the order SQLite
      // returns them.
      while (_cursor.moveToNext()) {
        final DeviceInfoEntity _item;
        _item = new DeviceInfoEntity();
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        _item.setMac(_tmpMac);
        final String _tmpBleMac;
        if (_cursor.isNull(_cursorIndexOfBleMac)) {
          _tmpBleMac = null;
        } else {
          _tmpBleMac = _cursor.getString(_cursorIndexOfBleMac);
        }
        _item.setBleMac(_tmpBleMac);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final long _tmpLastRecordTime;
        _tmpLastRecordTime = _cursor.getLong(_cursorIndexOfLastRecordTime);
        _item.setLastRecordTime(_tmpLastRecordTime);
        // Each row yields its own new entity, so list elements never share an instance.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeDevice(final DeviceInfoEntity deviceInfo) {
    // Same transaction pattern as `addDevice`, so a failed delete is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` runs the `DELETE` by `mac`. Its affected-row count is discarded, so removing a
      // device that is not stored is not an error.
      __deletionAdapterOfDeviceInfoEntity.handle(deviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
