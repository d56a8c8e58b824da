/*
 * Binds a screen of three alarm slots, each made of a card, a swipe row, a switch, two text views
 * and a delete icon, plus an add button, a back button and empty-state views. initData attaches
 * the activity to a DeviceController, whose alarm LiveData is filled both by the controller and by
 * AlarmInfoEvent posts arriving through EventBus. Two AlarmSettingObserver instances react to that
 * list and to the controller's state. Clicks, swipes and switch changes go to listener objects
 * that hold this activity and a number set per view. EventBus delivers events only between onStart
 * and onStop, each resume asks the controller to refresh, and each pause closes the swipe rows.
 */
package com.alrino.audio.ui;

import app.dispatch.DispatchCallback;
import app.device.MultiActionCallback;
import app.media.MediaActionCallback;
import app.viewmodel.DeviceController;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;
import com.alrino.audio.data.AlarmInfo;
import com.alrino.audio.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import app.model.RepeatDay;

import app.databinding.AlarmSettingBinding;

import app.event.AlarmInfoEvent;

import app.ui.listener.AlarmCheckListener;
import app.ui.listener.AlarmSettingClickListener;
import app.ui.listener.AlarmSettingObserver;

import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.ViewModelProvider;

public class AlarmSettingActivity extends BaseActivity<AlarmSettingBinding> {

    public static final int REQUEST_CODE = 0;

    /**
     * Assigned in initData. HandleAlarmInfoListEvent and onResume dereference it without a check,
     * so they rely on initData having run before them.
     */
    public DeviceController viewModel;

    public AlarmInfo firstAlarm, secondAlarm, thirdAlarm;

