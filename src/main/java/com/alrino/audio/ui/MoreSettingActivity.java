/*
 * Settings screen for the currently connected audio device. After createBinding confirms that
 * every required view exists, initData gets a DeviceController view model, creates its three
 * LiveData holders on first use and hooks device callbacks into them, then observes these and the
 * connection state. Movie, sleep and timed-shutdown events arrive over EventBus only between
 * onStart and onStop, and they update the switches and the shutdown countdown. The countdown is
 * either restored from an end time saved per device MAC in SharedPreferences or started from an
 * event. At most one ShutdownCountdownTask is posted on AppScheduler: it is removed before a
 * replacement is posted and again in onDestroy.
 */
package com.alrino.audio.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.DeviceCallback;
import app.viewmodel.DeviceController;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.lihang.ShadowLayout;
import app.ui.listener.ShutdownCountdownTask;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;

import app.dialog.TimePickerDialog;

import app.ui.listener.MoreSettingCheckedListener;
import app.ui.listener.MoreSettingClickListener;
import app.ui.listener.MoreSettingObserver;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import util.DensityUtils;

import java.util.HashMap;

import app.model.DeviceConnectionState;

import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import app.model.DualConnectState;

import databinding.MoreSettingBinding;

import app.event.MovieModeEvent;
import app.event.SleepModeEvent;
import app.event.TimedShutdownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.ViewModelProvider;

import app.media.loader.AlarmPreferences;

import app.scheduler.AppScheduler;

/**
 * 更多设置Activity
 */
