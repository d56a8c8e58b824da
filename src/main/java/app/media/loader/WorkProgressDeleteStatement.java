/*
 * Builds Room shared delete statements for WorkProgress: kind 0 deletes the rows of one work spec
 * id bound at position 1, and any other kind deletes every row.
 */
package app.media.loader;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public WorkProgressDeleteStatement(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
