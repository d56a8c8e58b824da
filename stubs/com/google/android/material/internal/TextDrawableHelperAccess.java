// Stands in for outside access to TextDrawableHelper's private delegate reference (read by field name).
package com.google.android.material.internal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class TextDrawableHelperAccess {
    public static WeakReference<TextDrawableHelper.TextDrawableDelegate> delegate(TextDrawableHelper helper) {
        try {
            Field field = TextDrawableHelper.class.getDeclaredField("delegate");
            field.setAccessible(true);
            return (WeakReference<TextDrawableHelper.TextDrawableDelegate>) field.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
