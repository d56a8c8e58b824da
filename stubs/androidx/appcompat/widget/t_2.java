// Stands in for Material's package-private datepicker.CalendarItemStyle: the insets, colours and stroke of one calendar item style.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

public final class t_2 {
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private t_2(Rect insets, ColorStateList textColor, ColorStateList backgroundColor, ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public static t_2 b(Context context, int itemStyle) {
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray attributes = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        Rect insets = new Rect(attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        // Unlike Material's CalendarItemStyle.create, which also builds the item's shape from
        // itemShapeAppearance and its overlay, this stub keeps no shape: only the insets, three
        // colour lists and the stroke width.
        t_2 style = new t_2(insets,
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor),
                attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        attributes.recycle();
        return style;
    }
}
