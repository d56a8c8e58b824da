/*
 * Edits the weekdays stored as a repeat-day byte. initViews decodes the "repeat_days" extra
 * through AlarmInfo into RepeatDay values and checks the matching boxes. Tapping the back icon
 * runs saveRepeatDays, which gathers the checked boxes, encodes them back into a byte, returns it
 * with RESULT_OK and closes the screen. System back presses go to a BackPressCallback registered
 * in initListeners.
 */
package com.alrino.audio.ui;

import android.content.Intent;

import app.ui.listener.BackPressCallback;

import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.base.BaseActivity;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

import app.model.RepeatDay;

import databinding.RepeatBinding;

public class RepeatActivity extends BaseActivity<RepeatBinding> {

    public static final int INITIAL_STATE = 0;


    @Override
    public final ViewBinding createBinding() {
        return RepeatBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to 0b01111111, the low seven bits set. Boxes are only
            // ever checked here, never cleared, so a day absent from the decoded list keeps its
            // state from the layout.
            for (RepeatDay repeatDay : AlarmInfo.convertByteToRepeatDays(
                    intent.getByteExtra("repeat_days",(byte) 0b01111111))) {
                switch (repeatDay) {
                    case MONDAY: binding.cbMonday.setChecked(true);break;
                    case TUESDAY: binding.cbTuesday.setChecked(true);break;
                    case WEDNESDAY: binding.cbWednesday.setChecked(true);break;
                    case THURSDAY: binding.cbThursday.setChecked(true);break;
                    case FRIDAY: binding.cbFriday.setChecked(true);break;
                    case SATURDAY: binding.cbSaturday.setChecked(true);break;
                    case SUNDAY: binding.cbSunday.setChecked(true);break;
                }
            }
        }
    }

    @Override
    public final void initData() {
        // The back icon saves and finishes rather than only closing, so leaving through it always
        // hands a result to the caller.
        binding.ivBack.setOnClickListener(view -> saveRepeatDays());
    }

    @Override
    public final void initListeners() {
        // Registers a callback on the back dispatcher with this activity as owner, so it is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6, true));
    }

    /**
     * The order of the checks fixes the list order, Monday first and Sunday last; with no box
     * checked the empty list is still encoded and returned.
     */
    public final void saveRepeatDays() {
        Intent intent = new Intent();
        ArrayList<RepeatDay> repeatDays = new ArrayList<>();
        if (binding.cbMonday.isChecked()) repeatDays.add(RepeatDay.MONDAY);
        if (binding.cbTuesday.isChecked()) repeatDays.add(RepeatDay.TUESDAY);
        if (binding.cbWednesday.isChecked()) repeatDays.add(RepeatDay.WEDNESDAY);
        if (binding.cbThursday.isChecked()) repeatDays.add(RepeatDay.THURSDAY);
        if (binding.cbFriday.isChecked()) repeatDays.add(RepeatDay.FRIDAY);
        if (binding.cbSaturday.isChecked()) repeatDays.add(RepeatDay.SATURDAY);
        if (binding.cbSunday.isChecked()) repeatDays.add(RepeatDay.SUNDAY);

        if (repeatDays.isEmpty()) {
            repeatDays.addAll(new ArrayList<>());
        }
        intent.putExtra("repeat_days", AlarmInfo.convertRepeatDaysToByte(repeatDays));
        // The result must be set before finish so the caller receives RESULT_OK along with the
        // encoded byte.
        setResult(RESULT_OK, intent);
        finish();
    }
}
