/*
 * Callback pair for receiving updated EQ data and for being told the EQ was reset.
 */
package app.device;

import com.alrino.audio.database.entity.EqInfoEntity;

/** EQ 数据相关回调。 */
public interface EqInfoListener {
    void onEqInfoUpdated(EqInfoEntity data);
    void onReset();
}
