/*
 * A clickable text span whose mode selects the click action: mode 0 calls c_2.L with the widget's
 * context, and any other mode calls c_2.M. Both modes draw the span without an underline.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.c_2;

/**
 * 可点击的文本跨度
 */
public final class ClickableLinkSpan extends ClickableSpan {

    /**
     * 切换类型
     */
    private final int TAB_USER_PRIVACY = 0;

    private final int mode;

    /**
     * 构造函数
     */
    public ClickableLinkSpan(int mode) {
        this.mode = mode;
    }

    /**
     * 处理点击事件
     */
    @Override
    public final void onClick(View widget) {
        switch (mode) {
            case TAB_USER_PRIVACY:
                c_2.L(widget.getContext());
                break;
            default:
                c_2.M(widget.getContext());
                break;
        }
    }

    /**
     * 更新绘制状态
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (mode) {
            case TAB_USER_PRIVACY:
                // Because super is not called, the default link colour and underline of
                // ClickableSpan are skipped; only the underline is set, to off, in both modes.
                ds.setUnderlineText(false);
                break;
            default:
                ds.setUnderlineText(false);
                break;
        }
    }
}
