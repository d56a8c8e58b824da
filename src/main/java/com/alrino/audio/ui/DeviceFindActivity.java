/*
 * Shows a map and a list of saved devices, and shows how far the phone is from a device.
 * createBinding inflates the layout and gathers its views. initViews requests the map
 * asynchronously and fills the list from DeviceManager. initData gets DeviceLocationViewModel,
 * observes its live data fields and starts location updates. initListeners wires the clicks and
 * needs the adapter that initViews creates. updateDistance, moveCamera and updatePlayState read
 * the view model and the map field that onMapReady sets.
 */
package com.alrino.audio.ui;

import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth2.DeviceManager;
import app.viewmodel.DeviceLocationViewModel;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.doqaus.audio.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lihang.ShadowLayout;
import com.alrino.audio.ui.base.BaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.util.Logger;

import androidx.viewbinding.ViewBinding;

import app.databinding.DeviceFindBinding;

import app.ui.listener.DeviceFindClickListener;
import app.ui.listener.DeviceFindObserver;

import ui.adapter.MultiTypeAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.MapChooserDialog;
import app.dialog.TitleDialog;

import app.model.DeviceState;

import app.ime.ResetObserver;

import util.DensityUtils;


/**
 * 查找设备
 */
public class DeviceFindActivity extends BaseActivity<DeviceFindBinding> implements OnMapReadyCallback {

    public static final int DEFAULT_VALUE = 0;

