// Stands in for the device-manager module's DAO of block_record, implemented by BlockRecordDao_Impl.
package com.galvozo.devicemanager.db;

public interface BlockRecordDao {
    BlockRecord getBlockRecord(String address);

    void insertBlockRecord(BlockRecord blockRecord);

    void updateBlockRecord(BlockRecord blockRecord);

    void deleteBlockRecord(BlockRecord blockRecord);

    void deleteBlockRecord(String address);

    void deleteAll();

    int updateBlockTime(String address, long blockTime);
}
