/*
 * Builds the Room database over the `device_info` and `eq_info` tables. `createOpenHelper` wraps a
 * schema delegate in a `RoomOpenHelper`. That delegate creates the tables on first open, checks
 * the live schema against the expected columns and keys on later opens, and wires the invalidation
 * tracker when the database opens. Both tables are watched by the invalidation tracker. DAO
 * instances are created lazily, once each, under the database's own lock. `clearAllTables` empties
 * both tables in one transaction, then checkpoints and, without WAL, vacuums.
 */
package com.alrino.audio.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;
import com.alrino.audio.database.dao.DeviceInfoDao;
import com.alrino.audio.database.dao.DeviceInfoDao_Impl;
import com.alrino.audio.database.dao.EqInfoDao;
import com.alrino.audio.database.dao.EqInfoDao_Impl;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set once by `deviceInfoDao()`. It is volatile so that the unlocked first read there sees a
   * fully constructed instance published by another thread.
   */
  private volatile DeviceInfoDao _deviceInfoDao;

  private volatile EqInfoDao _eqInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. `RoomOpenHelper` calls the methods below
    // when it creates, opens, migrates or validates the database.
    final RoomOpenHelper schemaValidation = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `mac` is the only key. `product_id` and `last_record_time` must be present, and every
        // other column is nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`mac` TEXT NOT NULL, `ble_mac` TEXT, `product_id` INTEGER NOT NULL, `device_name` TEXT, `location` TEXT, `longitude` TEXT, `latitude` TEXT, `last_record_time` INTEGER NOT NULL, PRIMARY KEY(`mac`))");
        // The composite key lets each `device_tag` hold many rows, but at most one per
        // `custom_index`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `eq_info` (`device_tag` TEXT NOT NULL, `name` TEXT NOT NULL, `is_custom` INTEGER NOT NULL, `custom_index` INTEGER NOT NULL, `freq` TEXT, `gain` TEXT, PRIMARY KEY(`device_tag`, `custom_index`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` keeps a single identity row. The same string is passed to the
        // `RoomOpenHelper` constructor below, so the two must stay equal for the stored identity
        // to match on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fae408b3d20fa7c625932c46eb4cbeb1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped here. `room_master_table` is left in place.
        db.execSQL("DROP TABLE IF EXISTS `device_info`");
        db.execSQL("DROP TABLE IF EXISTS `eq_info`");
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            // fails fast on a null callback
            mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            // fails fast on a null callback
            mCallbacks.get(i).getClass();
            Intrinsics.checkNotNullParameter(db, "db");
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored before the invalidation tracker is initialised and before
        // callbacks run. That way both the tracker setup and each `onOpen` callback see a database
        // that is ready for use.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            ((RoomDatabase.Callback) mCallbacks.get(i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step. It removes FTS sync triggers so they don't interfere
        // while tables are altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected `TableInfo` for each table and compares it with what `TableInfo.read`
      // finds in the file. `device_info` is checked first and the method returns on the first
      // mismatch, so when both tables differ only `device_info` is reported. The message carries
      // the expected and found descriptions for diagnosis.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> columnsDeviceInfo = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, type, notNull, primary-key position, default value and where the
        // column came from. Position 1 marks `mac` as the sole key column, and 0 on the others
        // means they are not part of the key.
        columnsDeviceInfo.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
        columnsDeviceInfo.put("ble_mac", new TableInfo.Column("ble_mac", "TEXT", false, 0, null, 1));
        columnsDeviceInfo.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, 1));
        columnsDeviceInfo.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, 1));
        columnsDeviceInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        columnsDeviceInfo.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        columnsDeviceInfo.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        columnsDeviceInfo.put("last_record_time", new TableInfo.Column("last_record_time", "INTEGER", true, 0, null, 1));
        // Empty sets declare that `device_info` is expected to have no foreign keys and no
        // indices.
        final HashSet foreignKeysDeviceInfo = new HashSet(0);
        final HashSet indicesDeviceInfo = new HashSet(0);
        final TableInfo infoDeviceInfo = new TableInfo("device_info", columnsDeviceInfo, foreignKeysDeviceInfo, indicesDeviceInfo);
        final TableInfo existingDeviceInfo = TableInfo.read(db, "device_info");
        if (! infoDeviceInfo.equals(existingDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_info(com.alrino.audio.database.entity.DeviceInfoEntity).\n"
                  + " Expected:\n" + infoDeviceInfo + "\n"
                  + " Found:\n" + existingDeviceInfo);
        }
        final HashMap<String, TableInfo.Column> columnsEqInfo = new HashMap<String, TableInfo.Column>(6);
        // Key position 1 here and 2 on `custom_index` record the composite key order `(device_tag,
        // custom_index)`, matching the `PRIMARY KEY` clause used at creation.
        columnsEqInfo.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 1, null, 1));
        columnsEqInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsEqInfo.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, 1));
        columnsEqInfo.put("custom_index", new TableInfo.Column("custom_index", "INTEGER", true, 2, null, 1));
        columnsEqInfo.put("freq", new TableInfo.Column("freq", "TEXT", false, 0, null, 1));
        columnsEqInfo.put("gain", new TableInfo.Column("gain", "TEXT", false, 0, null, 1));
        final HashSet foreignKeysEqInfo = new HashSet(0);
        final HashSet indicesEqInfo = new HashSet(0);
        final TableInfo infoEqInfo = new TableInfo("eq_info", columnsEqInfo, foreignKeysEqInfo, indicesEqInfo);
        final TableInfo existingEqInfo = TableInfo.read(db, "eq_info");
        if (! infoEqInfo.equals(existingEqInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "eq_info(com.alrino.audio.database.entity.EqInfoEntity).\n"
                  + " Expected:\n" + infoEqInfo + "\n"
                  + " Found:\n" + existingEqInfo);
        }
        // Both tables matched, so the open proceeds with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fae408b3d20fa7c625932c46eb4cbeb1", "8f62f19151c072683ab5fbb9170cde75");
    final Context context = configuration.context;
    // Fails fast with an exception if the configuration has no context, before any helper is
    // built.
    Intrinsics.checkNotNullParameter(context, "context");
    final String name = configuration.name;
    // The two false flags are `useNoBackupDirectory` and `allowDataLossOnRecovery`. The file is
    // therefore kept in the normal database directory, and data is not discarded on recovery.
    // `schemaValidation` is passed as the callback so that every open goes through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, schemaValidation, false, false);
    // The factory from the configuration decides which `SupportSQLiteOpenHelper` implementation is
    // used. This method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty. Observers are notified only
    // for the two table names listed, so any new table must be added there to be tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "device_info", "eq_info");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_info`");
      _db.execSQL("DELETE FROM `eq_info`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if `setTransactionSuccessful` was reached, otherwise rolls back. The
      // checkpoint and `VACUUM` come after it because `VACUUM` cannot run inside an open
      // transaction.
      super.endTransaction();
      // The checkpoint query returns a cursor that must be closed even though its rows are unused.
      // Without WAL the checkpoint has nothing to do, so `VACUUM` is what reclaims the freed
      // pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.isWriteAheadLoggingEnabled()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceInfoDao deviceInfoDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The re-check
    // inside `synchronized` stops two racing threads from each building a `DeviceInfoDao_Impl`.
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    } else {
      synchronized(this) {
        if(_deviceInfoDao == null) {
          _deviceInfoDao = new DeviceInfoDao_Impl(this);
        }
        return _deviceInfoDao;
      }
    }
  }

  @Override
  public EqInfoDao eqInfoDao() {
    // Same lazy, double-checked creation as `deviceInfoDao()`, giving one `EqInfoDao_Impl` per
    // database.
    if (_eqInfoDao != null) {
      return _eqInfoDao;
    } else {
      synchronized(this) {
        if(_eqInfoDao == null) {
          _eqInfoDao = new EqInfoDao_Impl(this);
        }
        return _eqInfoDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No `AutoMigrationSpec` classes have to be supplied by the builder, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes its implementation needs. The device
    // DAO reports none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EqInfoDao.class, EqInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
