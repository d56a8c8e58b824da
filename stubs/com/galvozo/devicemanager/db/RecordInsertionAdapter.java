// Stands in for the device-manager module's insertion adapters: kind 7 base_device, kind 8 block_record.
package com.galvozo.devicemanager.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecordInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public RecordInsertionAdapter(Object dao, RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `base_device` (`address`,`name`,`random`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `block_record` (`address`,`block_time`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (kind) {
            case 7: {
                BaseDevice entity = (BaseDevice) value;
                BaseDeviceDeletionOrUpdateAdapter.bindText(statement, 1, entity.getAddress());
                BaseDeviceDeletionOrUpdateAdapter.bindText(statement, 2, entity.getName());
                if (entity.getRandom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getRandom());
                }
                return;
            }
            default: {
                BlockRecord entity = (BlockRecord) value;
                BaseDeviceDeletionOrUpdateAdapter.bindText(statement, 1, entity.getAddress());
                statement.bindLong(2, entity.getBlockTime());
                return;
            }
        }
    }
}