    public final TitleDialog playSoundDialog = new TitleDialog();
    public final MapChooserDialog mapChooser = new MapChooserDialog();
    /**
     * Assigned in initData; updateDistance and onDestroy dereference it, so they must not run
     * before initData.
     */
    public DeviceLocationViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * Null until onMapReady runs after getMapAsync, and stays null if the map fragment is absent;
     * moveCamera does nothing while it is null.
     */
    public GoogleMap map;
    /**
     * Cleared by the first updateDistance call that finds a location, so the camera jumps to the
     * phone at most once and later fixes leave it where the user put it.
     */
    public boolean firstLocate = true;

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the inflated view itself becomes the binding's
        // root.
        View view = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        // Holds the id of the latest lookup, so when a break happens the exception below names
        // exactly that view.
        int id;
        // Any null lookup result breaks out of this labeled block to the exception; the return is
        // reached only when every required view was found.
        missingId:
        {
            id = R.id.cl_control;
            ConstraintLayout clControl = (ConstraintLayout) c_2.u(view, id);
            if (clControl == null) break missingId;
            id = R.id.cl_near_find;
            ConstraintLayout clNearFind = (ConstraintLayout) c_2.u(view, id);
            if (clNearFind == null) break missingId;
            id = R.id.cl_remote_find;
            ConstraintLayout clRemoteFind = (ConstraintLayout) c_2.u(view, id);
            if (clRemoteFind == null) break missingId;
            id = R.id.cl_title_bar;
            // Some views are only checked for presence and are not handed to the binding.
            if ((ConstraintLayout) c_2.u(view, id) == null) break missingId;
            // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) view;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) c_2.u(view, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_near_find;
            ImageView ivNearFind = (ImageView) c_2.u(view, id);
            if (ivNearFind == null) break missingId;
            id = R.id.iv_no_devices;
            ImageView ivNoDevices = (ImageView) c_2.u(view, id);
            if (ivNoDevices == null) break missingId;
            id = R.id.iv_positioning;
            ImageView ivPositioning = (ImageView) c_2.u(view, id);
            if (ivPositioning == null) break missingId;
            id = R.id.iv_remote_find;
            if ((ImageView) c_2.u(view, id) == null) break missingId;
            id = R.id.nsv_bottom_sheet;
            NestedScrollView nsvBottomSheet = (NestedScrollView) c_2.u(view, id);
            if (nsvBottomSheet == null) break missingId;
            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = (RecyclerView) c_2.u(view, id);
            if (rvDeviceList == null) break missingId;
            id = R.id.sl_near_find;
            if ((ShadowLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.sl_remote_find;
            if ((ShadowLayout) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_device_mac;
            TextView tvDeviceMac = (TextView) c_2.u(view, id);
            if (tvDeviceMac == null) break missingId;
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) c_2.u(view, id);
            if (tvDeviceName == null) break missingId;
            id = R.id.tv_devices;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_distance;
            TextView tvDistance = (TextView) c_2.u(view, id);
            if (tvDistance == null) break missingId;
            id = R.id.tv_location;
            TextView tvLocation = (TextView) c_2.u(view, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_location_tip;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_near_find;
            TextView tvNearFind = (TextView) c_2.u(view, id);
            if (tvNearFind == null) break missingId;
            id = R.id.tv_play_state;
            TextView tvPlayState = (TextView) c_2.u(view, id);
            if (tvPlayState == null) break missingId;
            id = R.id.tv_remote_find;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) c_2.u(view, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) c_2.u(view, id) == null) break missingId;
            id = R.id.v_bottom_mark;
            if (c_2.u(view, id) == null) break missingId;
            return new DeviceFindBinding(root, clControl, clNearFind, clRemoteFind, ivBack, ivClose,
                    ivNearFind, ivNoDevices, ivPositioning, nsvBottomSheet, rvDeviceList, tvDeviceMac,
                    tvDeviceName, tvDistance, tvLocation, tvNearFind, tvPlayState, tvTime);
        }
        // getResourceName gives the full "package:id/entry" form, so if tv_time were the first
        // missing view the message would end in id/tv_time.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so observers reattach to existing data.
        viewModel = new ViewModelProvider(this).get(DeviceLocationViewModel.class);
        viewModel.deviceLiveData.observe(this, new DeviceFindObserver(this, 1));
        // These live data fields may still be null on a fresh view model, so each is created here
        // before observe is called on it, which would otherwise throw NullPointerException.
        if (viewModel.availableDevices == null) {
            viewModel.availableDevices = new MutableLiveData<>();
        }
        viewModel.callbackHolder.target = new ResetObserver(23, viewModel);
        viewModel.availableDevices.observe(this, new DeviceFindObserver(this, 2));
        if (viewModel.myLocation == null) {
            viewModel.myLocation = new MutableLiveData<>();
        }
        viewModel.myLocation.observe(this, new DeviceFindObserver(this, 3));
        if (viewModel.deviceState == null) {
            viewModel.deviceState = new MutableLiveData<>();
        }
        viewModel.deviceState.observe(this, new DeviceFindObserver(this, 4));
        // The phone's position, for the distance to the device.
        viewModel.startLocation();
    }

    @Override
    public final void initListeners() {
        mBinding.ivBack.setOnClickListener(new DeviceFindClickListener(this, 0));
        mBinding.clNearFind.setOnClickListener(new DeviceFindClickListener(this, 1));
        mBinding.ivPositioning.setOnClickListener(new DeviceFindClickListener(this, 2));
        mBinding.clRemoteFind.setOnClickListener(new DeviceFindClickListener(this, 3));
        // adapter is created in initViews, which must have run first or this line throws
        // NullPointerException.
        adapter.data = new DeviceFindObserver(this, 0);
        mBinding.ivClose.setOnClickListener(new DeviceFindClickListener(this, 4));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());

        // 初始化地图
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // findFragmentById returns null if the layout has no such fragment; then onMapReady never
        // runs and the camera is never moved.
        if (mapFragment != null) {
            // 异步获取GoogleMap
            mapFragment.getMapAsync(this);
        }

