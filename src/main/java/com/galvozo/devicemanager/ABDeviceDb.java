/*
 * Room database base for device records. It has a volatile singleton slot, a main-thread Handler
 * created in the constructor and a Callback interface for results.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

import java.util.concurrent.Executors;

abstract class ABDeviceDb extends RoomDatabase {

    public static volatile ABDeviceDb INSTANCE;

    static {
        // The pool is created but never kept.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    public ABDeviceDb() {
        new Handler(Looper.getMainLooper());
    }

    public interface Callback<T> {
        void onComplete(T t);
    }

    public abstract BaseDeviceDao getBaseDeviceDao();

}
