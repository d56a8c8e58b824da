/*
 * Gathers the views of the alarm list screen so that code can reach them as fields. The screen has
 * three fixed alarm slots, each with its own card, layout, swipe layout, switch, delete icon, date
 * and time, plus the empty-state picture and text and the add and back controls.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * View binding of activity_alarm_setting: holds the views passed to it.
 */
public final class AlarmSettingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * The numbers 1 to 3 tie each field to one slot, and there is no list. Code that addresses
     * slot n must pick the field with that number, and a fourth alarm would need new fields and
     * new constructor parameters.
     */
    public final ConstraintLayout clAlarm1;
    public final ConstraintLayout clAlarm2;
    public final ConstraintLayout clAlarm3;
    public final CardView cvAlarm1;
    public final CardView cvAlarm2;
    public final CardView cvAlarm3;
    public final ImageView ivAlarmEmpty;
    public final ImageView ivBack;
    public final ImageView ivDeleteAlarm1;
    public final ImageView ivDeleteAlarm2;
    public final ImageView ivDeleteAlarm3;
    public final SwipeRevealLayout slAlarm1;
    public final SwipeRevealLayout slAlarm2;
    public final SwipeRevealLayout slAlarm3;
    public final Switch stAlarm1;
    public final Switch stAlarm2;
    public final Switch stAlarm3;
    public final TextView tvAddAlarm;
    public final TextView tvAlarm1Date;
    public final TextView tvAlarm1Time;
    public final TextView tvAlarm2Date;
    public final TextView tvAlarm2Time;
    public final TextView tvAlarm3Date;
    public final TextView tvAlarm3Time;
    /**
     * The empty text and ivAlarmEmpty sit apart from the slots, so showing or hiding the empty
     * state is left to the caller.
     */
    public final TextView tvAlarmEmpty;

    /**
     * After the root, the parameters follow the field names in alphabetical order. Many
     * neighbouring parameters share a type, so swapped arguments still compile and bind the wrong
     * view. Each argument is stored as given, with no null check.
     */
    public AlarmSettingBinding(ConstraintLayout rootView, ConstraintLayout clAlarm1, ConstraintLayout clAlarm2, ConstraintLayout clAlarm3, CardView cvAlarm1, CardView cvAlarm2, CardView cvAlarm3, ImageView ivAlarmEmpty, ImageView ivBack, ImageView ivDeleteAlarm1, ImageView ivDeleteAlarm2, ImageView ivDeleteAlarm3, SwipeRevealLayout slAlarm1, SwipeRevealLayout slAlarm2, SwipeRevealLayout slAlarm3, Switch stAlarm1, Switch stAlarm2, Switch stAlarm3, TextView tvAddAlarm, TextView tvAlarm1Date, TextView tvAlarm1Time, TextView tvAlarm2Date, TextView tvAlarm2Time, TextView tvAlarm3Date, TextView tvAlarm3Time, TextView tvAlarmEmpty) {
        this.rootView = rootView;
        this.clAlarm1 = clAlarm1;
        this.clAlarm2 = clAlarm2;
        this.clAlarm3 = clAlarm3;
        this.cvAlarm1 = cvAlarm1;
        this.cvAlarm2 = cvAlarm2;
        this.cvAlarm3 = cvAlarm3;
        this.ivAlarmEmpty = ivAlarmEmpty;
        this.ivBack = ivBack;
        this.ivDeleteAlarm1 = ivDeleteAlarm1;
        this.ivDeleteAlarm2 = ivDeleteAlarm2;
        this.ivDeleteAlarm3 = ivDeleteAlarm3;
        this.slAlarm1 = slAlarm1;
        this.slAlarm2 = slAlarm2;
        this.slAlarm3 = slAlarm3;
        this.stAlarm1 = stAlarm1;
        this.stAlarm2 = stAlarm2;
        this.stAlarm3 = stAlarm3;
        this.tvAddAlarm = tvAddAlarm;
        this.tvAlarm1Date = tvAlarm1Date;
        this.tvAlarm1Time = tvAlarm1Time;
        this.tvAlarm2Date = tvAlarm2Date;
        this.tvAlarm2Time = tvAlarm2Time;
        this.tvAlarm3Date = tvAlarm3Date;
        this.tvAlarm3Time = tvAlarm3Time;
        this.tvAlarmEmpty = tvAlarmEmpty;
    }

    /**
     * Returns the first constructor argument, which users of ViewBinding treat as the whole
     * layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
