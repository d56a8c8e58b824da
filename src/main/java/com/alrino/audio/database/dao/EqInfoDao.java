/*
 * Declares lookup by device tag and custom index, per-tag listing, insertion, removal and tag-wide
 * deletion of `EqInfoEntity` rows.
 */
package com.alrino.audio.database.dao;

import com.alrino.audio.database.entity.EqInfoEntity;

import java.util.List;

public interface EqInfoDao {
    EqInfoEntity getEqInfo(String deviceTag, int customIndex);

    List<EqInfoEntity> getEqInfoList(String deviceTag);

    void addEqInfo(EqInfoEntity eqInfo);

    void removeEqInfo(EqInfoEntity eqInfo);

    void deleteByMac(String deviceTag);
}
