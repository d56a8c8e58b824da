/*
 * Lets the user set an alarm's time, repeat days and ring, either for an AlarmInfo passed in the
 * intent or for a new alarm when none is given. createBinding builds the binding. initData gets
 * the DeviceController and registers two activity-result launchers whose results come back through
 * EditAlarmResultCallback. initListeners attaches EditAlarmClickListener to the back, repeat-days,
 * ring, save and delete views, and initViews fills in the screen. showRepeatDays and showAlarmRing
 * write the current selections into text views and are public, so they can be called again to
 * redraw those texts.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.base.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import databinding.EditAlarmBinding;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.EditAlarmClickListener;
import app.ui.listener.EditAlarmLayoutRunnable;
import app.ui.listener.EditAlarmResultCallback;

import app.media.MediaActionCallback;

import app.model.AlarmRing;
import app.model.RepeatDay;

import androidx.lifecycle.ViewModelProvider;

import util.DensityUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.DeviceController;

public class EditAlarmActivity extends BaseActivity<EditAlarmBinding> {

    public static final int DEFAULT_VALUE = 0;

    public DeviceController viewModel;
    /**
     * Null when the activity opens without an "alarm_info" extra; initViews then uses default
     * values instead of reading it.
     */
    public AlarmInfo alarmInfo;
    /**
     * Its result is handled by the EditAlarmResultCallback created with index 1 in initData.
     */
    public ActivityResultLauncher ringtonePickerLauncher;
    /**
     * Its result is handled by the EditAlarmResultCallback created with index 0 in initData.
     */
    public ActivityResultLauncher repeatDaysLauncher;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_edit_alarm, null, false);
        // Each required view is looked up in turn; the first one missing is reported
        int missingId = R.id.cl_alarm_ring;
        // missingId is updated before each lookup, so the exception after the chain names the
        // first view whose lookup gave null.
        ConstraintLayout alarmRingLayout = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_alarm_ring);
        if (alarmRingLayout != null) {
            missingId = R.id.cl_repeat_days;
            ConstraintLayout repeatDaysLayout = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                    R.id.cl_repeat_days);
            if (repeatDaysLayout != null) {
                missingId = R.id.cl_title_bar;
                if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_title_bar) != null) {
                    missingId = R.id.iv_arrow_1;
                    if ((ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_arrow_1) != null) {
                        missingId = R.id.iv_arrow_2;
                        if ((ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_arrow_2) != null) {
                            missingId = R.id.iv_back;
                            ImageView backButton = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_back);
                            if (backButton != null) {
                                missingId = R.id.iv_delete_alarm;
                                ImageView deleteButton = (ImageView) com.bumptech.glide.c_2.u(view,
                                        R.id.iv_delete_alarm);
                                if (deleteButton != null) {
                                    missingId = R.id.time_picker;
                                    TimeWheelLayout timePicker = (TimeWheelLayout) com.bumptech.glide.c_2.u(view,
                                            R.id.time_picker);
                                    if (timePicker != null) {
                                        missingId = R.id.tv_alarm_ring;
                                        if ((TextView) com.bumptech.glide.c_2.u(view, R.id.tv_alarm_ring) != null) {
                                            missingId = R.id.tv_current_alarm_ring;
                                            TextView currentRingText = (TextView) com.bumptech.glide.c_2.u(view,
                                                    R.id.tv_current_alarm_ring);
                                            if (currentRingText != null) {
                                                missingId = R.id.tv_current_repeat_days;
                                                TextView currentRepeatDaysText = (TextView) com.bumptech.glide.c_2.u(
                                                        view, R.id.tv_current_repeat_days);
                                                if (currentRepeatDaysText != null) {
                                                    missingId = R.id.tv_repeat_days;
                                                    if ((TextView) com.bumptech.glide.c_2.u(view, R.id.tv_repeat_days)
                                                            != null) {
                                                        missingId = R.id.tv_save_alarm;
                                                        TextView saveButton = (TextView) com.bumptech.glide.c_2.u(view,
                                                                R.id.tv_save_alarm);
                                                        if (saveButton != null) {
                                                            missingId = R.id.tv_title;
                                                            if ((TextView) com.bumptech.glide.c_2.u(view, R.id.tv_title)
                                                                    != null) {
                                                                missingId = R.id.view_bg;
                                                                View background = com.bumptech.glide.c_2.u(view,
                                                                        R.id.view_bg);
                                                                if (background != null) {
                                                                    // Fifteen views are checked but only nine are kept
                                                                    // with the root; the title bar, both arrows,
                                                                    // tv_alarm_ring, tv_repeat_days and tv_title only
                                                                    // have to exist.
                                                                    return new EditAlarmBinding((ConstraintLayout) view,
                                                                            alarmRingLayout, repeatDaysLayout,
                                                                            backButton, deleteButton, timePicker,
                                                                            currentRingText, currentRepeatDaysText,
                                                                            saveButton, background);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // If only view_bg is missing, for example, every earlier check passes and the message
        // names view_bg.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = (DeviceController) new ViewModelProvider(this).get(DeviceController.class);
        // registerForActivityResult must be called before the activity reaches STARTED, so both
        // launchers are created here rather than when a row is clicked; each gets its own contract
        // instance.
        StartActivityForResult contract = new StartActivityForResult();
        ringtonePickerLauncher = registerForActivityResult(contract, new EditAlarmResultCallback(this, 1));
        StartActivityForResult contract2 = new StartActivityForResult();
        repeatDaysLauncher = registerForActivityResult(contract2, new EditAlarmResultCallback(this, 0));
    }

    /**
     * Each EditAlarmClickListener gets the activity and an index from 0 to 4, one per view: back
     * icon, repeat-days row, ring row, save text and delete icon.
     */
    @Override
    public final void initListeners() {
        ((EditAlarmBinding) binding).ivBack.setOnClickListener(new EditAlarmClickListener(this, 0));
        ((EditAlarmBinding) binding).clRepeatDays.setOnClickListener(new EditAlarmClickListener(this, 1));
        ((EditAlarmBinding) binding).clAlarmRing.setOnClickListener(new EditAlarmClickListener(this, 2));
        ((EditAlarmBinding) binding).tvSaveAlarm.setOnClickListener(new EditAlarmClickListener(this, 3));
        ((EditAlarmBinding) binding).ivDeleteAlarm.setOnClickListener(new EditAlarmClickListener(this, 4));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
        // getSerializableExtra gives null when the key is absent, which leaves alarmInfo null; an
        // extra of another type would fail at the cast.
        Intent intent = getIntent();
        if (intent != null) {
            alarmInfo = (AlarmInfo) intent.getSerializableExtra("alarm_info");
        }
        // Both branches set the repeat-days and ring texts, so neither is left unset before the
        // time wheel is configured.
        if (alarmInfo != null) {
            // Display alarm repeat days
            showRepeatDays(alarmInfo.getRepeatDays());
            // Display alarm ring
            showAlarmRing(alarmInfo.getAlarmRing());
        } else {
            // An empty list makes showRepeatDays set empty text, and a new alarm starts with the
            // RADAR ring.
            showRepeatDays(new ArrayList<>());
            showAlarmRing(AlarmRing.RADAR);
        }
        // Set up the time wheel
        ((EditAlarmBinding) binding).timePicker.post(new EditAlarmLayoutRunnable(this, 0));
        ((EditAlarmBinding) binding).timePicker.setIndicatorEnabled(false);
        ((EditAlarmBinding) binding).timePicker.setCurtainEnabled(false);
        ((EditAlarmBinding) binding).timePicker.setAtmosphericEnabled(true);
        ((EditAlarmBinding) binding).timePicker.setVisibleItemCount(5);
        ((EditAlarmBinding) binding).timePicker.setSelectedTextBold(true);
        ((EditAlarmBinding) binding).timePicker.setSelectedTextColor(getColor(R.color.text_color));
        ((EditAlarmBinding) binding).timePicker.setTextColor(getColor(R.color.text_color_ff999999));
        ((EditAlarmBinding) binding).timePicker.setSelectedTextSize(DensityUtils.sp(15f, this));
        ((EditAlarmBinding) binding).timePicker.setTextSize(DensityUtils.sp(15f, this));
        ((EditAlarmBinding) binding).timePicker.setTimeMode(0);
        // The wheel spans 00:00 to 23:59 with seconds fixed at 0; an existing alarm starts at its
        // saved hour and minute, a new one at the current time.
        if (alarmInfo != null) {
            ((EditAlarmBinding) binding).timePicker.setRange(
                    TimeEntity.target(0, 0, 0),
                    TimeEntity.target(23, 59, 0),
                    TimeEntity.target(alarmInfo.getHour(), alarmInfo.getMinute(), 0)
            );
        } else {
            ((EditAlarmBinding) binding).timePicker.setRange(
                    TimeEntity.target(0, 0, 0),
                    TimeEntity.target(23, 59, 0),
                    TimeEntity.now()
            );
        }
        ((EditAlarmBinding) binding).timePicker.setTimeFormatter(new MediaActionCallback(8, this));
    }

    /**
     * Maps the ring by enum ordinal: 0 is radar, 1 retro, 2 electronics. Any later constant leaves
     * the current text as it was, reordering the enum constants would change the labels, and a
     * null ringtone throws at ordinal().
     */
    public final void showAlarmRing(AlarmRing ringtone) {
        switch (ringtone.ordinal()) {
            case 0:
                ((EditAlarmBinding) binding).tvCurrentAlarmRing.setText(R.string.ring_radar);
                break;
            case 1:
                ((EditAlarmBinding) binding).tvCurrentAlarmRing.setText(R.string.ring_retro);
                break;
            case 2:
                ((EditAlarmBinding) binding).tvCurrentAlarmRing.setText(R.string.ring_electronics);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a comma-separated line of day names from RepeatDay.getDayName, with Sunday always
     * written first. The list must not be null, and an empty list gives empty text.
     */
    public final void showRepeatDays(List<RepeatDay> repeatDays) {
        TextView repeatDaysTextView = ((EditAlarmBinding) binding).tvCurrentRepeatDays;
        StringBuilder builder = new StringBuilder();
        if (repeatDays.contains(RepeatDay.SUNDAY)) {
            // A list holding only Sunday shows just Sunday's name, got with day number 7 rather
            // than the enum's value.
            if (repeatDays.size() == 1) {
                builder.append(RepeatDay.getDayName(this, 7));
                repeatDaysTextView.setText(builder.toString());
            } else {
                // Sunday is written first with a trailing comma, and the remaining days follow in
                // list order.
                builder.append(RepeatDay.getDayName(this, 7)).append(", ");
                // The loop stops before the last entry, so Sunday is expected to be last: [MONDAY,
                // WEDNESDAY, SUNDAY] gives Sunday, Monday, Wednesday, where j=0 adds a comma and
                // j=1, the last index the loop reaches, does not.
                for (int j = 0; j < repeatDays.size() - 1; j++) {
                    if (j < repeatDays.size() - 2) {
                        builder.append(RepeatDay.getDayName(this, repeatDays.get(j).value)).append(", ");
                    } else {
                        builder.append(RepeatDay.getDayName(this, repeatDays.get(j).value));
                    }
                }
                repeatDaysTextView.setText(builder.toString());
            }
        } else {
            // Without Sunday, every entry is written in list order with a comma after all but the
            // last, so [MONDAY, FRIDAY] gives the two names joined as Monday, Friday.
            for (int i = 0; i < repeatDays.size(); i++) {
                if (i < repeatDays.size() - 1) {
                    builder.append(RepeatDay.getDayName(this, repeatDays.get(i).value)).append(", ");
                } else {
                    builder.append(RepeatDay.getDayName(this, repeatDays.get(i).value));
                }
            }
            repeatDaysTextView.setText(builder.toString());
        }
    }
}
