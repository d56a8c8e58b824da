// Stands in for com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (AndroidPicker WheelPicker, not served by the registry here).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** Hour, minute and second wheels; time modes 0 and 2 hide the second wheel. */
public class TimeWheelLayout extends BaseWheelLayout {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private TimeFormatter timeFormatter;
    private int startHour;
    private int endHour = 23;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        minuteWheel = addWheel();
        secondWheel = addWheel();
        fill(TimeEntity.target(0, 0, 0));
    }

    /**
     * Modes 2 and 3 hide the seconds in this stub but still list hours 0 to 23, with no
     * morning/afternoon wheel. The library's 12-hour modes show 12-hour hours with such a wheel.
     */
    public void setTimeMode(int timeMode) {
        secondWheel.setVisibility(timeMode == 1 || timeMode == 3 ? View.VISIBLE : View.GONE);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        timeFormatter = formatter;
        fill(TimeEntity.target(getSelectedHour(), getSelectedMinute(), getSelectedSecond()));
    }

    /**
     * Only the hours follow the range in this stub, and minutes and seconds always run 0 to 59.
     * The library also trims minutes and seconds at the first and last hour of the range.
     */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        startHour = startValue.hour;
        endHour = endValue.hour;
        fill(defaultValue);
    }

    private void fill(TimeEntity selected) {
        List<String> hours = new ArrayList<>();
        for (int hour = startHour; hour <= endHour; hour++) {
            hours.add(timeFormatter == null ? String.valueOf(hour) : timeFormatter.formatHour(hour));
        }
        List<String> minutes = new ArrayList<>();
        List<String> seconds = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(timeFormatter == null ? String.valueOf(i) : timeFormatter.formatMinute(i));
            seconds.add(timeFormatter == null ? String.valueOf(i) : timeFormatter.formatSecond(i));
        }
        hourWheel.setData(hours);
        minuteWheel.setData(minutes);
        secondWheel.setData(seconds);
        hourWheel.setDefaultPosition(selected.hour - startHour);
        minuteWheel.setDefaultPosition(selected.minute);
        secondWheel.setDefaultPosition(selected.second);
    }

    public int getSelectedHour() {
        return startHour + hourWheel.getCurrentPosition();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentPosition();
    }

    public int getSelectedSecond() {
        return secondWheel.getCurrentPosition();
    }
}
