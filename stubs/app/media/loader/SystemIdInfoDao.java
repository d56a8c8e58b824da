// Stands in for WorkManager's SystemIdInfoDao, of which this piece of its implementation keeps only the lookup.
package app.media.loader;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;

public interface SystemIdInfoDao {
    SystemIdInfo findSystemIdInfo(WorkGenerationalId id);
}
