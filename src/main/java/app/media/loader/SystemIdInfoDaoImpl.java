package app.media.loader;

import android.database.Cursor;

import androidx.room.c0_2;
import androidx.room.g0_2;
import androidx.room.y_2;
import androidx.work.impl.model.SystemIdInfo;

import checks.Preconditions;

public final class SystemIdInfoDaoImpl implements SystemIdInfoDao {

    public final y_2 database;
    public final SystemIdInfoInsertAdapter insertAdapter;
    public final g0_2 deleteByWorkSpecStatement;
    public final g0_2 deleteAllStatement;

    /**
     * Kind 1 uses SystemIdInfo statements and adapter kind 2. Any other value uses the
     * WorkProgress delete statements and adapter kind 4.
     */
    public SystemIdInfoDaoImpl(y_2 database, int kind) {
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

    public final SystemIdInfo findSystemIdInfo(SystemIdInfoKey id) {
        Preconditions.checkNotNullParameter(id, "id");
        // Two bind arguments, indexed from 1: work spec id, then generation.
        c0_2 query = c0_2.o(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            query.B(1);
        } else {
            query.n(1, workSpecId);
        }
        query.O(2, id.generation);
        y_2 db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = com.bumptech.glide.c_2.S(db, query);
        SystemIdInfo info;
        try {
            // A missing column throws before any row is read, and the finally block still closes
            // the cursor.
            int workSpecIdColumn = CursorColumns.indexOrThrow(cursor, "work_spec_id");
            int generationColumn = CursorColumns.indexOrThrow(cursor, "generation");
            int systemIdColumn = CursorColumns.indexOrThrow(cursor, "system_id");
            info = null;
            // Only the first row is read. No match returns null.
            if (cursor.moveToFirst()) {
                // A stored NULL work_spec_id stays null.
                String storedWorkSpecId = !cursor.isNull(workSpecIdColumn) ? cursor.getString(workSpecIdColumn) : null;
                int generation = cursor.getInt(generationColumn);
                int systemId = cursor.getInt(systemIdColumn);
                info = new SystemIdInfo(storedWorkSpecId, generation, systemId);
            }
        } finally {
            cursor.close();
            query.s();
        }
        return info;
    }
}
