/*
 * Queries WorkManager's SystemIdInfo table through Room and builds the statements the DAO uses.
 * The constructor picks one of two statement sets by kind, and findSystemIdInfo runs a
 * parameterized SELECT for one work id and generation, then turns the first row into a
 * SystemIdInfo.
 */
package app.media.loader;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfoDaoImpl implements SystemIdInfoDao {

    public final RoomDatabase database;
    public final SystemIdInfoInsertAdapter insertAdapter;
    public final SharedSQLiteStatement deleteByWorkSpecStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only kind 1 builds SystemIdInfo statements with adapter code 2. Any other kind fills these
     * same fields with WorkProgress delete statements and adapter code 4, whatever the field names
     * suggest.
     */
    public SystemIdInfoDaoImpl(RoomDatabase database, int kind) {
        if (kind != 1) {
            this.database = database;
            this.insertAdapter = new SystemIdInfoInsertAdapter(this, database, 4);
            this.deleteByWorkSpecStatement = new WorkProgressDeleteStatement(database, 0);
            this.deleteAllStatement = new WorkProgressDeleteStatement(database, 1);
            return;
        }
        this.database = database;
        this.insertAdapter = new SystemIdInfoInsertAdapter(this, database, 2);
        this.deleteByWorkSpecStatement = new SystemIdInfoStatement(this, database, 0);
        this.deleteAllStatement = new SystemIdInfoStatement(this, database, 1);
    }

    public final SystemIdInfo findSystemIdInfo(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String workSpecId = id.getWorkSpecId();
        // A null id binds SQL NULL, and work_spec_id = NULL matches no row, so the result is then
        // null.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        query.bindLong(2, id.getGeneration());
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = com.bumptech.glide.c_2.S(db, query);
        SystemIdInfo info;
        try {
            int workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int generationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
            int systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            info = null;
            // Only the first row is read, and no row gives null. The cursor and the query are
            // released in finally, also when a column lookup throws.
            if (cursor.moveToFirst()) {
                String storedWorkSpecId = !cursor.isNull(workSpecIdColumn) ? cursor.getString(workSpecIdColumn) : null;
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                info = new SystemIdInfo(storedWorkSpecId, generation, systemId);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }
}
