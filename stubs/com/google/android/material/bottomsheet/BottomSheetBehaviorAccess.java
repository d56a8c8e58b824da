// Stands in for outside access to BottomSheetBehavior's package-private view reference, drag helper and setStateInternal().
package com.google.android.material.bottomsheet;

import java.lang.ref.Reference;

public final class BottomSheetBehaviorAccess {
    public static Reference viewRef(BottomSheetBehavior behavior) {
        return behavior.viewRef;
    }

    /** True while the drag helper still moves the sheet. */
    public static boolean continueSettling(BottomSheetBehavior behavior) {
        return behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true);
    }

    public static void setStateInternal(BottomSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }
}
