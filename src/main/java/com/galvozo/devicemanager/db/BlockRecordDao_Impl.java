/*
 * Implements BlockRecordDao on a RoomDatabase for the block_record table, whose rows hold an
 * address and a block time. The constructor builds the adapters and shared statements once, and
 * each write reuses them inside its own transaction. That transaction commits only if no exception
 * is thrown. updateBlockTime also reports how many rows it changed, and getBlockRecord reads at
 * most one row at once. Each method that touches the database first asserts that it is not inside
 * a suspending transaction.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.galvozo.devicemanager.db.BlockRecordDeletionOrUpdateAdapter;
import com.galvozo.devicemanager.db.BlockRecordQuery;

import androidx.room.util.CursorUtil;
import com.galvozo.devicemanager.db.RecordInsertionAdapter;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BlockRecordDao_Impl implements BlockRecordDao {
    public final RoomDatabase __db;

    public final RecordInsertionAdapter __insertionAdapterOfBlockRecord;

    public final BlockRecordDeletionOrUpdateAdapter __deletionAdapterOfBlockRecord;

    public final BlockRecordDeletionOrUpdateAdapter __updateAdapterOfBlockRecord;

    public final BlockRecordQuery __preparedStmtOfDeleteBlockRecord;

    public final BlockRecordQuery __preparedStmtOfDeleteAll;

    public final BlockRecordQuery __preparedStmtOfUpdateBlockTime;

    public BlockRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // One class backs both the deletion and update adapters, told apart only by 0 or 1.
        // BlockRecordQuery uses 0, 1 and 2 for the three shared statements.
        this.__insertionAdapterOfBlockRecord = new RecordInsertionAdapter(this, __db, 8);
        this.__deletionAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 0);
        this.__updateAdapterOfBlockRecord = new BlockRecordDeletionOrUpdateAdapter(__db, 1);
        this.__preparedStmtOfDeleteBlockRecord = new BlockRecordQuery(__db, 0);
        this.__preparedStmtOfDeleteAll = new BlockRecordQuery(__db, 1);
        this.__preparedStmtOfUpdateBlockTime = new BlockRecordQuery(__db, 2);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertBlockRecord(BlockRecord blockRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBlockRecord.insert(blockRecord);
            // This is reached only if insert did not throw, so endTransaction in finally commits;
            // otherwise the insert is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteBlockRecord(BlockRecord blockRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // This uses the same commit-or-roll-back pattern as insertBlockRecord, with the
            // deletion adapter doing the work.
            this.__deletionAdapterOfBlockRecord.handle(blockRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateBlockRecord(BlockRecord blockRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfBlockRecord.handle(blockRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteBlockRecord(String address) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is shared, so it is acquired here and released in finally. A null address
        // is bound as SQL NULL, not skipped.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBlockRecord.acquire();
        if (address == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, address);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBlockRecord.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // There is nothing to bind. The whole delete commits or rolls back as one unit.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int updateBlockTime(String address, long blockTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBlockTime.acquire();
        int _argIndex = 1;
        // The block time fills parameter 1 and the address fills parameter 2. Swapping this order
        // would bind the values to the wrong placeholders.
        _stmt.bindLong(_argIndex, blockTime);
        _argIndex = 2;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed. That number is returned only
            // if the transaction was marked successful, so an address with no stored row gives 0.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // The release runs after endTransaction and also on failure, so the shared statement
            // is never left held.
            this.__preparedStmtOfUpdateBlockTime.release(_stmt);
        }
    }

    @Override
    public BlockRecord getBlockRecord(String address) {
        String _sql = "SELECT * FROM block_record WHERE address = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (address == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, address);
        }
        this.__db.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor, and null means there is no cancellation
        // signal.
        Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name, so a missing column throws instead of reading
            // the wrong field.
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int _cursorIndexOfBlockTime = CursorUtil.getColumnIndexOrThrow(cursor, "block_time");
            BlockRecord _result = null;
            // Only the first row is mapped. With no match the method returns null, and any further
            // rows are ignored.
            if (cursor.moveToFirst()) {
                String _tmpAddress;
                if (cursor.isNull(_cursorIndexOfAddress))
                    _tmpAddress = null; else
                    _tmpAddress = cursor.getString(_cursorIndexOfAddress);
                final long _tmpBlockTime;
                // block_time goes into a primitive long, so it is read directly without the null
                // check that address gets.
                _tmpBlockTime = cursor.getLong(_cursorIndexOfBlockTime);
                _result = new BlockRecord(_tmpAddress, _tmpBlockTime);
            }
            return _result;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the query released on every
            // path.
            cursor.close();
            _statement.release();
        }
    }
}
