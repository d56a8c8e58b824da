/*
 * Starts a Bluetooth scan and lists the devices it finds. initData gets RcspCallbackViewModel,
 * observes its scanDevices live data, and registers the scan model on its manager with a new
 * pending callback and emptied result lists. It then starts or continues a BLE scan on the shared
 * BleManager. initViews creates the adapter that initListeners then fills, so initViews must run
 * first.
 */
package com.alrino.audio.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.RcspCallbackViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import app.util.Logger;

import androidx.viewbinding.ViewBinding;

import databinding.DeviceScanBinding;

import app.device.DeviceScanModel;
import app.device.MultiActionCallback;

import app.ui.listener.DeviceScanObserver;

import ui.adapter.MultiTypeAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.LoadingDialog;

import app.bluetooth2.BleManager;
import app.bluetooth2.ManagerHolderC;

import util.DensityUtils;

/**
 * 扫描设备
 */
public class DeviceScanActivity extends BaseActivity<DeviceScanBinding> {

    public static final int DEFAULT_FILTER = 0;

    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Assigned in initData; its scanModel holds the result lists and the pending callback.
     */
    public RcspCallbackViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_scan, null, false);
        int id;
        // Any null lookup breaks to the exception below, and id then names the missing view.
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, id);
            if (ivBack == null) break missingId;
            id = R.id.la_scan_device;
            if ((LottieAnimationView) c_2.u(view, id) == null) break missingId;
            id = R.id.rv_scan_device_list;
            RecyclerView rvScanDeviceList = (RecyclerView) c_2.u(view, id);
            if (rvScanDeviceList == null) break missingId;
            id = R.id.tv_device_scan;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            // The layout root must be a ConstraintLayout or this cast throws ClassCastException;
            // only the back button and the list are kept.
            return new DeviceScanBinding((ConstraintLayout) view, ivBack, rvScanDeviceList);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        getIntent().getIntExtra("filter_pid", 0);

        viewModel = new ViewModelProvider(this).get(RcspCallbackViewModel.class);
        viewModel.scanModel.filterPid = 0;
        // Created lazily because observe on a null field would throw NullPointerException.
        if (viewModel.scanDevices == null) {
            viewModel.scanDevices = new MutableLiveData<>();
        }
        viewModel.scanDevices.observe(this, new DeviceScanObserver(this));

        // 注册扫描回调并清空上次结果
        MultiActionCallback callback = new MultiActionCallback(13, viewModel);
        DeviceScanModel scanModel = viewModel.scanModel;
        // The callback is stored before scanModel joins the manager's listeners, so it is already
        // in place when any event reaches scanModel.
        scanModel.pendingAction = callback;
        scanModel.manager.listeners.add(scanModel);
        // Both result lists are emptied so entries from an earlier scan do not appear in the new
        // list.
        scanModel.sppDevices.clear();
        scanModel.bleDevices.clear();

        // 开始BLE扫描
        BleManager bleManager = ManagerHolderC.INSTANCE;
        if (bleManager.bluetoothAdapter == null) {
            // getDefaultAdapter returns null on hardware without Bluetooth; then the null check
            // below skips scanning entirely.
            bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter = bleManager.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            if (bleManager.leScanner == null) {
                // getBluetoothLeScanner returns null while Bluetooth is off, so no scan starts in
                // that case and the lookup is retried on the next call.
                bleManager.leScanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            if (bleManager.leScanner != null) {
                // Any pending scanTimeout runnable is removed from the handler first, so a
                // callback posted earlier does not run during this scan.
                bleManager.handler.removeCallbacks(bleManager.scanTimeout);
                // The flag is set before startScan, so a repeated call goes to continueScan
                // instead of calling startScan again with the same callback.
                if (!bleManager.scanning) {
                    bleManager.scanning = true;
                    Logger.log("BleManager", "startScan");
                    bleManager.leScanner.startScan(bleManager.scanCallback);
                    bleManager.setScanState(1);
                } else {
                    bleManager.continueScan();
                }
            }
        }
    }

    @Override
    public final void initListeners() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        // adapter comes from initViews, which must have run first or this throws
        // NullPointerException.
        adapter.data = new DeviceScanObserver(this);
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());

        adapter = new MultiTypeAdapter(1);
        mBinding.rvScanDeviceList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        mBinding.rvScanDeviceList.setAdapter(adapter);
        mBinding.rvScanDeviceList.setHasFixedSize(true);
        // Disables the over-scroll glow at the list ends.
        mBinding.rvScanDeviceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
