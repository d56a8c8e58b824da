/*
 * Shows the dual-connection screen, with a switch for the feature and an add-device text that is
 * shown or hidden along with it. createBinding builds the view binding from the inflated layout.
 * initData ties the screen to a DeviceController view model and two DualConnectObserver instances,
 * and initListeners wires the back button, the switch and the add-device text. The switch and the
 * add-device visibility are also set from DualConnectEvent posts, which arrive through EventBus
 * only between onStart and onStop. The view model is refreshed on every onResume.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.lihang.ShadowLayout;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;

import app.databinding.DualConnectBinding;

import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;

import app.event.DualConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.listener.DualConnectClickListener;
import app.ui.listener.DualConnectObserver;

import app.model.DualConnectState;

import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelProvider;

import util.DensityUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.DeviceCallback;
import app.viewmodel.DeviceController;

import app.ui.widgets.CheckedChangeListener;

public class DualConnectActivity extends BaseActivity<DualConnectBinding> {

    public static final int DEFAULT_VALUE = 0;

    public DeviceController viewModel;
    public DeviceInfo deviceInfo;
    public final LoadingDialog loadingDialog;
    public boolean dualConnectEnabled;

    /**
     * loadingDialog is final and created with the activity, so one instance serves for the whole
     * activity lifetime.
     */
    public DualConnectActivity() {
        new CommonDialog();
        loadingDialog = new LoadingDialog();
        dualConnectEnabled = false;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_dual_connect, null, false);
        // Each required view is looked up in turn; the first one missing is reported
        int missingId = R.id.cl_dual_connection;
        // missingId is set before each lookup, so when a lookup gives null it already names that
        // view and the nested chain stops there.
        if ((ConstraintLayout) c_2.u(view, R.id.cl_dual_connection) != null) {
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
                missingId = R.id.iv_back;
                ImageView backButton = (ImageView) c_2.u(view, R.id.iv_back);
                if (backButton != null) {
                    missingId = R.id.sl_dual_connection_container;
                    if ((ShadowLayout) c_2.u(view, R.id.sl_dual_connection_container) != null) {
                        missingId = R.id.st_dual_connection;
                        Switch dualSwitch = (Switch) c_2.u(view, R.id.st_dual_connection);
                        if (dualSwitch != null) {
                            missingId = R.id.tv_add_device;
                            TextView addDeviceText = (TextView) c_2.u(view, R.id.tv_add_device);
                            if (addDeviceText != null) {
                                missingId = R.id.tv_title;
                                if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                                    // Only the root, back button, switch and add-device text are
                                    // kept in the binding; the other four views must exist but are
                                    // not held.
                                    return new DualConnectBinding((ConstraintLayout) view, backButton, dualSwitch,
                                            addDeviceText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The message gives the resource name rather than the numeric id, e.g. the full name of
        // tv_title when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A ViewModelProvider scoped to this activity returns the same DeviceController across
        // configuration changes, so its state outlives a rotation.
        DeviceController controller = (DeviceController) new ViewModelProvider(this).get(DeviceController.class);
        viewModel = controller;
        // The data holder is created on first use and fed by the manager's callback
        if (controller.callbackData == null) {
            // Because of the null check, the LiveData and the listener on deviceModel are created
            // once per controller, and a recreated activity reuses both.
            controller.callbackData = new MutableLiveData();
            DeviceCallback callback = new DeviceCallback(controller, 3);
            controller.deviceModel.gainListener = callback;
        }
        // observe(this, ...) ties each observer to this activity's lifecycle, so observers added
        // again after recreation do not pile up.
        controller.callbackData.observe(this, new DualConnectObserver(this, 0));
        viewModel.getConnectedState().observe(this, new DualConnectObserver(this, 1));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new DualConnectClickListener(this, 0));
        // setChecked called from updateDualConnect also reaches this listener whenever it changes
        // the checked state, not only user taps.
        binding.stDualConnection.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        binding.tvAddDevice.setOnClickListener(new DualConnectClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the shown state is
        // re-read each time.
        viewModel.refresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws when the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so the views can be changed directly whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDualConnect(DualConnectEvent event) {
        DualConnectState state = event.state;
        // Any state other than ON unchecks the switch and removes the add-device text from the
        // layout (GONE, not INVISIBLE).
        binding.stDualConnection.setChecked(state == DualConnectState.ON);
        binding.tvAddDevice.setVisibility(state == DualConnectState.ON ? View.VISIBLE : View.GONE);
    }
}
