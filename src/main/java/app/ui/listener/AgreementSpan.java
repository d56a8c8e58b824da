/*
 * Makes a clickable text span whose action code picks what a click does: code 0 calls c_2.M and
 * any other code calls c_2.L, each with the context of the clicked view.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.c_2;

public final class AgreementSpan extends ClickableSpan {

    public final int action;

    public AgreementSpan(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        int value = action;
        Context context = widget.getContext();
        switch (value) {
            case 0: {
                c_2.M(context);
            }
            return;
            default:
                c_2.L(context);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        int value = action;
        TextPaint paint = ds;
        // Both branches do the same thing: they keep the default ClickableSpan styling but turn
        // off the underline, so the action code has no effect on drawing.
        switch (value) {
            case 0: {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
            }
            break;
            default: {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
            }
        }
    }
}
