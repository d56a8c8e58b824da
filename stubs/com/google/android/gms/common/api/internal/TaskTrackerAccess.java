// Stands in for outside access to zaad's package-private zad(), which keeps a call's task until the task completes.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskTrackerAccess {
    public static void track(zaad tracker, TaskCompletionSource taskSource, boolean flag) {
        tracker.zad(taskSource, flag);
    }
}
