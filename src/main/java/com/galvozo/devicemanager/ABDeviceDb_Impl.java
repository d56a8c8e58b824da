package com.galvozo.devicemanager;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import database.SchemaDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation backed by the single table base_device.
 */
public final class ABDeviceDb_Impl extends ABDeviceDb {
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

    public static void setDatabase(ABDeviceDb_Impl impl, i1.c_2 database) {
        impl.mDatabase = database;
    }

    public static List loadCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(ABDeviceDb_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * These identity hashes must match the ones stored in the database file, or opening fails.
     * Update them with any schema change.
     */
    @Override
    public h1.f_2 createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1, 2), "aceb51004628f9518e316da307c8bc22",
                "74b7307df40bbc080504be55ac21eeb5");
        Context context = configuration.context;
        ka.g_2.j(context, "context");
        String name = configuration.name;
        h1.d_2 helperConfiguration = new h1.d_2(context, name, callback, false, false);
        return configuration.sqliteOpenHelperFactory.a(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only base_device is observed. There are no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "base_device");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread.
        super.assertNotMainThread();
        h1.b_2 _db = ((i1.g_2) super.getOpenHelper()).a();
        // Emptying the table inside a transaction makes it all or nothing.
        try {
            super.beginTransaction();
            _db.m("DELETE FROM `base_device`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction and the WAL checkpoint always run. VACUUM runs only when
            // _db.H() is false.
            super.endTransaction();
            _db.h0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.H()) {
                _db.m("VACUUM");
            }
        }
    }

    @Override
    public BaseDeviceDao getBaseDeviceDao() {
        BaseDeviceDao baseDeviceDao;
        // The unlocked volatile read is the fast path. The synchronized block creates the DAO at
        // most once.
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
    public List<e1.b_2> getAutoMigrations(Map<Class<? extends e1.a_2>, e1.a_2> map) {
        // Always empty because no auto migrations exist.
        return Arrays.asList(new e1.b_2[0]);
    }

    @Override
    public Set<Class<? extends e1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // Converters needed by the DAO, keyed by its interface.
        map.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
        return map;
    }
}
