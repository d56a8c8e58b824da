package com.alrino.audio.database.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.DeviceInfoEntity;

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
 * A device saved through DeviceInfoDao is read back after app_database is closed and reopened the
 * way the app opens it (Room.databaseBuilder, calls off the main thread).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoDaoTest {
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
    public void deviceIsReadBackAfterReopen() throws Exception {
        DeviceInfoEntity device = new DeviceInfoEntity();
        device.setMac("11:22:33:44:55:66");
        device.setBleMac("11:22:33:44:55:67");
        device.setProductId(7);
        device.setDeviceName("Buds");
        device.setLocation("Home");
        device.setLongitude("8.5");
        device.setLatitude("47.3");
        device.setLastRecordTime(1700000000000L);
        onWorker(() -> {
            AppDatabase db = open();
            db.deviceInfoDao().addDevice(device);
            db.close();
            return null;
        });

        DeviceInfoEntity read = onWorker(() -> {
            AppDatabase db = open();
            try {
                return db.deviceInfoDao().getDeviceInfo("11:22:33:44:55:66");
            } finally {
                db.close();
            }
        });
        assertEquals("11:22:33:44:55:67", read.getBleMac());
        assertEquals(7, read.getProductId());
        assertEquals("Buds", read.getDeviceName());
        assertEquals("Home", read.getLocation());
        assertEquals("8.5", read.getLongitude());
        assertEquals("47.3", read.getLatitude());
        assertEquals(1700000000000L, read.getLastRecordTime());
        assertEquals(1, (int) onWorker(() -> {
            AppDatabase db = open();
            try {
                return db.deviceInfoDao().getDeviceInfoList().size();
            } finally {
                db.close();
            }
        }));
    }
}
