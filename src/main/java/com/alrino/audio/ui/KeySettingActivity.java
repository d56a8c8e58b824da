/*
 * Builds the key-setting screen's view binding and connects it to a DeviceViewModel. initData
 * observes the view model's UI info and a connection flag, initViews selects the left side and
 * starts a looping scale animation, and initListeners attaches click handlers to the back button,
 * both side labels and the five press-type rows. refreshKeyViews and showKeyFunctionDialog both
 * read the latest UiInfo value from the view model and use the side to choose between the left and
 * right getters. onResume restarts the animation and, when a connection listener exists, looks up
 * the current device. While no comm manager is stored it registers key-related callbacks, then
 * reports TRUE or FALSE to that listener. getFunctionNameRes turns a KeyFunction into the label
 * used both in the rows and in the picker.
 */
package com.alrino.audio.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.DeviceViewModel;
import app.viewmodel.UiInfoObserver;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.MapNotificationForwarder;
import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import app.ui.listener.ScaleAnimatorListener;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.UiInfo;
import com.alrino.audio.ui.base.BaseActivity;

import app.device.UiInfoListener;
import app.device.KeySettingModelImpl;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.KeyFunction;
import app.model.KeyPressType;
import app.model.KeySide;

import app.databinding.KeySettingBinding;

import app.ui.listener.KeySettingClickListener;
import app.ui.listener.KeySettingObserver;

import androidx.viewbinding.ViewBinding;

import app.model.DeviceConnectionState;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.OptionPickerDialog;

/**
 * Screen for choosing the function of each press type on the left or right earbud. It shows one
 * side's five press functions at a time, with currentSide deciding which side is shown.
 */
public class KeySettingActivity extends BaseActivity<KeySettingBinding> {

    /**
     * Assigned in initData; refreshKeyViews, showKeyFunctionDialog and onResume dereference it
     * without a null check, so initData must have run before any of them.
     */
    public DeviceViewModel viewModel;
    /**
     * One picker instance serves every side and press type; showKeyFunctionDialog overwrites its
     * items, listener and defaultPosition before each show, and checks isAdded() so an attached
     * picker is not shown a second time.
     */
    public final OptionPickerDialog functionPicker = new OptionPickerDialog();

    /**
     * Decides which side's getters refreshKeyViews reads; initData sets it to LEFT, and it is null
     * before that.
     */
    public KeySide currentSide;

