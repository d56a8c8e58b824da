package app.task;

import androidx.room.Room;

import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.EqInfoEntity;

import app.device.EqInfoListener;
import util.StringUtils;

/**
 * Reads one saved custom EQ of a device from the database on the calling thread; the callback
 * gets the entry, or onReset when there is none.
 */
public final class EqFetchTask implements Runnable {
    public final String mac;
    public final int index;
    public final EqInfoListener callback;
    public final int kind;

    public EqFetchTask(String mac, int index, EqInfoListener callback, int kind) {
        this.mac = mac;
        this.index = index;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Opens a new database for each run and closes it after one query; Room refuses
        // main-thread queries by default, so run this off the main thread.
        AppDatabase database = Room.databaseBuilder(StringUtils.appContext, AppDatabase.class, "app_database").build();
        EqInfoEntity entity = database.eqInfoDao().getEqInfo(mac, index);
        // Closed before the callback, which is handed only the entity.
        database.close();
        if (entity != null) {
            callback.onEqInfoUpdated(entity);
        } else {
            callback.onReset();
        }
    }
}
