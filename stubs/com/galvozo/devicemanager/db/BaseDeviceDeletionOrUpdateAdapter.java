// Stands in for the device-manager module's base_device delete (kind 0) and update (kind 1) adapters.
package com.galvozo.devicemanager.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BaseDeviceDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<BaseDevice> {
    public final int kind;

    public BaseDeviceDeletionOrUpdateAdapter(BaseDeviceDao_Impl dao, RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `base_device` WHERE `address` = ?";
            default:
                return "UPDATE OR ABORT `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BaseDevice entity) {
        if (kind == 0) {
            bindText(statement, 1, entity.getAddress());
            return;
        }
        bindText(statement, 1, entity.getAddress());
        bindText(statement, 2, entity.getName());
        if (entity.getRandom() == null) {
            statement.bindNull(3);
        } else {
            statement.bindBlob(3, entity.getRandom());
        }
        bindText(statement, 4, entity.getAddress());
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
