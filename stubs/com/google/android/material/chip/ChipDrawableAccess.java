// Stands in for outside access to ChipDrawable's package-private shouldDrawText().
package com.google.android.material.chip;

public final class ChipDrawableAccess {
    public static boolean shouldDrawText(ChipDrawable drawable) {
        return drawable.shouldDrawText();
    }
}
