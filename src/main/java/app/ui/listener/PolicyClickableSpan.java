/*
 * Clickable policy link text. A click passes the clicked view's context to one of two helper calls
 * chosen by kind, and drawing keeps the superclass link style before turning the underline off.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 协议链接文本点击 Span (多用途)
 * <p>kind 区分点击后打开的页面, 文本不显示下划线</p>
 */
public final class PolicyClickableSpan extends ClickableSpan {
    public final int kind;

    public PolicyClickableSpan(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.L(v.getContext());
                return;
            // Any kind other than 0 takes this branch.
            default:
                com.bumptech.glide.c_2.M(v.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0:

                // super runs first so the standard link colour is applied before the underline it
                // also sets is switched off.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            default:

                super.updateDrawState(ds);
                ds.setUnderlineText(false);
        }
    }
}
