/*
 * Concrete Room database for the base_device table. createOpenHelper hands a SchemaDelegate and
 * the two schema hash strings to a RoomOpenHelper, and the configured factory wraps that in the
 * SQLite helper. The static accessors let SchemaDelegate read the protected callback list and
 * store the opened database. The DAO is created on first use and then reused, and clearAllTables
 * empties base_device. Auto-migrations and their specs are empty, and the DAO's required
 * converters are listed under its interface.
 */
package com.galvozo.devicemanager;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import com.galvozo.devicemanager.SchemaDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ABDeviceDb_Impl extends ABDeviceDb {
    /**
     * Volatile so the check before locking in getBaseDeviceDao never sees a partly built DAO.
     */
    public volatile BaseDeviceDao_Impl _baseDeviceDao;

    // Static accessors that let SchemaDelegate reach the protected RoomDatabase state.
    public static List getCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the opened database in RoomDatabase's field. The other accessors all expose the same
     * callback list.
     */
    public static void setDatabase(ABDeviceDb_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List loadCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // On open, Room checks the hashes recorded in the file against these strings to confirm
        // the schema matches.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1, 2), "aceb51004628f9518e316da307c8bc22",
                "74b7307df40bbc080504be55ac21eeb5");
        Context context = configuration.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        // The actual SQLite helper comes from the configured factory, built around the callback
        // above.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only base_device triggers invalidation. The empty maps mean there are no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "base_device");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `base_device`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction and the WAL checkpoint always run. VACUUM runs only when
            // _db.isWriteAheadLoggingEnabled() is false.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.isWriteAheadLoggingEnabled()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The first unlocked read returns an existing DAO cheaply. The repeated check inside the lock
     * means concurrent first callers share one instance.
     */
    @Override
    public BaseDeviceDao getBaseDeviceDao() {
        BaseDeviceDao baseDeviceDao;
        if (this._baseDeviceDao != null) {
            return this._baseDeviceDao;
        }
        synchronized (this) {
            if (this._baseDeviceDao == null) {
                this._baseDeviceDao = new BaseDeviceDao_Impl(this);
            }
            baseDeviceDao = this._baseDeviceDao;
        }
        return baseDeviceDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are defined, so the spec map goes unused.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // Registered under the DAO interface so Room can verify that the required converters were
        // provided.
        map.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
        return map;
    }
}
