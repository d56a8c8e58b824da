// Stands in for WorkManager's generated SystemIdInfo delete statements (SystemIdInfoDao_Impl), picked by kind.
package app.media.loader;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoStatement extends SharedSQLiteStatement {
    public final Object owner;
    public final int kind;

    public SystemIdInfoStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 0 deletes one generation of a work spec's row, any other kind all of its rows. */
    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
