/*
 * A text span that applies one Typeface both when text is measured and when it is drawn. Setting
 * it in both places keeps the measured width in line with the drawn glyphs, so line breaks match
 * the font.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 自定义字体跨度
 */
public final class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    /**
     * 构造函数
     */
    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * 更新文本绘制状态
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    /**
     * 更新测量状态
     */
    @Override
    public final void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
    }
}