        // 初始化底部弹窗
        adapter = new MultiTypeAdapter(0);
        // Orientation 1 is vertical, not reversed.
        mBinding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        mBinding.rvDeviceList.setAdapter(adapter);
        // Tells RecyclerView that list changes do not resize it, so adapter updates skip a full
        // relayout.
        mBinding.rvDeviceList.setHasFixedSize(true);
        mBinding.rvDeviceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The bottom sheet lists the saved devices.
        adapter.submitList(DeviceManager.getAllDevices());
    }

    /**
     * Called by the maps library on the main thread once getMapAsync from initViews is ready.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
    }

    /**
     * Reads the phone's fix and the device's position from the view model, measures the
     * straight-line distance between them, and writes it to tvDistance in metres or whole
     * kilometres; it returns early without changing the text when either position is missing.
     */
    public final void updateDistance() {
        // Same lazy creation as in initData, so getValue below never runs on a null field.
        if (viewModel.myLocation == null) {
            viewModel.myLocation = new MutableLiveData<>();
        }
        Pair<Double, Double> myLocation = viewModel.myLocation.getValue();
        // No fix yet: nothing happens and firstLocate stays true for the next call.
        if (myLocation == null) return;
        Logger.log(className, "myLocation = " + myLocation);
        // firstLocate is cleared even when moveCamera returns early because the map is not ready
        // or the fix is exactly 0,0, so the first-fix centering is not retried.
        if (firstLocate) {
            moveCamera(myLocation.first, myLocation.second);
            firstLocate = false;
        }

        Pair<Double, Double> deviceLocation = DeviceLocationViewModel.locationOf(viewModel.deviceLiveData.getValue());
        // When locationOf yields null the distance text keeps its previous value.
        if (deviceLocation == null) return;

        // distanceBetween writes the distance in metres into results[0]; a one-element array
        // receives only the distance, not the bearings.
        float[] results = new float[1];
        Location.distanceBetween(myLocation.first, myLocation.second,
                deviceLocation.first, deviceLocation.second, results);

        // Rounding happens before the unit is chosen: 999.6 m rounds to 1000 and takes the
        // kilometre branch, showing 1.
        long distance = Math.round((double) results[0]);
        String distanceText;
        // A rounded distance of 0 shows as 0 with the metre unit.
        if (distance <= 0) {
            distanceText = "0" + getString(R.string.distance_m);
        } else if (distance < 1000) {
            distanceText = distance + getString(R.string.distance_m);
        } else {
            // Integer division truncates: 2750 m becomes 2 km and 1999 m becomes 1 km.
            distanceText = distance / 1000 + getString(R.string.distance_km);
        }
        mBinding.tvDistance.setText(distanceText);
    }

    public final void moveCamera(double latitude, double longitude) {
        // A position of exactly zero latitude and zero longitude is skipped and the camera stays
        // put.
        if (latitude == 0 && longitude == 0) return;
        LatLng latLng = new LatLng(latitude, longitude);
        // Read once into a local so the null check and the call below use the same reference.
        GoogleMap map = this.map;
        if (map == null) return;
        // 移动地图镜头
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * NORMAL gets the white background, play icon and dark text; any other state, null included,
     * gets the gradient background, pause icon and white text.
     */
    public final void updatePlayState(DeviceState state) {
        if (state == DeviceState.NORMAL) {
            mBinding.clNearFind.setBackgroundColor(getResources().getColor(R.color.white));
            mBinding.ivNearFind.setImageResource(R.drawable.ic_find_play_robot);
            mBinding.tvNearFind.setTextColor(getResources().getColor(R.color.text_color));
            mBinding.tvPlayState.setText(getString(R.string.in_playing));
            mBinding.tvPlayState.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            mBinding.clNearFind.setBackgroundResource(R.drawable.bg_11r_gradient);
            mBinding.ivNearFind.setImageResource(R.drawable.ic_find_pause_robot);
            mBinding.tvNearFind.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvPlayState.setText(getString(R.string.stop_playing));
            mBinding.tvPlayState.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including configuration changes in which the view model survives,
        // so a rotation also resets the shared state to NORMAL.
        viewModel.setDeviceState(DeviceState.NORMAL);
    }
}
