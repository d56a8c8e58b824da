// Stands in for WorkManager's generated insertion adapters (SystemIdInfoDao_Impl, WorkProgressDao_Impl), picked by kind.
package app.media.loader;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkProgress;

public final class SystemIdInfoInsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object owner;
    public final int kind;

    /** Kind 2 inserts SystemIdInfo rows, kind 4 WorkProgress rows. */
    public SystemIdInfoInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            default:
                throw new IllegalStateException("No insert for kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 2) {
            SystemIdInfo info = (SystemIdInfo) entity;
            if (info.workSpecId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, info.workSpecId);
            }
            statement.bindLong(2, info.getGeneration());
            statement.bindLong(3, info.systemId);
            return;
        }
        WorkProgress progress = (WorkProgress) entity;
        statement.bindString(1, progress.getWorkSpecId());
        byte[] bytes = Data.toByteArrayInternal(progress.getProgress());
        if (bytes == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, bytes);
        }
    }
}