    // Looks up every view of the layout; a missing one is reported by its resource name.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached. The root is later cast to ConstraintLayout, so
        // the layout's root element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_alarm_setting, null, false);
        // id always holds the id being checked, so when a check fails, control drops out of the
        // nesting with id naming the first view that came back null.
        int id = R.id.cl_alarm_1;
        // Each result of c_2.u is cast to the view type the binding expects and must be non-null
        // before the next id is tried; a wrong type in the layout would fail the cast instead.
        ConstraintLayout clAlarm1 = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_alarm_1);
        if (clAlarm1 != null) {
            id = R.id.cl_alarm_2;
            ConstraintLayout clAlarm2 = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_alarm_2);
            if (clAlarm2 != null) {
                id = R.id.cl_alarm_3;
                ConstraintLayout clAlarm3 = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_alarm_3);
                if (clAlarm3 != null) {
                    id = R.id.cl_title_bar;
                    // The title bar is only checked for presence and is not passed to the binding;
                    // the same holds for tv_title at the end.
                    if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_title_bar) != null) {
                        id = R.id.cv_alarm_1;
                        CardView cvAlarm1 = (CardView) com.bumptech.glide.c_2.u(view, R.id.cv_alarm_1);
                        if (cvAlarm1 != null) {
                            id = R.id.cv_alarm_2;
                            CardView cvAlarm2 = (CardView) com.bumptech.glide.c_2.u(view, R.id.cv_alarm_2);
                            if (cvAlarm2 != null) {
                                id = R.id.cv_alarm_3;
                                CardView cvAlarm3 = (CardView) com.bumptech.glide.c_2.u(view, R.id.cv_alarm_3);
                                if (cvAlarm3 != null) {
                                    id = R.id.iv_alarm_empty;
                                    ImageView ivAlarmEmpty = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_alarm_empty);
                                    if (ivAlarmEmpty != null) {
                                        id = R.id.iv_back;
                                        ImageView ivBack = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_back);
                                        if (ivBack != null) {
                                            id = R.id.iv_delete_alarm_1;
                                            ImageView ivDeleteAlarm1 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                    R.id.iv_delete_alarm_1);
                                            if (ivDeleteAlarm1 != null) {
                                                id = R.id.iv_delete_alarm_2;
                                                ImageView ivDeleteAlarm2 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                        R.id.iv_delete_alarm_2);
                                                if (ivDeleteAlarm2 != null) {
                                                    id = R.id.iv_delete_alarm_3;
                                                    ImageView ivDeleteAlarm3 = (ImageView) com.bumptech.glide.c_2.u(view,
                                                            R.id.iv_delete_alarm_3);
                                                    if (ivDeleteAlarm3 != null) {
                                                        id = R.id.sl_alarm_1;
                                                        SwipeRevealLayout slAlarm1 = (SwipeRevealLayout) com.bumptech.glide.c_2.u(view,
                                                                R.id.sl_alarm_1);
                                                        if (slAlarm1 != null) {
                                                            id = R.id.sl_alarm_2;
                                                            SwipeRevealLayout slAlarm2 = (SwipeRevealLayout) com.bumptech.glide.c_2.u(view,
                                                                    R.id.sl_alarm_2);
                                                            if (slAlarm2 != null) {
                                                                id = R.id.sl_alarm_3;
                                                                SwipeRevealLayout slAlarm3 = (SwipeRevealLayout) com.bumptech.glide.c_2.u(view,
                                                                        R.id.sl_alarm_3);
                                                                if (slAlarm3 != null) {
                                                                    id = R.id.st_alarm_1;
                                                                    Switch stAlarm1 = (Switch) com.bumptech.glide.c_2.u(view,
                                                                            R.id.st_alarm_1);
                                                                    if (stAlarm1 != null) {
                                                                        id = R.id.st_alarm_2;
                                                                        Switch stAlarm2 = (Switch) com.bumptech.glide.c_2.u(view,
                                                                                R.id.st_alarm_2);
                                                                        if (stAlarm2 != null) {
                                                                            id = R.id.st_alarm_3;
                                                                            Switch stAlarm3 = (Switch) com.bumptech.glide.c_2.u(view,
                                                                                    R.id.st_alarm_3);
                                                                            if (stAlarm3 != null) {
                                                                                id = R.id.tv_add_alarm;
                                                                                TextView tvAddAlarm = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                        R.id.tv_add_alarm);
                                                                                if (tvAddAlarm != null) {
                                                                                    id = R.id.tv_alarm_1_date;
                                                                                    TextView tvAlarm1Date = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                            R.id.tv_alarm_1_date);
                                                                                    if (tvAlarm1Date != null) {
                                                                                        id = R.id.tv_alarm_1_time;
                                                                                        TextView tvAlarm1Time = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                R.id.tv_alarm_1_time);
                                                                                        if (tvAlarm1Time != null) {
                                                                                            id = R.id.tv_alarm_2_date;
                                                                                            TextView tvAlarm2Date = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                    R.id.tv_alarm_2_date);
                                                                                            if (tvAlarm2Date != null) {
                                                                                                id = R.id.tv_alarm_2_time;
                                                                                                TextView tvAlarm2Time = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_alarm_2_time);
                                                                                                if (tvAlarm2Time != null) {
                                                                                                id = R.id.tv_alarm_3_date;
                                                                                                TextView tvAlarm3Date = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_alarm_3_date);
                                                                                                if (tvAlarm3Date != null) {
                                                                                                id = R.id.tv_alarm_3_time;
                                                                                                TextView tvAlarm3Time = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_alarm_3_time);
                                                                                                if (tvAlarm3Time != null) {
                                                                                                id = R.id.tv_alarm_empty;
                                                                                                TextView tvAlarmEmpty = (TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_alarm_empty);
                                                                                                if (tvAlarmEmpty != null) {
                                                                                                id = R.id.tv_title;
                                                                                                if ((TextView) com.bumptech.glide.c_2.u(view,
                                                                                                        R.id.tv_title) != null) {
                                                                                                // Reached only when all 27 checks above are
                                                                                                // non-null. The root and 25 of those views go to the
                                                                                                // binding, in the order its constructor takes them.
                                                                                                return new AlarmSettingBinding((ConstraintLayout) view, clAlarm1,
                                                                                                        clAlarm2, clAlarm3, cvAlarm1, cvAlarm2, cvAlarm3,
                                                                                                        ivAlarmEmpty, ivBack, ivDeleteAlarm1, ivDeleteAlarm2, ivDeleteAlarm3,
                                                                                                        slAlarm1, slAlarm2, slAlarm3, stAlarm1, stAlarm2, stAlarm3,
                                                                                                        tvAddAlarm, tvAlarm1Date, tvAlarm1Time, tvAlarm2Date, tvAlarm2Time,
                                                                                                        tvAlarm3Date, tvAlarm3Time, tvAlarmEmpty);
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
        // Reached only after a failed check. getResourceName turns the remembered id into its full
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    // Sunday (day 7) is listed first, the remaining days follow in list order.
    public final String formatRepeatDays(List<RepeatDay> repeatDays) {
        // Names come from RepeatDay.getDayName. An empty list matches neither the Sunday test nor
        // any loop pass, so it yields an empty string.
        final StringBuilder repeatDaysStr = new StringBuilder();
        // When Sunday is present, its name is written first from the fixed value 7, whatever its
        // position in the list.
        if (repeatDays.contains(RepeatDay.SUNDAY)) {
            // A list holding only Sunday returns that single name with no separator.
            if (repeatDays.size() == 1) {
                repeatDaysStr.append(RepeatDay.getDayName(this, 7));
                return repeatDaysStr.toString();
            }
            repeatDaysStr.append(RepeatDay.getDayName(this, 7)).append(", ");
            // This loop stops one entry short of the end, so the list's final element is not
            // written here; Sunday's name comes from the prefix instead. Example: [MONDAY,
            // WEDNESDAY, SUNDAY] writes Sunday's name and a separator. Then i=0 writes Monday's
            // name and a separator, and i=1, the last index visited, writes Wednesday's name
            // alone.
            for (int i = 0; i < repeatDays.size() - 1; i++) {
                // A separator follows each name except the one at index size-2, the last one this
                // loop reaches.
                if (i < repeatDays.size() - 2) {
                    repeatDaysStr.append(RepeatDay.getDayName(this, repeatDays.get(i).value)).append(", ");
                } else {
                    repeatDaysStr.append(RepeatDay.getDayName(this, repeatDays.get(i).value));
                }
            }
            return repeatDaysStr.toString();
        }
        // Without Sunday the days are written in list order, with a separator after all but the
        // last. Example: [TUESDAY, FRIDAY] gives Tuesday's name, ", ", then Friday's name.
        for (int i = 0; i < repeatDays.size(); i++) {
            if (i < repeatDays.size() - 1) {
                repeatDaysStr.append(RepeatDay.getDayName(this, repeatDays.get(i).value)).append(", ");
            } else {
                repeatDaysStr.append(RepeatDay.getDayName(this, repeatDays.get(i).value));
            }
        }
        return repeatDaysStr.toString();
    }

    @Override
    public final void initData() {
        // ViewModelProvider scoped to this activity returns the same DeviceController instance
        // across configuration changes, so the alarm LiveData survives a rotation.
        viewModel = (DeviceController) new ViewModelProvider(this).get(DeviceController.class);
        // The LiveData is created lazily both here and in HandleAlarmInfoListEvent, so whichever
        // runs first finds or makes the instance and the other reuses it.
        if (viewModel.alarmInfoLiveData == null) {
            viewModel.alarmInfoLiveData = new MutableLiveData();
        }
        // Both observers are tied to this activity's lifecycle. They get updates only while it is
        // at least started and are removed when it is destroyed; the numbers 0 and 1 tell the two
        // observers apart.
        viewModel.alarmInfoLiveData.observe(this, new AlarmSettingObserver(this, 0));
        viewModel.getStateLiveData().observe(this, new AlarmSettingObserver(this, 1));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which setValue below requires, since
     * LiveData rejects setValue from other threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandleAlarmInfoListEvent(AlarmInfoEvent alarmInfoEvent) {
        if (viewModel.alarmInfoLiveData == null) {
            viewModel.alarmInfoLiveData = new MutableLiveData();
        }
        // The event's list replaces the current value and is dispatched to the active observers
        // registered in initData.
        viewModel.alarmInfoLiveData.setValue(alarmInfoEvent.alarmInfos);
    }

    @Override
    public final void initListeners() {
        // AlarmSettingClickListener numbers by view: 0 back, 1 add button, 2 to 4 the cards of
        // slots 1 to 3, and 5 to 7 the delete icons of slots 1 to 3.
        binding.ivBack.setOnClickListener(new AlarmSettingClickListener(this, 0));
        // Each swipe row gets a different callback class and number, rather than one shared
        // listener type for all three.
        binding.slAlarm1.setSwipeListener(new MediaActionCallback(6, this));
        binding.slAlarm2.setSwipeListener(new DispatchCallback(5, this));
        binding.slAlarm3.setSwipeListener(new MultiActionCallback(2, this));
        binding.clAlarm1.setOnClickListener(new AlarmSettingClickListener(this, 2));
        binding.clAlarm2.setOnClickListener(new AlarmSettingClickListener(this, 3));
        binding.clAlarm3.setOnClickListener(new AlarmSettingClickListener(this, 4));
        binding.ivDeleteAlarm1.setOnClickListener(new AlarmSettingClickListener(this, 5));
        binding.ivDeleteAlarm2.setOnClickListener(new AlarmSettingClickListener(this, 6));
        binding.ivDeleteAlarm3.setOnClickListener(new AlarmSettingClickListener(this, 7));
        // Switch listener numbers 0 to 2 follow alarm slots 1 to 3.
        binding.stAlarm1.setOnCheckedChangeListener(new AlarmCheckListener(this, 0));
        binding.stAlarm2.setOnCheckedChangeListener(new AlarmCheckListener(this, 1));
        binding.stAlarm3.setOnCheckedChangeListener(new AlarmCheckListener(this, 2));
        // The add button is wired last, with number 1 of the click listener.
        binding.tvAddAlarm.setOnClickListener(new AlarmSettingClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the pair balanced over each
        // start/stop cycle, since EventBus throws when an already registered subscriber registers
        // again. Events posted while the activity is stopped do not reach it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the controller is asked
        // for fresh data each time.
        viewModel.refresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // close(true) animates each of the three rows shut, so no row is left swiped open when the
        // activity comes back.
        binding.slAlarm1.close(true);
        binding.slAlarm2.close(true);
        binding.slAlarm3.close(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Undoes the registration made in onStart, so the bus holds no reference to a stopped
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
