/*
 * Room database base for block records. It offers a volatile singleton slot, a fixed thread pool
 * sized to the processor count and shared by all callers, and a Callback interface for delivering
 * results.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BlockRecordDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ABBlockDb extends RoomDatabase {

    public static volatile ABBlockDb INSTANCE;
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public ABBlockDb() {
        new Handler(Looper.getMainLooper());
    }

    public interface Callback<T> {
        void onComplete(T t);
    }

    public abstract BlockRecordDao getBlockRecordDao();

}
