/*
 * Runnable that applies one block-record write through the ABBlockDb's DAO. Op 0 updates the
 * stored time for an address, and any other op inserts a new BlockRecord with that address and
 * time.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.db.BlockRecord;

public final class BlockDbTask implements Runnable {
    public final int op;
    public final ABBlockDb db;
    public final String address;
    public final long time;

    public BlockDbTask(ABBlockDb db, String address, long time, int op) {
        this.op = op;
        this.db = db;
        this.address = address;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (op) {
            case 0: db.getBlockRecordDao().updateBlockTime(address, time); break;
            default: db.getBlockRecordDao().insertBlockRecord(new BlockRecord(address, time)); break;
        }
    }
}
