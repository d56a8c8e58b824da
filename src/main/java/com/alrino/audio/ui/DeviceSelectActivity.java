/*
 * Lets the user pick a device model from three grids grouped by category, and holds helpers for
 * permissions, dialogs and starting the scan. initViews fills three adapters with the supported
 * DeviceConnectionState values of variant DEFAULT_FILTER, split by category 1, 4 and 5. initData
 * gives each adapter a DeviceSelectListener with index 0, 1 or 2. showBluetoothDialog,
 * showLocationDialog and showDialog reuse the one CommonDialog and do nothing while it is added.
 * startScanActivity replaces this screen with DeviceScanActivity.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.lihang.ShadowLayout;
import com.alrino.audio.ui.base.BaseActivity;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.DeviceConnectionState;

import androidx.viewbinding.ViewBinding;

import databinding.DeviceSelectBinding;

import app.device.DeviceUpgradeModel;
import app.device.MultiActionCallback;

import app.ui.listener.DeviceSelectListener;

import permission.PermissionChecker;
import permission.PermissionList;

import ui.adapter.MultiTypeAdapter;

import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;

/**
 * 选择设备
 */
public class DeviceSelectActivity extends BaseActivity<DeviceSelectBinding> {

    /**
     * The variant a DeviceConnectionState must have to be listed in initViews.
     */
    public static final int DEFAULT_FILTER = 0;

    /**
     * The adapters are created with the instance, so initData and initViews may run in either
     * order.
     */
    public final MultiTypeAdapter headsetAdapter = new MultiTypeAdapter(5);
    public final MultiTypeAdapter owsAdapter = new MultiTypeAdapter(5);
    public final MultiTypeAdapter sleepAdapter = new MultiTypeAdapter(5);
    /**
     * One dialog is shared by all three show methods; the isAdded checks keep it from being shown
     * twice, which FragmentManager would reject with IllegalStateException.
     */
    public final CommonDialog dialog = new CommonDialog();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_select, null, false);
        int id;
        // Any null lookup breaks to the exception below, and id then names the missing view.
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, id);
            if (ivBack == null) break missingId;
            id = R.id.rv_headset;
            RecyclerView rvHeadset = (RecyclerView) c_2.u(view, id);
            if (rvHeadset == null) break missingId;
            id = R.id.rv_ows;
            RecyclerView rvOws = (RecyclerView) c_2.u(view, id);
            if (rvOws == null) break missingId;
            id = R.id.rv_sleep_headphones;
            RecyclerView rvSleepHeadphones = (RecyclerView) c_2.u(view, id);
            if (rvSleepHeadphones == null) break missingId;
            id = R.id.sl_headset;
            if ((ShadowLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.sl_ows;
            if ((ShadowLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.sl_sleep_headphones;
            if ((ShadowLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_headset;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_ows;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_sleep_headphones;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
            return new DeviceSelectBinding((ConstraintLayout) view, ivBack, rvHeadset, rvOws,
                    rvSleepHeadphones);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        headsetAdapter.data = new DeviceSelectListener(this, 0);
        owsAdapter.data = new DeviceSelectListener(this, 1);
        sleepAdapter.data = new DeviceSelectListener(this, 2);
    }

    @Override
    public final void initListeners() {
        mBinding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public final void initViews() {
        // Each grid has three columns.
        mBinding.rvHeadset.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvHeadset.setAdapter(headsetAdapter);
        mBinding.rvOws.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvOws.setAdapter(owsAdapter);
        mBinding.rvSleepHeadphones.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvSleepHeadphones.setAdapter(sleepAdapter);

        List<DeviceConnectionState> headset = new ArrayList<>(),
                ows = new ArrayList<>(), sleep = new ArrayList<>();
        // Values are taken in declaration order. One that is supported, has variant 0 and category
        // 4 goes to ows; any unsupported one or one with another variant is skipped before the
        // category test; categories other than 1, 4 and 5 go nowhere.
        for (DeviceConnectionState type : DeviceConnectionState.values()) {
            if (!type.isSupported() || type.getVariant() != DEFAULT_FILTER) continue;
            if (type.getCategory() == 1) {
                headset.add(type);
                continue;
            }
            if (type.getCategory() == 4) {
                ows.add(type);
                continue;
            }
            if (type.getCategory() == 5) {
                sleep.add(type);
            }
        }
        headsetAdapter.submitList(headset);
        owsAdapter.submitList(ows);
        sleepAdapter.submitList(sleep);
    }

    /**
     * @return 获取缺少的权限
     */
    public final String[] getMissingPermissions() {
        // A HashSet drops duplicate names and does not keep their order; the result is empty when
        // every permission is granted.
        Set<String> blackList = new HashSet<>();
        String[] permissions;
        // API 31 and later use permissionsS; API 30 and earlier use permissionsLegacy.
        if (Build.VERSION.SDK_INT > 30) {
            permissions = DensityUtils.permissionsS;
        } else {
            permissions = DensityUtils.permissionsLegacy;
        }
        for (String permission : permissions) {
            // Each permission is checked on its own, so the result lists exactly the ones not yet
            // granted.
            if (PermissionChecker.isGranted(this,
                    PermissionList.of(permission))) {
                continue;
            }
            blackList.add(permission);
        }
        // A zero-length array argument lets toArray allocate one of the right size.
        return blackList.toArray(new String[0]);
    }

    public final void startScanActivity(int pid) {
        Intent intent = new Intent(this, DeviceScanActivity.class);
        intent.putExtra("filter_pid", pid);
        startActivity(intent);
        // finish after startActivity removes this screen, so back from the scan screen skips over
        // it.
        finish();
    }

    public final void showBluetoothDialog() {
        if (dialog.isAdded()) return;
        // Title and icon are set here because showDialog leaves them unchanged on the shared
        // instance.
        dialog.iconRes = 0;
        dialog.cancelable = true;
        dialog.title = getString(R.string.please_open_bluetooth);
        dialog.message = getString(R.string.open_bluetooth_tip);
        // Cancelling and button presses go to a MultiActionCallback bound to this activity.
        dialog.callback = new MultiActionCallback(3, this);
        dialog.show(getSupportFragmentManager(), className);
    }

    public final void showLocationDialog() {
        if (dialog.isAdded()) return;
        dialog.iconRes = 0;
        dialog.cancelable = true;
        dialog.title = getString(R.string.location_disable);
        dialog.message = getString(R.string.location_open_tip);
        // Unlike the Bluetooth dialog, this one routes its buttons to a DeviceUpgradeModel bound
        // to this activity.
        dialog.callback = new DeviceUpgradeModel(2, this);
        dialog.show(getSupportFragmentManager(), className);
    }

    /**
     * Sets only the message and callback, so the title and icon left by an earlier Bluetooth or
     * location dialog stay on the shared instance.
     */
    public final void showDialog(String message, CommonDialogCallback callback) {
        if (dialog.isAdded()) return;
        dialog.cancelable = true;
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning result 1 (RESULT_FIRST_USER) passes 1 on to the caller and
        // closes this screen; any other result leaves it open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