public class MoreSettingActivity extends BaseActivity<MoreSettingBinding> {
    /**
     * Assigned in initData. onResume calls refresh on it, so initData must have run before the
     * first resume.
     */
    public DeviceController viewModel;
    public final TimePickerDialog timePicker = new TimePickerDialog();
    /**
     * The single pending countdown task. It is null until the first countdown starts and is
     * replaced by each call to startCountdown.
     */
    public ShutdownCountdownTask shutdownTimer;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_more_setting, null, false);
        // id tracks the lookup in progress so the thrown exception names the first missing view.
        // Lookups run in a fixed order and stop at the first failure.
        int id = R.id.cl_alarm_setting;
        ConstraintLayout clAlarmSetting = (ConstraintLayout) c_2.u(view, R.id.cl_alarm_setting);
        if (clAlarmSetting != null) {
            id = R.id.cl_game_mode;
            ConstraintLayout clGameMode = (ConstraintLayout) c_2.u(view, R.id.cl_game_mode);
            if (clGameMode != null) {
                id = R.id.cl_in_ear_detection;
                ConstraintLayout clInEarDetection = (ConstraintLayout) c_2.u(view, R.id.cl_in_ear_detection);
                if (clInEarDetection != null) {
                    id = R.id.cl_lighting_control;
                    ConstraintLayout clLightingControl = (ConstraintLayout) c_2.u(view, R.id.cl_lighting_control);
                    if (clLightingControl != null) {
                        id = R.id.cl_movie_mode;
                        ConstraintLayout clMovieMode = (ConstraintLayout) c_2.u(view, R.id.cl_movie_mode);
                        if (clMovieMode != null) {
                            id = R.id.cl_sleep_mode;
                            ConstraintLayout clSleepMode = (ConstraintLayout) c_2.u(view, R.id.cl_sleep_mode);
                            if (clSleepMode != null) {
                                id = R.id.cl_timed_shutdown;
                                ConstraintLayout clTimedShutdown = (ConstraintLayout) c_2.u(view, R.id.cl_timed_shutdown);
                                if (clTimedShutdown != null) {
                                    id = R.id.cl_title_bar;
                                    if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
                                        id = R.id.iv_alarm_setting_arrow;
                                        if ((ImageView) c_2.u(view, R.id.iv_alarm_setting_arrow) != null) {
                                            id = R.id.iv_back;
                                            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
                                            if (ivBack != null) {
                                                id = R.id.iv_lighting_control_arrow;
                                                if ((ImageView) c_2.u(view, R.id.iv_lighting_control_arrow) != null) {
                                                    id = R.id.iv_timed_shutdown_arrow;
                                                    if ((ImageView) c_2.u(view, R.id.iv_timed_shutdown_arrow) != null) {
                                                        id = R.id.sl_setting_container;
                                                        if ((ShadowLayout) c_2.u(view, R.id.sl_setting_container) != null) {
                                                            id = R.id.sl_switch_container;
                                                            if ((ShadowLayout) c_2.u(view, R.id.sl_switch_container) != null) {
                                                                id = R.id.st_game_mode;
                                                                Switch stGameMode = (Switch) c_2.u(view, R.id.st_game_mode);
                                                                if (stGameMode != null) {
                                                                    id = R.id.st_in_ear_detection;
                                                                    if ((Switch) c_2.u(view, R.id.st_in_ear_detection) != null) {
                                                                        id = R.id.st_movie_mode;
                                                                        Switch stMovieMode = (Switch) c_2.u(view, R.id.st_movie_mode);
                                                                        if (stMovieMode != null) {
                                                                            id = R.id.st_sleep_mode;
                                                                            Switch stSleepMode = (Switch) c_2.u(view, R.id.st_sleep_mode);
                                                                            if (stSleepMode != null) {
                                                                                id = R.id.tv_alarm_setting;
                                                                                if ((TextView) c_2.u(view, R.id.tv_alarm_setting) != null) {
                                                                                    id = R.id.tv_timed_shutdown;
                                                                                    TextView tvTimedShutdown = (TextView) c_2.u(view, R.id.tv_timed_shutdown);
                                                                                    if (tvTimedShutdown != null) {
                                                                                        id = R.id.tv_title;
                                                                                        if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                                                                                            id = R.id.v_line_alarm_setting;
                                                                                            View vLineAlarmSetting = c_2.u(view, R.id.v_line_alarm_setting);
                                                                                            if (vLineAlarmSetting != null) {
                                                                                                id = R.id.v_line_game_mode;
                                                                                                View vLineGameMode = c_2.u(view, R.id.v_line_game_mode);
                                                                                                if (vLineGameMode != null) {
                                                                                                    id = R.id.v_line_movie_mode;
                                                                                                    View vLineMovieMode = c_2.u(view, R.id.v_line_movie_mode);
                                                                                                    if (vLineMovieMode != null) {
                                                                                                        id = R.id.v_line_sleep_mode;
                                                                                                        View vLineSleepMode = c_2.u(view, R.id.v_line_sleep_mode);
                                                                                                        if (vLineSleepMode != null) {
                                                                                                            id = R.id.v_line_timed_shutdown;
                                                                                                            View vLineTimedShutdown = c_2.u(view, R.id.v_line_timed_shutdown);
                                                                                                            if (vLineTimedShutdown != null) {
                                                                                                                // Only views the screen uses later go into the
                                                                                                                // binding. Arrows, containers, titles and the in-ear
                                                                                                                // switch are checked for presence only.
                                                                                                                return new MoreSettingBinding((ConstraintLayout) view, clAlarmSetting,
                                                                                                                        clGameMode, clInEarDetection, clLightingControl, clMovieMode,
                                                                                                                        clSleepMode, clTimedShutdown, ivBack, stGameMode, stMovieMode,
                                                                                                                        stSleepMode, tvTimedShutdown, vLineAlarmSetting, vLineGameMode,
                                                                                                                        vLineMovieMode, vLineSleepMode, vLineTimedShutdown);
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
        // getResourceName returns the full "package:type/name" form of the id that failed the
        // lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A ViewModelProvider scoped to this activity returns the same DeviceController across
        // configuration changes, which is why the LiveData fields may already exist here.
        viewModel = new ViewModelProvider(this).get(DeviceController.class);
        // the LiveData fields are created on first use and wired to the device callbacks
        if (viewModel.statusData == null) {
            viewModel.statusData = new MutableLiveData();
            viewModel.deviceModel.eqListener = new DeviceCallback(viewModel, 4);
        }
        // Each observer gets this activity and a distinct index: 0 for statusData, 1 for modeData,
        // 2 for switchData, 3 for connection state. The index picks which update
        // MoreSettingObserver performs.
        viewModel.statusData.observe(this, new MoreSettingObserver(this, 0));
        if (viewModel.modeData == null) {
            viewModel.modeData = new MutableLiveData();
            viewModel.deviceModel.modeListener = new DeviceCallback(viewModel, 5);
        }
        viewModel.modeData.observe(this, new MoreSettingObserver(this, 1));
        if (viewModel.switchData == null) {
            viewModel.switchData = new MutableLiveData();
            viewModel.deviceModel.timedShutdownListener = new DeviceCallback(viewModel, 1);
        }
        viewModel.switchData.observe(this, new MoreSettingObserver(this, 2));
        viewModel.getConnectedState().observe(this, new MoreSettingObserver(this, 3));
        HashMap devices = DeviceManager.devices;
        DeviceConnectionState deviceType = DeviceManagerHolder.manager.getCurrentDeviceType();
        // The countdown is restored only for devices of type value 3 or 2, excluding DOPE_1 even when
        // it reports that value.
        if (deviceType != null && (deviceType.getConnectionType() == 3 || deviceType.getConnectionType() == 2) && deviceType != DeviceConnectionState.DOPE_1) {
            // refreshTimedShutdown repeats the type 3 or 2 check but does not exclude DOPE_1. The
            // DOPE_1 exclusion holds only on this path.
            refreshTimedShutdown();
        }
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
    }

    @Override
    public final void initListeners() {
        // Index 0 on the back button and indices 1 and 2 on the shutdown and alarm rows select the
        // action inside MoreSettingClickListener. The checked listeners use 0, 1 and 2 for the
        // movie, game and sleep switches.
        binding.ivBack.setOnClickListener(new MoreSettingClickListener(this, 0));
        binding.stMovieMode.setOnCheckedChangeListener(new MoreSettingCheckedListener(this, 0));
        binding.stGameMode.setOnCheckedChangeListener(new MoreSettingCheckedListener(this, 1));
        binding.stSleepMode.setOnCheckedChangeListener(new MoreSettingCheckedListener(this, 2));
        binding.clTimedShutdown.setOnClickListener(new MoreSettingClickListener(this, 1));
        binding.clAlarmSetting.setOnClickListener(new MoreSettingClickListener(this, 2));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the binding can be changed
     * directly. Events posted while the activity is stopped do not reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMovieMode(MovieModeEvent event) {
        // One movie-mode event sets both the game and movie switches. ON checks both, and any
        // other state unchecks both.
        binding.stGameMode.setChecked(event.state == DualConnectState.ON);
        binding.stMovieMode.setChecked(event.state == DualConnectState.ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSleepMode(SleepModeEvent event) {
        // Any state other than ON unchecks the sleep switch.
        binding.stSleepMode.setChecked(event.state == DualConnectState.ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimedShutdown(TimedShutdownEvent event) {
        // Zero seconds means the timer was cancelled: the label is hidden and the pending task
        // removed. Any other value restarts the countdown from that many seconds and shows the
        // label.
        int seconds = event.seconds;
        if (seconds == 0) {
            binding.tvTimedShutdown.setVisibility(View.GONE);
            if (shutdownTimer != null) {
                AppScheduler.instance.removeCallbacks(shutdownTimer);
            }
        } else {
            startCountdown(seconds);
            binding.tvTimedShutdown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing the previous task first keeps only one countdown posted. Calling this twice, with
     * 60 and then 30, leaves only the 30-second task scheduled.
     */
    public final void startCountdown(long seconds) {
        if (shutdownTimer != null) {
            AppScheduler.instance.removeCallbacks(shutdownTimer);
        }
        shutdownTimer = new ShutdownCountdownTask(seconds, this);
        // The task is first run one second after posting, and it receives this activity along with
        // the starting seconds.
        AppScheduler.instance.postDelayed(shutdownTimer, 1000L);
    }


    /**
     * Restores the countdown from a saved end time, in epoch milliseconds, for the current device.
     * It does nothing for connection types other than 3 and 2.
     */
    public final void refreshTimedShutdown() {
        HashMap devices = DeviceManager.devices;
        DeviceManager deviceManager = DeviceManagerHolder.manager;
        DeviceInfo deviceInfo = deviceManager.getCurrentDeviceInfo();
        DeviceConnectionState deviceType = deviceManager.getCurrentDeviceType();
        // With no current device or type the label is hidden. The type check below returns early
        // without touching the label's visibility.
        if (deviceInfo == null || deviceType == null) {
            binding.tvTimedShutdown.setVisibility(View.GONE);
            return;
        }
        if (deviceType.getConnectionType() != 3 && deviceType.getConnectionType() != 2) {
            return;
        }
        // Despite its name, macAddress holds the preference key. Prefixing the device MAC gives
        // each device its own saved end time.
        String macAddress = "AUTO_SHUTDOWN_TIME_" + deviceInfo.getMac();
        // The preferences object sits in the holder's first field. A missing key yields 0, which
        // the check below treats as already expired.
        long shutdownTime = ((SharedPreferences) AlarmPreferences.getInstance().first).getLong(macAddress, 0L);
        long now = System.currentTimeMillis();
        // An end time that has passed or is missing hides the label and writes 0 back under the
        // key. The arguments are the value followed by the key.
        if (shutdownTime <= now) {
            binding.tvTimedShutdown.setVisibility(View.GONE);
            AlarmPreferences.getInstance().putLong(0L, macAddress);
        } else {
            binding.tvTimedShutdown.setVisibility(View.VISIBLE);
            // Integer division drops the partial second: an end time 125,900 ms ahead gives 125
            // seconds.
            long remainingSeconds = (shutdownTime - now) / 1000;
            startCountdown(remainingSeconds);
        }
    }

    @Override
    public final void onDestroy() {
        // Removing the pending task stops it from running after the activity is destroyed.
        super.onDestroy();
        if (shutdownTimer != null) {
            AppScheduler.instance.removeCallbacks(shutdownTimer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so device state is re-read each time the screen comes back,
        // including after any events that were missed while it was stopped.
        viewModel.refresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the subscription with the visible
        // lifetime. The @Subscribe methods only run in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
