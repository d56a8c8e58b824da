/*
 * Passes font loading results to one of two receivers chosen by the type code. For a Chip it
 * reapplies the text once the font arrives and ignores failures. For a TextDrawableHelper it marks
 * the cached text width stale and tells the helper's delegate the size changed, treating a failure
 * like an asynchronous success so the text is remeasured either way.
 */
package app.ui.widgets;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipDrawableAccess;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelperAccess;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * With type 0 the target must be a Chip. With any other type it must be a TextDrawableHelper.
 */
public final class FontCallbackAdapter extends TextAppearanceFontCallback {
    public final int type;
    /**
     * Cast on each callback, so a target that does not match type throws ClassCastException then,
     * not at construction.
     */
    public final Object target;
    public FontCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (type) {
            case 0:
                return;
            default:
                TextDrawableHelper fontRequestCallback = (TextDrawableHelper)target;
                fontRequestCallback.setTextWidthDirty(true);
                // get() may return null, and then only the width flag is set.
                TextDrawableHelper.TextDrawableDelegate callbackSuccessAdapter = TextDrawableHelperAccess.delegate(fontRequestCallback).get();
                if (callbackSuccessAdapter != null) {
                    callbackSuccessAdapter.onTextSizeChange();
                }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (type) {
            case 0:
                Chip chip = (Chip)target;
                ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                // Takes the drawable's text when the drawable draws text itself, else the Chip's
                // own; setting it again applies the new typeface, and requestLayout and invalidate
                // remeasure and redraw.
                CharSequence text = ChipDrawableAccess.shouldDrawText(chipDrawable) ? chipDrawable.getText() : chip.getText();
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only fonts that resolve asynchronously mark the width dirty and notify. A synchronous result
                // needs neither.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper fontRequestCallback = (TextDrawableHelper)target;
                    fontRequestCallback.setTextWidthDirty(true);
                    TextDrawableHelper.TextDrawableDelegate callbackSuccessAdapter = TextDrawableHelperAccess.delegate(fontRequestCallback).get();
                    if (callbackSuccessAdapter != null) {
                        callbackSuccessAdapter.onTextSizeChange();
                    }
                }
        }
    }
}
