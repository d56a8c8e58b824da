package com.alrino.audio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.alrino.audio.database.entity.EqInfoEntity;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An EQ row's band frequencies and gains are stored as text through Converters and read back as
 * the same lists, in app_database opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConvertersTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private <T> T onWorker(Callable<T> task) throws Exception {
        return worker.submit(task).get();
    }

    private AppDatabase open() {
        Context context = RuntimeEnvironment.getApplication();
        return Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
    }

    @Test
    public void eqGainsRoundTripThroughConverters() throws Exception {
        EqInfoEntity eq = new EqInfoEntity();
        eq.setDeviceTag("11:22:33:44:55:66");
        eq.setName("Custom 1");
        eq.setCustom(true);
        eq.setCustomIndex(1);
        eq.setFreq(Arrays.asList(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000));
        eq.setGain(Arrays.asList(6, -3, 0, 2, -12, 12, 1, -1, 4, -5));
        EqInfoEntity read = onWorker(() -> {
            AppDatabase db = open();
            try {
                db.eqInfoDao().addEqInfo(eq);
                return db.eqInfoDao().getEqInfo("11:22:33:44:55:66", 1);
            } finally {
                db.close();
            }
        });
        assertEquals(eq.getGain(), read.getGain());
        assertEquals(eq.getFreq(), read.getFreq());
        assertEquals("Custom 1", read.getName());

        onWorker(() -> {
            AppDatabase db = open();
            db.eqInfoDao().deleteByMac("11:22:33:44:55:66");
            db.close();
            return null;
        });
        assertNull(onWorker(() -> {
            AppDatabase db = open();
            try {
                return db.eqInfoDao().getEqInfo("11:22:33:44:55:66", 1);
            } finally {
                db.close();
            }
        }));
    }
}
