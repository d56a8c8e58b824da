package app.ui.widgets;

import android.graphics.Typeface;

import com.bumptech.glide.d_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i_2;

/**
 * With type 0 the target must be a Chip. With any other type it must be an i_2.
 */
public final class FontCallbackAdapter extends d_2 {
    public final int type;
    public final Object target;
    public FontCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void w0(int reason) {
        switch (type) {
            case 0:
                return;
            default:
                // Nothing further happens when get() returns null.
                i_2 fontRequestCallback = (i_2)target;
                fontRequestCallback.e = true;
                h_2 callbackSuccessAdapter = (h_2)fontRequestCallback.f.get();
                if (callbackSuccessAdapter != null) {
                    callbackSuccessAdapter.a();
                }
        }
    }

    @Override
    public final void x0(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (type) {
            case 0:
                Chip chip = (Chip)target;
                ChipDrawable chipDrawable = chip.e;
                // The chip drawable's own text is used when it draws the text itself; otherwise
                // the view's text. Setting it again applies the loaded typeface.
                CharSequence text = chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText();
                chip.setText(text);
                // A new typeface can change the text width, so layout is requested as well as a
                // redraw.
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only fonts that resolve asynchronously mark e and notify. A synchronous result
                // needs neither.
                if (!fontResolvedSynchronously) {
                    i_2 fontRequestCallback = (i_2)target;
                    fontRequestCallback.e = true;
                    h_2 callbackSuccessAdapter = (h_2)fontRequestCallback.f.get();
                    if (callbackSuccessAdapter != null) {
                        callbackSuccessAdapter.a();
                    }
                }
        }
    }
}
