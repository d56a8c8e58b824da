/*
 * Shows and edits a ten-band equalizer and spatial audio options for the current audio device.
 * createBinding inflates the layout and fails fast on any missing view. initViews, initData and
 * initListeners then set up the preset grid, the view model's LiveData observers, and the click
 * and seek bar listeners. Gains move between slider progress (0 to 100) and band gain (-8 to 8)
 * through gainToProgress and progressToGain; readSliderGains reads all ten bars, and applyEqGains
 * sends a gain array to the view model and the device. The save button's enabled state serves as
 * the unsaved-changes flag that handleExit checks, and onResume reports the current link state to
 * the EQ model.
 */
package com.alrino.audio.ui;

import ui.adapter.EqWhiteNoiseAdapter;
import androidx.viewbinding.ViewBinding;
import app.dialog.CommonDialogCallback;
import app.device.EqModelImpl;
import databinding.EqSettingsBinding;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;
import app.dialog.EqLongPressDialog;
import app.dispatch.DispatchCallback;
import app.media.MediaActionCallback;
import app.ui.listener.EqSettingsCallback;
import app.ui.listener.EqSettingsClickListener;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.viewmodel.EqCallbackFactory;
import app.viewmodel.EqSettingsViewModel;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.listener.BackPressCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;
import com.alrino.audio.ui.customview.VerticalSeekBar;

import util.DensityUtils;

import app.util.Logger;
import app.model.EqMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.model.DeviceConnectionState;
import app.model.EqPreset;

import androidx.lifecycle.ViewModelProvider;

public class EqSettingsActivity extends BaseActivity<EqSettingsBinding> {
    /**
     * Grid adapter for the preset list; its two callback fields are assigned in initListeners, not
     * here.
     */
    public final EqWhiteNoiseAdapter presetAdapter = new EqWhiteNoiseAdapter(0);
    public final EqLongPressDialog eqLongPressDialog = new EqLongPressDialog();
    /**
     * One dialog instance shared by handleExit and showConfirmDialog; each shown call overwrites
     * its message and callback, and a call while it is already added is ignored.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    /**
     * A single listener instance attached to all ten seek bars in initListeners.
     */
    public final DispatchCallback seekBarListener = new DispatchCallback(7, this);
    /**
     * Filled with six custom preset names in initData.
     */
    public final ArrayList<String> presetNames = new ArrayList<>();
    public String currentPresetName;
    /**
     * Obtained in initData; onResume and applyEqGains dereference it, so they depend on initData
     * having run first.
     */
    public EqSettingsViewModel viewModel;
    public EditTextDialog addEqDialog;

    public static final int INITIAL_STATE = 0;

    // Maps a gain in [-8, 8] to a seek bar progress in [0, 100].
    public static int gainToProgress(int gain) {
        // Gain 0 gives (0 + 8) / 16 * 100 = 50, and gain 3 gives 68.75, which the cast truncates
        // to 68; progressToGain(68) rounds 2.88 back to 3. No clamping is done here, so a gain of
        // 10 yields 112.
        float progress = ((gain - (-8.0F)) / 16.0F) * 100.0F;
        return (int)progress;
    }

