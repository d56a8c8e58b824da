// Stands in for com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout (AndroidPicker WheelPicker, not served by the registry here).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels, each followed by its label; the day wheel follows the month. The layout's
 * {@code dateMode="monthDay"} leaves the year wheel and its label out.
 */
public class DateWheelLayout extends BaseWheelLayout {

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private int startYear = 1900;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheel = addWheel();
        TextView yearLabel = addLabel("/");
        monthWheel = addWheel();
        monthLabel = addLabel("/");
        dayWheel = addWheel();
        dayLabel = addLabel("");
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        monthWheel.setData(months);
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(startYear, 1, 1), today, today);
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays(getSelectedDay()));
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays(getSelectedDay()));
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.DateWheelLayout);
        if (styled.getInt(R.styleable.DateWheelLayout_dateMode, 0) == 1) {
            yearWheel.setVisibility(GONE);
            yearLabel.setVisibility(GONE);
        }
        styled.recycle();
    }

    private TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        addView(label);
        return label;
    }

    /**
     * Only the years follow the range in this stub. The month wheel always keeps 1 to 12, and the
     * days always fill the whole month. The library's DateWheelLayout also trims months and days
     * in the first and last year of the range.
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        startYear = startValue.year;
        List<Integer> years = new ArrayList<>();
        for (int year = startValue.year; year <= endValue.year; year++) {
            years.add(year);
        }
        yearWheel.setData(years);
        yearWheel.setDefaultPosition(defaultValue.year - startYear);
        monthWheel.setDefaultPosition(defaultValue.month - 1);
        fillDays(defaultValue.day);
    }

    private void fillDays(int selectedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            days.add(day);
        }
        dayWheel.setData(days);
        dayWheel.setDefaultPosition(Math.min(selectedDay, dayCount) - 1);
    }

    public WheelView getMonthWheelView() {
        return monthWheel;
    }

    public WheelView getDayWheelView() {
        return dayWheel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public TextView getDayLabelView() {
        return dayLabel;
    }

    public int getSelectedYear() {
        return startYear + yearWheel.getCurrentPosition();
    }

    public int getSelectedMonth() {
        return monthWheel.getCurrentPosition() + 1;
    }

    public int getSelectedDay() {
        return dayWheel.getCurrentPosition() + 1;
    }
}
