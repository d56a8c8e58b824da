// Stands in for the device-manager module's block_record delete (kind 0) and update (kind 1) adapters.
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BlockRecordDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BlockRecord> {
    public final int kind;

    public BlockRecordDeletionOrUpdateAdapter(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `block_record` WHERE `address` = ?";
            default:
                return "UPDATE OR ABORT `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BlockRecord entity) {
        BaseDeviceDeletionOrUpdateAdapter.bindText(statement, 1, entity.getAddress());
        if (kind == 0) {
            return;
        }
        statement.bindLong(2, entity.getBlockTime());
        BaseDeviceDeletionOrUpdateAdapter.bindText(statement, 3, entity.getAddress());
    }
}
