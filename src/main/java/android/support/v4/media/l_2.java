/*
 * Holds eight loosely typed slots that are filled by one of two constructors. The view constructor
 * makes it a view binding for a layout with a start-time wheel, separators, gap views and a tip
 * view, and getRoot casts slot a back to the ConstraintLayout. The Context constructor instead
 * fills the same slots from MaterialCalendar style attributes plus a Paint for the range fill.
 * What each slot means therefore depends on which constructor ran.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.t_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialResources;

public final class l_2 implements androidx.viewbinding.ViewBinding {
  public Object a;
  public Object g;
  public Object b;
  public Object c;
  public Object d;
  public Object e;
  public Object f;
  public Object h;

  public l_2(ConstraintLayout rootView, TimeWheelLayout startTimeWheelLayout, TextView startTimeSeparatorView, TextView endTimeSeparatorView, View startTimeGapView, View endTimeGapView, View maxTimeTipView, View decorView) {
    this.a = rootView;
    this.b = startTimeWheelLayout;
    this.c = startTimeSeparatorView;
    this.d = endTimeSeparatorView;
    this.e = startTimeGapView;
    this.f = endTimeGapView;
    this.g = maxTimeTipView;
    this.h = decorView;
  }

  /**
   * Expects slot a to hold the root ConstraintLayout that the view constructor stores.
   */
  @Override
  public final View getRoot() {
    return (ConstraintLayout) a;
  }

    /**
     * Each style resource id read from the array is passed with the context to t_2.b, and the
     * result is stored: day styles go to a, g, b and c, year styles to d, e and f.
     */
    public l_2(Context context) {
        // Indexes are positions in Material's MaterialCalendar styleable; a missing resource id
        // defaults to 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(com.bumptech.glide.c_2.Y(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
        this.a = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayStyle, 0));
        this.g = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.b = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.c = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The range fill colour is read while the array is still open; only its default colour
        // reaches the Paint in h.
        ColorStateList colorStateList = MaterialResources.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendar_rangeFillColor);
        this.d = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle, 0));
        this.e = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.f = t_2.b(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.h = paint;
        // Assumes the range fill colour resolved to a color list; a null would throw here.
        paint.setColor(colorStateList.getDefaultColor());
        // Recycling has to come after every read, because a TypedArray may not be used once it is
        // returned.
        obtainStyledAttributes.recycle();
    }
}
