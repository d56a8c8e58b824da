// Stands in for the device-manager module's prepared statements of BlockRecordDao_Impl: kind 0 deletes one address, 1 all rows, 2 sets block_time.
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BlockRecordQuery extends SharedSQLiteStatement {
    public final int kind;

    public BlockRecordQuery(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM block_record WHERE address = ?";
            case 1:
                return "DELETE FROM block_record";
            default:
                // Placeholder 1 is block_time and 2 the address, as updateBlockTime binds them.
                return "UPDATE block_record SET block_time = ? WHERE address = ?";
        }
    }
}
