/*
 * Concrete Room database for the block_record table. createOpenHelper wraps a SchemaDelegate and
 * the two schema hash strings in a RoomOpenHelper, then asks the configured factory for the SQLite
 * helper. The static accessors give SchemaDelegate the protected callback list and let it install
 * the opened database. The DAO is built once per database on first use, and clearAllTables empties
 * the only table. No auto-migrations are declared, and the DAO's required type converters are
 * registered under its interface.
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

import com.galvozo.devicemanager.db.BlockRecordDao;
import com.galvozo.devicemanager.db.BlockRecordDao_Impl;

import com.galvozo.devicemanager.SchemaDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ABBlockDb_Impl extends ABBlockDb {
    /**
     * Volatile so the unlocked first read in getBlockRecordDao sees a fully constructed instance.
     */
    public volatile BlockRecordDao_Impl _blockRecordDao;

    // Static accessors that let SchemaDelegate reach the protected RoomDatabase state.
    public static List getCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Writes the opened database into RoomDatabase's field. Every other accessor here returns the
     * same callback list.
     */
    public static void setDatabase(ABBlockDb_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List loadCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the hashes stored in an existing file with these values to decide whether
        // the file matches this schema.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1, 1), "957358835a3d7330cca6470b33503d14",
                "2340104d4e419b1576c385c64dfa3721");
        Context context = configuration.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        // The configured factory builds the real SQLite helper around the callback.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only block_record is observed. The empty maps declare no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "block_record");
    }

    @Override
    public void clearAllTables() {
        // Room's assertion rejects calls from the main thread, because the delete and VACUUM below
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `block_record`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction always ends. The checkpoint still runs if the delete failed, and
            // VACUUM runs only when _db.isWriteAheadLoggingEnabled() is false.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.isWriteAheadLoggingEnabled()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: once the DAO exists, the first read skips the lock, and the second
     * check under the lock keeps two threads from building separate instances.
     */
    @Override
    public BlockRecordDao getBlockRecordDao() {
        BlockRecordDao blockRecordDao;
        if (this._blockRecordDao != null) {
            return this._blockRecordDao;
        }
        synchronized (this) {
            if (this._blockRecordDao == null) {
                this._blockRecordDao = new BlockRecordDao_Impl(this);
            }
            blockRecordDao = this._blockRecordDao;
        }
        return blockRecordDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations, so the map of specs is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // Converters are keyed by the DAO interface so Room can check that they were supplied when
        // the database was built.
        map.put(BlockRecordDao.class, BlockRecordDao_Impl.getRequiredConverters());
        return map;
    }
}