    // Maps a seek bar progress (clamped to [0, 100]) back to a gain in [-8, 8].
    public static int progressToGain(int progress) {
        // Clamping first keeps out-of-range progress from producing gains beyond -8 or 8; for
        // example, -5 is treated as 0 and maps to -8.
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;
        // Scales progress to a fraction of the 16-step span, then shifts it down by 8. For
        // example, 25 gives 0.25 * 16 - 8 = -4 and 100 gives 8. The result is rounded to the
        // nearest whole gain.
        double gain = ((double)progress) * 0.01;
        gain = gain * 16;
        gain = gain - 8;
        return (int)Math.round(gain);
    }


    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_eq_setting, null, false);
        int id;
        // Each lookup stores its resource id in id before the null check, so a break out of this
        // block leaves id naming the first missing view, which the exception below reports.
        // Several views are only checked for presence and are not passed to the binding.
        missingId: {
            id = R.id.cl_eq_container;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_eq_container) == null) break missingId;
            id = R.id.cl_eq_ordinate_container;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_eq_ordinate_container) == null) break missingId;
            id = R.id.cl_spatial_audio;
            ConstraintLayout clSpatialAudio = (ConstraintLayout) c_2.u(view, R.id.cl_spatial_audio);
            if (clSpatialAudio == null) break missingId;
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
            if (ivBack == null) break missingId;
            id = R.id.iv_reset;
            ImageView ivReset = (ImageView) c_2.u(view, R.id.iv_reset);
            if (ivReset == null) break missingId;
            id = R.id.iv_spatial_audio;
            if ((ImageView) c_2.u(view, R.id.iv_spatial_audio) == null) break missingId;
            id = R.id.iv_spatial_audio_switch;
            ImageView ivSpatialAudioSwitch = (ImageView) c_2.u(view, R.id.iv_spatial_audio_switch);
            if (ivSpatialAudioSwitch == null) break missingId;
            id = R.id.ll_eq_array;
            if ((LinearLayout) c_2.u(view, R.id.ll_eq_array) == null) break missingId;
            id = R.id.ll_eq_feq;
            if ((LinearLayout) c_2.u(view, R.id.ll_eq_feq) == null) break missingId;
            id = R.id.ll_spatial_audio_mode;
            LinearLayout llSpatialAudioMode = (LinearLayout) c_2.u(view, R.id.ll_spatial_audio_mode);
            if (llSpatialAudioMode == null) break missingId;
            id = R.id.rv_eq_preset;
            RecyclerView rvEqPreset = (RecyclerView) c_2.u(view, R.id.rv_eq_preset);
            if (rvEqPreset == null) break missingId;
            id = R.id.tv_eq_gain_1;
            TextView tvEqGain1 = (TextView) c_2.u(view, R.id.tv_eq_gain_1);
            if (tvEqGain1 == null) break missingId;
            id = R.id.tv_eq_gain_10;
            TextView tvEqGain10 = (TextView) c_2.u(view, R.id.tv_eq_gain_10);
            if (tvEqGain10 == null) break missingId;
            id = R.id.tv_eq_gain_2;
            TextView tvEqGain2 = (TextView) c_2.u(view, R.id.tv_eq_gain_2);
            if (tvEqGain2 == null) break missingId;
            id = R.id.tv_eq_gain_3;
            TextView tvEqGain3 = (TextView) c_2.u(view, R.id.tv_eq_gain_3);
            if (tvEqGain3 == null) break missingId;
            id = R.id.tv_eq_gain_4;
            TextView tvEqGain4 = (TextView) c_2.u(view, R.id.tv_eq_gain_4);
            if (tvEqGain4 == null) break missingId;
            id = R.id.tv_eq_gain_5;
            TextView tvEqGain5 = (TextView) c_2.u(view, R.id.tv_eq_gain_5);
            if (tvEqGain5 == null) break missingId;
            id = R.id.tv_eq_gain_6;
            TextView tvEqGain6 = (TextView) c_2.u(view, R.id.tv_eq_gain_6);
            if (tvEqGain6 == null) break missingId;
            id = R.id.tv_eq_gain_7;
            TextView tvEqGain7 = (TextView) c_2.u(view, R.id.tv_eq_gain_7);
            if (tvEqGain7 == null) break missingId;
            id = R.id.tv_eq_gain_8;
            TextView tvEqGain8 = (TextView) c_2.u(view, R.id.tv_eq_gain_8);
            if (tvEqGain8 == null) break missingId;
            id = R.id.tv_eq_gain_9;
            TextView tvEqGain9 = (TextView) c_2.u(view, R.id.tv_eq_gain_9);
            if (tvEqGain9 == null) break missingId;
            id = R.id.tv_fixed_mode;
            TextView tvFixedMode = (TextView) c_2.u(view, R.id.tv_fixed_mode);
            if (tvFixedMode == null) break missingId;
            id = R.id.tv_head_tracking;
            TextView tvHeadTracking = (TextView) c_2.u(view, R.id.tv_head_tracking);
            if (tvHeadTracking == null) break missingId;
            id = R.id.tv_save_eq;
            TextView tvSaveEq = (TextView) c_2.u(view, R.id.tv_save_eq);
            if (tvSaveEq == null) break missingId;
            id = R.id.tv_spatial_audio;
            if ((TextView) c_2.u(view, R.id.tv_spatial_audio) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) c_2.u(view, R.id.tv_title) == null) break missingId;
            id = R.id.v_eq_mask;
            View vEqMask = c_2.u(view, R.id.v_eq_mask);
            if (vEqMask == null) break missingId;
            id = R.id.vs_eq_1;
            VerticalSeekBar vsEq1 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_1);
            if (vsEq1 == null) break missingId;
            id = R.id.vs_eq_10;
            VerticalSeekBar vsEq10 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_10);
            if (vsEq10 == null) break missingId;
            id = R.id.vs_eq_2;
            VerticalSeekBar vsEq2 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_2);
            if (vsEq2 == null) break missingId;
            id = R.id.vs_eq_3;
            VerticalSeekBar vsEq3 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_3);
            if (vsEq3 == null) break missingId;
            id = R.id.vs_eq_4;
            VerticalSeekBar vsEq4 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_4);
            if (vsEq4 == null) break missingId;
            id = R.id.vs_eq_5;
            VerticalSeekBar vsEq5 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_5);
            if (vsEq5 == null) break missingId;
            id = R.id.vs_eq_6;
            VerticalSeekBar vsEq6 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_6);
            if (vsEq6 == null) break missingId;
            id = R.id.vs_eq_7;
            VerticalSeekBar vsEq7 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_7);
            if (vsEq7 == null) break missingId;
            id = R.id.vs_eq_8;
            VerticalSeekBar vsEq8 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_8);
            if (vsEq8 == null) break missingId;
            id = R.id.vs_eq_9;
            VerticalSeekBar vsEq9 = (VerticalSeekBar) c_2.u(view, R.id.vs_eq_9);
            if (vsEq9 == null) break missingId;
            // Argument order follows the binding constructor, which lists bands as 1, 10, 2
            // through 9 rather than numerically; reordering these same-typed arguments would still
            // compile but attach the wrong slider or label to each field.
            return new EqSettingsBinding((ConstraintLayout) view, clSpatialAudio,
                    ivBack, ivReset, ivSpatialAudioSwitch, llSpatialAudioMode, rvEqPreset,
                    tvEqGain1, tvEqGain10, tvEqGain2, tvEqGain3, tvEqGain4,
                    tvEqGain5, tvEqGain6, tvEqGain7, tvEqGain8, tvEqGain9,
                    tvFixedMode, tvHeadTracking, tvSaveEq, vEqMask, vsEq1,
                    vsEq10, vsEq2, vsEq3, vsEq4, vsEq5, vsEq6,
                    vsEq7, vsEq8, vsEq9);
        }
        // Reached only through a break, that is, when a required view is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Window setup comes first. The preset list then uses a three-column grid and has its item
        // animator removed, so updated items redraw without change animations.
        DensityUtils.setupWindow(getWindow());

        ((EqSettingsBinding)binding).rvEqPreset.setLayoutManager(new GridLayoutManager(this, 3));
        ((EqSettingsBinding)binding).rvEqPreset.setAdapter(presetAdapter);

        ((EqSettingsBinding)binding).rvEqPreset.setItemAnimator(null);
    }

    @Override
    public final void initData() {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, which is why the LiveData fields below are created only while
        // still null.
        viewModel = new ViewModelProvider(this).get(EqSettingsViewModel.class);

        // The EqSettingsCallback index selects which handler runs; indexes 2 to 5 here and 0 and 1
        // in initListeners are each used once.
        viewModel.getEqItems().observe(this, new EqSettingsCallback(this, 2));
        viewModel.getCommonEq().observe(this, new EqSettingsCallback(this, 3));

        // Creation and registration run once per view model. observeForever is not bound to this
        // activity's lifecycle, so registering it again on each recreation would stack extra
        // observers on the device's spatial audio data.
        if (viewModel.spatialAudioData == null) {
            viewModel.spatialAudioData = new MutableLiveData();
            viewModel.eqSettingModel.dataListener = new EqCallbackFactory(viewModel, 2);
            HashMap deviceMap = DeviceManager.devices;
            DefaultDeviceCommManager manager = DeviceManagerHolder.manager.getCurrentCommManager();
            // With no current comm manager, spatialAudioData is still created, but nothing here
            // subscribes it to the device.
            if (manager != null) {
                manager.getDeviceSpatialAudio().observeForever(viewModel.eqSettingModel.requestCallback);
            }
        }
        // Must follow the null check above, since observing a null field would throw.
        viewModel.spatialAudioData.observe(this, new EqSettingsCallback(this, 4));


        // Same once-per-view-model pattern as spatialAudioData, without a device-side
        // subscription.
        if (viewModel.connectionData == null) {
            viewModel.connectionData = new MutableLiveData();
            viewModel.eqSettingModel.connectionListener = new EqCallbackFactory(viewModel, 1);
        }

        viewModel.connectionData.observe(this, new EqSettingsCallback(this, 5));

        // Appends six names of the form custom_eq string, a space, then 1 through 6; they are
        // appended, not replaced, on each call.
        presetNames.add(getString(R.string.custom_eq) + " 1");
        presetNames.add(getString(R.string.custom_eq) + " 2");
        presetNames.add(getString(R.string.custom_eq) + " 3");
        presetNames.add(getString(R.string.custom_eq) + " 4");
        presetNames.add(getString(R.string.custom_eq) + " 5");
        presetNames.add(getString(R.string.custom_eq) + " 6");
    }

    /**
     * Back, save and reset clicks and the three spatial audio controls each get an
     * EqSettingsClickListener whose index, 0 to 5, picks the action.
     */
    @Override
    public final void initListeners() {
        ((EqSettingsBinding)binding).ivBack.setOnClickListener(new EqSettingsClickListener(this,0));
        ((EqSettingsBinding)binding).tvSaveEq.setOnClickListener(new EqSettingsClickListener(this,1));
        ((EqSettingsBinding)binding).ivReset.setOnClickListener(new EqSettingsClickListener(this,2));

        ((EqSettingsBinding)binding).vsEq1.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq2.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq3.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq4.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq5.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq6.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq7.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq8.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq9.setOnSeekBarChangeListener(seekBarListener);
        ((EqSettingsBinding)binding).vsEq10.setOnSeekBarChangeListener(seekBarListener);

        presetAdapter.liveData = new EqSettingsCallback(this,0);
        presetAdapter.imageLoader = new EqSettingsCallback(this,1);

        // Registered with this activity as lifecycle owner, so the dispatcher uses it only while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3, true));
        ((EqSettingsBinding)binding).ivSpatialAudioSwitch.setOnClickListener(new EqSettingsClickListener(this,3));
        ((EqSettingsBinding)binding).tvFixedMode.setOnClickListener(new EqSettingsClickListener(this,4));
        ((EqSettingsBinding)binding).tvHeadTracking.setOnClickListener(new EqSettingsClickListener(this,5));
    }

    /**
     * Index 0 to 9 matches vsEq1 to vsEq10, the same order showEqValues writes. Each progress goes
     * through progressToGain, so a bar at 50 reads as 0.
     */
    public static int[] readSliderGains(EqSettingsActivity activity){
        return new int[] {
                progressToGain(((EqSettingsBinding)activity.binding).vsEq1.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq2.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq3.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq4.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq5.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq6.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq7.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq8.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq9.getProgress()),
                progressToGain(((EqSettingsBinding)activity.binding).vsEq10.getProgress())
        };
    }

    public static void applyEqGains (EqSettingsActivity activity, int[] gains) {
        // The current preset comes from the common EQ LiveData; when it holds no value, nothing is
        // sent and the save button keeps its state.
        EqPreset currentEq = (EqPreset) activity.viewModel.getCommonEq().getValue();
        if (currentEq != null) {
            // The view model copy is updated before the same gains are sent to the device under
            // the preset's index. The save button is then disabled, which tells handleExit that
            // nothing is left unsaved.
            activity.viewModel.updatePreset(currentEq.index, gains, currentEq.name);
            activity.viewModel.eqSettingModel.sendEqInfo(currentEq.index, EqMode.FREQUENCIES, gains);
            ((EqSettingsBinding)activity.binding).tvSaveEq.setEnabled(false);
        }
    }

    /**
     * Touches only the ten seek bars; the save, reset and spatial audio controls keep their state.
     */
    public final void setControlsEnabled(boolean enabled){
        ((EqSettingsBinding)binding).vsEq1.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq2.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq3.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq4.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq5.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq6.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq7.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq8.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq9.setEnabled(enabled);
        ((EqSettingsBinding)binding).vsEq10.setEnabled(enabled);
    }

    public final void handleExit (){
        // An enabled save button means slider changes not yet applied, so the user is asked before
        // leaving; otherwise the activity finishes right away.
        if (((EqSettingsBinding)binding).tvSaveEq.isEnabled())
                {
            String title = getString(R.string.eq_not_save_tip);
            String message = getString(R.string.save_eq_tip);
            CommonDialogCallback callback = new MediaActionCallback(9, this);
            // The dialog is shown only when it is not already added and the activity is resumed;
            // if either check fails, the call does nothing and the activity stays open. showCancel
            // is not set here, so it keeps whatever value a previous showConfirmDialog left on the
            // shared dialog.
            if (!tipDialog.isAdded() && resumed) {
                tipDialog.title = title;
                tipDialog.message = message;
                tipDialog.callback = callback;
                tipDialog.show(getSupportFragmentManager(), className);
            }
        } else {
            finish();
        }
    }

    /**
     * Expects at least ten values. A shorter array throws ArrayIndexOutOfBoundsException partway
     * through, after some bars have already moved, and entries past index 9 are ignored. Labels
     * show the raw gain while bars get gainToProgress of it, so 3 shows "3" and moves the bar to
     * 68.
     */
    public final void showEqValues(int[] eq){
        String message = "setEqView data =" + Arrays.toString(eq);
        Logger.log(className, message);
        ((EqSettingsBinding)binding).vsEq1.setProgress(gainToProgress(eq[0]));
        ((EqSettingsBinding)binding).vsEq2.setProgress(gainToProgress(eq[1]));
        ((EqSettingsBinding)binding).vsEq3.setProgress(gainToProgress(eq[2]));
        ((EqSettingsBinding)binding).vsEq4.setProgress(gainToProgress(eq[3]));
        ((EqSettingsBinding)binding).vsEq5.setProgress(gainToProgress(eq[4]));
        ((EqSettingsBinding)binding).vsEq6.setProgress(gainToProgress(eq[5]));
        ((EqSettingsBinding)binding).vsEq7.setProgress(gainToProgress(eq[6]));
        ((EqSettingsBinding)binding).vsEq8.setProgress(gainToProgress(eq[7]));
        ((EqSettingsBinding)binding).vsEq9.setProgress(gainToProgress(eq[8]));
        ((EqSettingsBinding)binding).vsEq10.setProgress(gainToProgress(eq[9]));

        ((EqSettingsBinding)binding).tvEqGain1.setText(String.valueOf(eq[0]));
        ((EqSettingsBinding)binding).tvEqGain2.setText(String.valueOf(eq[1]));
        ((EqSettingsBinding)binding).tvEqGain3.setText(String.valueOf(eq[2]));
        ((EqSettingsBinding)binding).tvEqGain4.setText(String.valueOf(eq[3]));
        ((EqSettingsBinding)binding).tvEqGain5.setText(String.valueOf(eq[4]));
        ((EqSettingsBinding)binding).tvEqGain6.setText(String.valueOf(eq[5]));
        ((EqSettingsBinding)binding).tvEqGain7.setText(String.valueOf(eq[6]));
        ((EqSettingsBinding)binding).tvEqGain8.setText(String.valueOf(eq[7]));
        ((EqSettingsBinding)binding).tvEqGain9.setText(String.valueOf(eq[8]));
        ((EqSettingsBinding)binding).tvEqGain10.setText(String.valueOf(eq[9]));
    }

    /**
     * Unlike handleExit, this turns on the cancel button and leaves the title as it was; it shares
     * the same isAdded and resumed guards.
     */
    public final void showConfirmDialog(String message, CommonDialogCallback callback) {
        if (tipDialog.isAdded() || !resumed) return;
        tipDialog.showCancel = true;
        tipDialog.message = message;
        tipDialog.callback = callback;
        tipDialog.show(getSupportFragmentManager(),className);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads viewModel set in initData, so initData must have run before the first resume.
        EqModelImpl controller = viewModel.eqSettingModel;
        HashMap deviceMap = DeviceManager.devices;
        DeviceManager manager = DeviceManagerHolder.manager;
        DeviceInfo info = manager.getCurrentDeviceInfo();
        DeviceConnectionState state = manager.getCurrentDeviceType();
        // Missing device info or connection state is reported as disconnected, as is any
        // connection type other than 1, 2 or 3.
        if (info != null && state != null) {
            // Types 3 and 2 trust the manager's own connected flag for their link.
            if (state.getConnectionType() == 3 || state.getConnectionType() == 2) {
                controller.notifyConnection(state.getConnectionType() == 3 ? manager.isBleConnected() : manager.isSppConnected());
            } else if (state.getConnectionType() == 1) {
                // Type 1 counts as connected only when RCSPController is using a device whose
                // address exactly equals the stored MAC. String.equals is case-sensitive, so an
                // upper-case address compared with a lower-case stored one reports false.
                BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
                controller.notifyConnection(usingDevice != null && usingDevice.getAddress().equals(info.getMac()));
            } else {
                controller.notifyConnection(false);
            }
        } else {
            controller.notifyConnection(false);
        }
    }
}
