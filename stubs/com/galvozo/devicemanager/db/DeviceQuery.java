// Stands in for the device-manager module's prepared statements of BaseDeviceDao_Impl: kind 0 deletes one address, 1 all rows.
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceQuery extends SharedSQLiteStatement {
    public final int kind;

    public DeviceQuery(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM base_device WHERE address = ?";
            default:
                return "DELETE FROM base_device";
        }
    }
}