    /**
     * Kept so onPause can cancel the animation and onResume can start it again; it stays null
     * until startTwinkleAnimation runs from initViews.
     */
    private ValueAnimator twinkleAnimator;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflates the layout with no parent and checks each child in a fixed order, handing only the
     * views the binding keeps to KeySettingBinding. The title bar, the arrow icons, the device
     * images, the bottom layout and the plain press-type labels must be present but are not kept.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_key_setting, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.cl_double_click;
        // id is reassigned before each lookup, so when a c_2.u result is null the nesting falls
        // through with id still naming the view that was being looked up.
        ConstraintLayout clDoubleClick = (ConstraintLayout) c_2.u(view, R.id.cl_double_click);
        if (clDoubleClick != null) {
            id = R.id.cl_four_click;
            ConstraintLayout clFourClick = (ConstraintLayout) c_2.u(view, R.id.cl_four_click);
            if (clFourClick != null) {
                id = R.id.cl_long_press;
                ConstraintLayout clLongPress = (ConstraintLayout) c_2.u(view, R.id.cl_long_press);
                if (clLongPress != null) {
                    id = R.id.cl_single_click;
                    ConstraintLayout clSingleClick = (ConstraintLayout) c_2.u(view, R.id.cl_single_click);
                    if (clSingleClick != null) {
                        id = R.id.cl_title_bar;
                        if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
                            id = R.id.cl_triple_click;
                            ConstraintLayout clTripleClick = (ConstraintLayout) c_2.u(view, R.id.cl_triple_click);
                            if (clTripleClick != null) {
                                id = R.id.iv_back;
                                ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
                                if (ivBack != null) {
                                    id = R.id.iv_double_click_arrow;
                                    if ((ImageView) c_2.u(view, R.id.iv_double_click_arrow) != null) {
                                        id = R.id.iv_four_click_arrow;
                                        if ((ImageView) c_2.u(view, R.id.iv_four_click_arrow) != null) {
                                            id = R.id.iv_left_device;
                                            if ((ImageView) c_2.u(view, R.id.iv_left_device) != null) {
                                                id = R.id.iv_left_device_dot;
                                                ImageView ivLeftDeviceDot = (ImageView) c_2.u(view, R.id.iv_left_device_dot);
                                                if (ivLeftDeviceDot != null) {
                                                    id = R.id.iv_long_press_arrow;
                                                    if ((ImageView) c_2.u(view, R.id.iv_long_press_arrow) != null) {
                                                        id = R.id.iv_right_device;
                                                        if ((ImageView) c_2.u(view, R.id.iv_right_device) != null) {
                                                            id = R.id.iv_right_device_dot;
                                                            ImageView ivRightDeviceDot = (ImageView) c_2.u(view, R.id.iv_right_device_dot);
                                                            if (ivRightDeviceDot != null) {
                                                                id = R.id.iv_single_click_arrow;
                                                                if ((ImageView) c_2.u(view, R.id.iv_single_click_arrow) != null) {
                                                                    id = R.id.iv_triple_click_arrow;
                                                                    if ((ImageView) c_2.u(view, R.id.iv_triple_click_arrow) != null) {
                                                                        id = R.id.ll_key_setting_bottom;
                                                                        if ((LinearLayout) c_2.u(view, R.id.ll_key_setting_bottom) != null) {
                                                                            id = R.id.tv_device_side_left;
                                                                            TextView tvDeviceSideLeft = (TextView) c_2.u(view, R.id.tv_device_side_left);
                                                                            if (tvDeviceSideLeft != null) {
                                                                                id = R.id.tv_device_side_right;
                                                                                TextView tvDeviceSideRight = (TextView) c_2.u(view, R.id.tv_device_side_right);
                                                                                if (tvDeviceSideRight != null) {
                                                                                    id = R.id.tv_double_click;
                                                                                    if ((TextView) c_2.u(view, R.id.tv_double_click) != null) {
                                                                                        id = R.id.tv_double_click_function;
                                                                                        TextView tvDoubleClickFunction = (TextView) c_2.u(view, R.id.tv_double_click_function);
                                                                                        if (tvDoubleClickFunction != null) {
                                                                                            id = R.id.tv_four_click;
                                                                                            if ((TextView) c_2.u(view, R.id.tv_four_click) != null) {
                                                                                                id = R.id.tv_four_click_function;
                                                                                                TextView tvFourClickFunction = (TextView) c_2.u(view, R.id.tv_four_click_function);
                                                                                                if (tvFourClickFunction != null) {
                                                                                                    id = R.id.tv_long_press;
                                                                                                    if ((TextView) c_2.u(view, R.id.tv_long_press) != null) {
                                                                                                        id = R.id.tv_long_press_function;
                                                                                                        TextView tvLongPressFunction = (TextView) c_2.u(view, R.id.tv_long_press_function);
                                                                                                        if (tvLongPressFunction != null) {
                                                                                                            id = R.id.tv_single_click;
                                                                                                            if ((TextView) c_2.u(view, R.id.tv_single_click) != null) {
                                                                                                                id = R.id.tv_single_click_function;
                                                                                                                TextView tvSingleClickFunction = (TextView) c_2.u(view, R.id.tv_single_click_function);
                                                                                                                if (tvSingleClickFunction != null) {
                                                                                                                    id = R.id.tv_title;
                                                                                                                    if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                                                                                                                        id = R.id.tv_triple_click;
                                                                                                                        if ((TextView) c_2.u(view, R.id.tv_triple_click) != null) {
                                                                                                                            id = R.id.tv_triple_click_function;
                                                                                                                            TextView tvTripleClickFunction = (TextView) c_2.u(view, R.id.tv_triple_click_function);
                                                                                                                            if (tvTripleClickFunction != null) {
                                                                                                                                // Reached only when every lookup returned non-null;
                                                                                                                                // the inflated root is cast to ConstraintLayout, so
                                                                                                                                // the layout's root element has to be one.
                                                                                                                                return new KeySettingBinding((ConstraintLayout) view, clDoubleClick,
                                                                                                                                        clFourClick, clLongPress, clSingleClick, clTripleClick,
                                                                                                                                        ivBack, ivLeftDeviceDot, ivRightDeviceDot, tvDeviceSideLeft,
                                                                                                                                        tvDeviceSideRight, tvDoubleClickFunction, tvFourClickFunction,
                                                                                                                                        tvLongPressFunction, tvSingleClickFunction, tvTripleClickFunction);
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
                }
            }
        }
        // Reached when a lookup returned null; getResourceName turns the id kept from that lookup
        // into its full resource name, so a missing iv_back gives a message ending in id/iv_back.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both observers are registered with this activity as lifecycle owner, so LiveData removes
     * them when the activity is destroyed and delivers values only while it is at least started.
     */
    @Override
    public final void initData() {
        // LEFT matches the selected label and visible dot that initViews sets up, so the first
        // refreshKeyViews fills the rows with the left side's functions.
        currentSide = KeySide.LEFT;
        // The view model is obtained through ViewModelProvider with this activity as owner, so it is tied to
        // this activity.
        viewModel = (DeviceViewModel) new ViewModelProvider(this).get(DeviceViewModel.class);

        // 监听 UI 信息变化
        viewModel.getUiInfoLiveData().observe(this, new KeySettingObserver(this, 0));
        // 监听设备是否连接
        DeviceViewModel model = viewModel;
        // flagLiveData and the connection listener are created only once per view model. Later
        // calls reuse them instead of replacing the listener on deviceHelper.
        if (model.flagLiveData == null) {
            model.flagLiveData = new MutableLiveData();
            // The UiInfoObserver wrapping the model becomes deviceHelper's connectionListener;
            // onResume later casts that listener back to UiInfoObserver and feeds it TRUE or
            // FALSE.
            UiInfoObserver observer = new UiInfoObserver(model, 0);
            model.deviceHelper.connectionListener = observer;
        }
        // This observer is added on every initData call, even when flagLiveData already existed,
        // so each activity instance bound to the same view model gets its own observer.
        model.flagLiveData.observe(this, new KeySettingObserver(this, 1));
    }

    /**
     * Sets up the window through DensityUtils, then shows the left side as selected. The animator
     * is created here, so if onResume ran before this it would find twinkleAnimator null and skip
     * starting it.
     */
    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());

        // 默认选中左耳
        binding.tvDeviceSideLeft.setSelected(true);
        // The left dot is shown at start to match currentSide being LEFT.
        binding.ivLeftDeviceDot.setVisibility(View.VISIBLE);
        // Starting here is what makes the animator exist for the pause and resume handlers.
        startTwinkleAnimation();
    }

    /**
     * Every clickable view gets its own KeySettingClickListener holding this activity and a
     * distinct code: 0 for back, 1 and 2 for the left and right labels, and 3 to 7 for the single,
     * double, triple, four-click and long-press rows.
     */
    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new KeySettingClickListener(this, 0));

        // 设备区域
        binding.tvDeviceSideLeft.setOnClickListener(new KeySettingClickListener(this, 1));
        binding.tvDeviceSideRight.setOnClickListener(new KeySettingClickListener(this, 2));

        // 按键类型
        binding.clSingleClick.setOnClickListener(new KeySettingClickListener(this, 3));
        binding.clDoubleClick.setOnClickListener(new KeySettingClickListener(this, 4));
        binding.clTripleClick.setOnClickListener(new KeySettingClickListener(this, 5));
        binding.clFourClick.setOnClickListener(new KeySettingClickListener(this, 6));
        binding.clLongPress.setOnClickListener(new KeySettingClickListener(this, 7));
    }

    /**
     * 闪烁动画
     */
    private void startTwinkleAnimation() {
        // Animates from 1.0 to 1.3 in 1000 ms; REVERSE with INFINITE repeat runs it back down
        // again, so one grow-and-shrink cycle takes 2000 ms and repeats until cancel is called.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.3f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Each frame's value goes to a ScaleAnimatorListener built with this activity; it is the
        // only listener attached to the animator.
        animator.addUpdateListener(new ScaleAnimatorListener(1, this));

        // Stored before start so onPause cancels this same animator rather than a new one.
        twinkleAnimator = animator;
        animator.start();
    }

    /**
     * 显示/更新功能选择器
     */
    public final void showKeyFunctionDialog(KeySide side, KeyPressType pressType) {
        // Nothing is shown when the picker's isAdded() check is true, or when the activity is not
        // resumed or is already destroyed. This keeps the dialog from being shown on an activity
        // that cannot host it.
        if (functionPicker.isAdded() || !resumed || isDestroyed()) return;

        // getValue reads the current value without observing; if nothing or null has been set, the
        // method returns and no picker appears.
        UiInfo uiInfo = (UiInfo) viewModel.getUiInfoLiveData().getValue();
        if (uiInfo == null) return;

        // A null or empty function list also ends the method early, so the picker is never shown
        // with no items.
        List<KeyFunction> functionList = uiInfo.getUiFunctionList();
        if (functionList == null || functionList.isEmpty()) return;

        // 获取当前按键功能
        int currentIndex = 0;
        // currentIndex is the position of this press's current function in functionList. indexOf
        // compares with equals and gives -1 when the function is absent: for a list of PLAY_PAUSE
        // and NEXT with a current VOLUME_UP it yields -1, and that value becomes defaultPosition.
        if (side == KeySide.LEFT) {
            switch (pressType) {
                case SINGLE_CLICK -> currentIndex = functionList.indexOf(uiInfo.getLeftOneClickFunction());
                case DOUBLE_CLICK -> currentIndex = functionList.indexOf(uiInfo.getLeftTwoClickFunction());
                case TRIPLE_CLICK  -> currentIndex = functionList.indexOf(uiInfo.getLeftThreeClickFunction());
                case FOUR_CLICK -> currentIndex = functionList.indexOf(uiInfo.getLeftFourClickFunction());
                case LONG_PRESS -> currentIndex = functionList.indexOf(uiInfo.getLeftLongClickFunction());
            }
        } else if (side == KeySide.RIGHT) {
            // This branch runs only for RIGHT; any other side value, null included, skips both
            // switches and leaves currentIndex at 0.
            switch (pressType) {
                case SINGLE_CLICK -> currentIndex = functionList.indexOf(uiInfo.getRightOneClickFunction());
                case DOUBLE_CLICK -> currentIndex = functionList.indexOf(uiInfo.getRightTwoClickFunction());
                case TRIPLE_CLICK  -> currentIndex = functionList.indexOf(uiInfo.getRightThreeClickFunction());
                case FOUR_CLICK -> currentIndex = functionList.indexOf(uiInfo.getRightFourClickFunction());
                case LONG_PRESS -> currentIndex = functionList.indexOf(uiInfo.getRightLongClickFunction());
            }
        }

        // 准备功能名称列表
        ArrayList<String> items = new ArrayList<>();
        // Labels are added in functionList order, so picker position i names functionList.get(i),
        // and the same list is handed to the KeyFunctionPick listener together with side and
        // pressType.
        for (KeyFunction function : functionList) {
            items.add(getString(getFunctionNameRes(function)));
        }

        // 显示选择器
        functionPicker.items = items;
        // A new listener is created on every show, so it carries this call's side and press type
        // instead of those from an earlier pick.
        functionPicker.listener = new app.dialog.KeyFunctionPick(this, functionList, side, pressType);

        // Set after items so the index refers to this call's list; it comes from the indexOf
        // lookup above, or stays 0 when neither side branch ran.
        functionPicker.defaultPosition = currentIndex;
        // The picker is shown through the support fragment manager with className as its fragment
        // tag.
        functionPicker.show(getSupportFragmentManager(), className);
    }


    /**
     * 根据当前选中的耳机侧更新功能显示
     */
    public final void refreshKeyViews() {
        // Without a UiInfo nothing changes; otherwise all five rows are rewritten from one side's
        // getters, so this has to run again after currentSide changes for the other side's
        // functions to appear.
        UiInfo uiInfo = (UiInfo) viewModel.getUiInfoLiveData().getValue();
        if (uiInfo == null) return;

        // Any currentSide other than LEFT, null included, shows the right side's functions;
        // setText receives string resource ids, so labels follow the current resources.
        if (currentSide == KeySide.LEFT) {
            // 更新左耳功能显示
            binding.tvSingleClickFunction.setText(getFunctionNameRes(uiInfo.getLeftOneClickFunction()));
            binding.tvDoubleClickFunction.setText(getFunctionNameRes(uiInfo.getLeftTwoClickFunction()));
            binding.tvTripleClickFunction.setText(getFunctionNameRes(uiInfo.getLeftThreeClickFunction()));
            binding.tvFourClickFunction.setText(getFunctionNameRes(uiInfo.getLeftFourClickFunction()));
            binding.tvLongPressFunction.setText(getFunctionNameRes(uiInfo.getLeftLongClickFunction()));
        } else {
            // 更新右耳功能显示
            binding.tvSingleClickFunction.setText(getFunctionNameRes(uiInfo.getRightOneClickFunction()));
            binding.tvDoubleClickFunction.setText(getFunctionNameRes(uiInfo.getRightTwoClickFunction()));
            binding.tvTripleClickFunction.setText(getFunctionNameRes(uiInfo.getRightThreeClickFunction()));
            binding.tvFourClickFunction.setText(getFunctionNameRes(uiInfo.getRightFourClickFunction()));
            binding.tvLongPressFunction.setText(getFunctionNameRes(uiInfo.getRightLongClickFunction()));
        }
    }

    /**
     * 获取功能名称资源ID
     */
    public static int getFunctionNameRes(KeyFunction function) {
        // A null function and NONE both map to R.string.none, so a press with no value and one set
        // to NONE show the same label in the rows and in the picker.
        if (function == null) return R.string.none;
        // The switch expression has no default, so the compiler requires a case for every
        // KeyFunction constant it knows; a new constant needs a label added here.
        return switch (function) {
            case PLAY_PAUSE -> R.string.play_or_pause;
            case PREVIOUS -> R.string.previous_song;
            case NEXT -> R.string.next_song;
            case VOLUME_UP -> R.string.increase_volume;
            case VOLUME_DOWN -> R.string.decrease_volume;
            case VOICE_ASSISTANT -> R.string.voice_assistant;
            case ACTIVATE_GAMING_MODE -> R.string.game_mode;
            case ACTIVATE_SPATIAL_AUDIO -> R.string.spatial_audio;
            case NONE -> R.string.none;
        };
    }

    /**
     * Cancelling while paused stops the animation mid-cycle; after cancel isStarted() reports
     * false, which is what lets onResume start it again from 1.0.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (twinkleAnimator != null) twinkleAnimator.cancel();
    }

    /**
     * Restarts the animation, then, only when the view model's helper has a connection listener,
     * works out the device's connection state and reports it to that listener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The isStarted check keeps a running animator from being restarted; before initViews the
        // animator is null and this step is skipped.
        if (twinkleAnimator != null && !twinkleAnimator.isStarted()) twinkleAnimator.start();
        // deviceHelper comes from the view model; its connectionListener is set in initData when
        // flagLiveData is first created, and when it is null every device check below is skipped.
        KeySettingModelImpl keyModel = viewModel.deviceHelper;
        if (keyModel.connectionListener != null) {
            HashMap deviceMap = DeviceManager.devices;
            // DeviceManagerHolder.manager is used without a null check, so it has to be set before
            // this screen resumes.
            DeviceManager deviceManager = DeviceManagerHolder.manager;
            DeviceInfo info = deviceManager.getCurrentDeviceInfo();
            // With no current device the listener is told FALSE.
            if (info == null) {
                UiInfoListener listener = keyModel.connectionListener;
                ((UiInfoObserver) listener).onChanged(Boolean.FALSE);
            } else {
                // The product id is mapped to a DeviceConnectionState; an id that maps to null
                // also reports FALSE.
                DeviceConnectionState productType = DeviceConnectionState.fromProductId(info.getProductId());
                if (productType == null) {
                    UiInfoListener listener = keyModel.connectionListener;
                    ((UiInfoObserver) listener).onChanged(Boolean.FALSE);
                } else if (productType.getConnectionType() == 3) {
                    // Only connection type 3 is handled; for any other type nothing is reported.
                    // For type 3 the value sent follows isBleConnected.
                    if (deviceManager.isBleConnected()) {
                        // The comm manager is looked up by the device's BLE MAC only while
                        // keyModel.commManager is null, so callbacks are registered once per
                        // model; if the lookup returns null the field stays null and the lookup is
                        // tried again on the next resume.
                        if (keyModel.commManager == null) {
                            String bleMac = info.getBleMac();
                            DefaultDeviceCommManager manager = (DefaultDeviceCommManager) deviceManager.commManagers.get(bleMac);
                            keyModel.commManager = manager;
                            // Byte 34 is registered with TlvResponsePayloadHandler first, then
                            // byte 5 gets two more registrations on the manager now stored in
                            // keyModel.
                            if (manager != null) {
                                // 注册按键设置相关的指令回调
                                manager.registerResponseCallable((byte) 34, TlvResponsePayloadHandler.class);
                                // Byte 5 receives both a device-info callback and a notification
                                // callback, each registered with KeyPayloadHandler and an object
                                // built around keyModel; these byte values must match the ones the
                                // device uses.
                                keyModel.commManager.registerDeviceInfoCallback((byte) 5, KeyPayloadHandler.class,
                                        new com.galvozo.devicemanager.DeviceInfoHandler(2, keyModel));
                                keyModel.commManager.registerNotificationCallback((byte) 5, KeyPayloadHandler.class,
                                        new MapNotificationForwarder(1, keyModel));
                            }
                        }
                        // TRUE is reported even when no comm manager was found, because only
                        // isBleConnected decides this branch.
                        UiInfoListener listener = keyModel.connectionListener;
                        ((UiInfoObserver) listener).onChanged(Boolean.TRUE);
                    } else {
                        // BLE not connected, so the listener is told FALSE.
                        UiInfoListener listener = keyModel.connectionListener;
                        ((UiInfoObserver) listener).onChanged(Boolean.FALSE);
                    }
                }
            }
        }
    }
}
