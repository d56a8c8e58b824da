package storage;

import androidx.room.Room;

import com.alrino.audio.database.AppDatabase;
import com.alrino.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;

/**
 * Writes one custom EQ of a device to the database, or removes it when no gains are given.
 */
public final class EqSaveRunnable implements Runnable {
    /** Runs the EQ database jobs one at a time, so an EQ is read back only after it is written. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final String mac;
    public final int index;
    public final String name;
    public final int[] freqs;
    public final int[] gains;

    public EqSaveRunnable(String mac, int index, String name, int[] freqs, int[] gains) {
        this.mac = mac;
        this.index = index;
        this.name = name;
        this.freqs = freqs;
        this.gains = gains;
    }

    /**
     * Leaves gains null, so run removes the EQ at this device and index instead of writing one.
     */
    public EqSaveRunnable(String mac, int index) {
        this(mac, index, null, null, null);
    }

    /**
     * Opens its own database handle and closes it at the end, so each job on EXECUTOR stands
     * alone.
     */
    @Override
    public void run() {
        // StringUtils.appContext must already be set, since Room needs a non-null context.
        AppDatabase database = Room.databaseBuilder(StringUtils.appContext, AppDatabase.class, "app_database").build();
        EqInfoEntity entity = new EqInfoEntity();
        entity.setDeviceTag(mac);
        entity.setCustomIndex(index);
        // In this branch the entity carries only deviceTag and customIndex, which is all the
        // removal is given.
        if (gains == null) {
            database.eqInfoDao().removeEqInfo(entity);
        } else {
            entity.setName(name);
            entity.setCustom(true);
            // freqs must be non-null whenever gains is, or toList throws NullPointerException.
            // Values are copied element by element, e.g. {31, 62} becomes [31, 62].
            entity.setFreq(toList(freqs));
            entity.setGain(toList(gains));
            // The row of the same device and index is replaced.
            database.eqInfoDao().addEqInfo(entity);
        }
        database.close();
    }

    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
