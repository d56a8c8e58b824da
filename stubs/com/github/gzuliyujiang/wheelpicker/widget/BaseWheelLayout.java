// Stands in for com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout (AndroidPicker WheelPicker, not served by the registry here).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of wheels that share one look: the style setters apply to every wheel of the row. The
 * wheels are platform NumberPickers, which always show three rows with a plain selection band, so
 * the visible row count, bold text and the band's shape have nothing to set.
 */
public abstract class BaseWheelLayout extends LinearLayout {

    protected final List<WheelView> wheels = new ArrayList<>();
    private boolean indicatorEnabled = true;
    private int curtainColor;
    private int textColor;
    private float textSize;

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected final WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheels.add(wheel);
        applyStyle(wheel);
        return wheel;
    }

    private void applyStyle(WheelView wheel) {
        // Below API 29 this stub applies no style at all; the library's own drawn wheel is styled
        // on every level.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setSelectionDividerHeight(indicatorEnabled ? 1 : 0);
            if (textColor != 0) {
                wheel.setTextColor(textColor);
            }
            if (textSize > 0) {
                wheel.setTextSize(textSize);
            }
        }
    }

    private void applyStyle() {
        for (WheelView wheel : wheels) {
            applyStyle(wheel);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        applyStyle();
    }

    public void setCurtainEnabled(boolean enabled) {
        setBackgroundColor(enabled ? curtainColor : 0);
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainRadius(float radius) {
    }

    public void setCurtainCorner(int corner) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setVerticalFadingEdgeEnabled(enabled);
        }
    }

    public void setVisibleItemCount(int count) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    public void setSelectedTextColor(int color) {
        // This also recolors unselected text, unlike the library, which keeps the two colors
        // apart.
        setTextColor(color);
    }

    public void setTextColor(int color) {
        textColor = color;
        applyStyle();
    }

    public void setSelectedTextSize(float size) {
        setTextSize(size);
    }

    public void setTextSize(float size) {
        textSize = size;
        applyStyle();
    }
}
