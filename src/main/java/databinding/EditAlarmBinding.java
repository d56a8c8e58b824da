/*
 * Holds the root of activity_edit_alarm and nine child views: two ConstraintLayouts, two
 * ImageViews, a TimeWheelLayout from the wheelpicker library, three TextViews and a plain View.
 * All of them are passed in, and none is created here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/**
 * View binding of activity_edit_alarm: holds the views passed to it.
 */
public final class EditAlarmBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clAlarmRing;
    public final ConstraintLayout clRepeatDays;
    public final ImageView ivBack;
    public final ImageView ivDeleteAlarm;
    public final TimeWheelLayout timePicker;
    public final TextView tvCurrentAlarmRing;
    public final TextView tvCurrentRepeatDays;
    public final TextView tvSaveAlarm;
    /**
     * viewBg is held as a plain View, so only View methods are reachable through it without a
     * cast.
     */
    public final View viewBg;

    /**
     * Parameters follow alphabetical order of field name; tvCurrentAlarmRing, tvCurrentRepeatDays
     * and tvSaveAlarm share a type, so swapping them still compiles.
     */
    public EditAlarmBinding(ConstraintLayout rootView, ConstraintLayout clAlarmRing, ConstraintLayout clRepeatDays, ImageView ivBack, ImageView ivDeleteAlarm, TimeWheelLayout timePicker, TextView tvCurrentAlarmRing, TextView tvCurrentRepeatDays, TextView tvSaveAlarm, View viewBg) {
        this.rootView = rootView;
        this.clAlarmRing = clAlarmRing;
        this.clRepeatDays = clRepeatDays;
        this.ivBack = ivBack;
        this.ivDeleteAlarm = ivDeleteAlarm;
        this.timePicker = timePicker;
        this.tvCurrentAlarmRing = tvCurrentAlarmRing;
        this.tvCurrentRepeatDays = tvCurrentRepeatDays;
        this.tvSaveAlarm = tvSaveAlarm;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
