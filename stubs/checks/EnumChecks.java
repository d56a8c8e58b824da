// Stands in for R8's helpers for WorkManager's WorkInfo.State when unboxed to an int (ordinal + 1).
package checks;

import androidx.work.WorkInfo;

public final class EnumChecks {
    public static void checkEnumValue(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }

    public static String describe(int value) {
        return value == 0 ? "null" : WorkInfo.State.values()[value - 1].name();
    }
}
