// Stands in for R8's hashCode helper for WorkManager's WorkInfo.State when unboxed to an int (ordinal + 1).
package layout;

import androidx.work.WorkInfo;

public final class BlockLayoutData {
    public static int hashOf(int value) {
        return WorkInfo.State.values()[value - 1].hashCode();
    }
}
