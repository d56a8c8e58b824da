/*
 * Home screen: a bottom navigation bar over a five-page ViewPager2 with swiping turned off, so the
 * page changes only through setCurrentItem calls. It observes connection, device and app-version
 * LiveData from three activity-scoped view models and starts an app version fetch. While started,
 * it retries a time sync whenever a SyncTimeFailEvent arrives. On each resume it refreshes the
 * device list and switches between the device list page and the device settings page to match
 * whether the current device is connected.
 */
package com.alrino.audio.ui;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.listener.BackPressCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import ui.adapter.FragmentListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;

import databinding.HomeBinding;

import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;

import app.dialog.CommonDialog;

import app.event.SyncTimeFailEvent;

import app.devices.DeviceListFragment;
import app.devices.DeviceSettingsFragment;
import app.devices.MineFragment;
import app.devices.ProductListFragment;
import app.devices.WhiteNoiseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.viewbinding.ViewBinding;

import app.ui.listener.HomeActivityObserver;

import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import util.DensityUtils;

import app.viewmodel.AppVersionViewModel;
import app.viewmodel.ViewModelHolder;
import app.viewmodel.ConnectionController;
import app.viewmodel.DeviceController;

public class HomeActivity extends BaseActivity<HomeBinding> {

    public static final int INITIAL_VALUE = 0;
    public final DeviceListFragment deviceListPage = new DeviceListFragment();
    public final DeviceSettingsFragment devicePage = new DeviceSettingsFragment();
    public final ProductListFragment thirdPage = new ProductListFragment();
    public final WhiteNoiseFragment fourthPage = new WhiteNoiseFragment();
    public final MineFragment fifthPage = new MineFragment();
    /**
     * Filled in initViews in the order list, settings, products, white noise, mine. indexOf on
     * this list gives each page's pager position, for example 1 for devicePage.
     */
    public final ArrayList pages = new ArrayList();
    public CommonDialog updateDialog;
    public DeviceController syncViewModel;
    public AppVersionViewModel stateViewModel;
    public ConnectionController homeViewModel;

    /**
     * id names the view whose check fails, so the exception reports it. sl_shadow_layout must
     * exist even though the binding does not keep it.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int id = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) c_2.u(view, R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            id = R.id.sl_shadow_layout;
            if (c_2.u(view, R.id.sl_shadow_layout) != null) {
                id = R.id.vp_home;
                ViewPager2 vpHome = (ViewPager2) c_2.u(view, R.id.vp_home);
                if (vpHome != null) {
                    return new HomeBinding((ConstraintLayout) view, bottomNavigationView, vpHome);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // All three view models are scoped to this activity, so they survive recreation and may
        // already hold their LiveData.
        stateViewModel = (AppVersionViewModel) new ViewModelProvider(this).get(AppVersionViewModel.class);
        homeViewModel = (ConnectionController) new ViewModelProvider(this).get(ConnectionController.class);
        syncViewModel = (DeviceController) new ViewModelProvider(this).get(DeviceController.class);

        ConnectionController viewModel1 = this.homeViewModel;
        // connectionLiveData and the holder on rcspCallback are created together only once, so a
        // recreated activity only adds a new observer.
        if (viewModel1.connectionLiveData == null) {
            viewModel1.connectionLiveData = new MutableLiveData();
            viewModel1.rcspCallback.lastViewModel = new ViewModelHolder(viewModel1);
        }
        viewModel1.connectionLiveData.observe(this, new HomeActivityObserver(this, 1));

        this.syncViewModel.getDeviceLiveData().observe(this, new HomeActivityObserver(this, 2));

        this.stateViewModel.versionLiveData.observe(this, new HomeActivityObserver(this, 3));

        // Started after the version observer is attached, so the result reaches it.
        this.stateViewModel.fetchAppVersion();
    }

    @Override
    public final void initListeners() {
        binding.bottomNavigationView.setOnItemSelectedListener(new HomeActivityObserver(this, 0));

        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, 5, true));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());

        // A null tint list makes the navigation icons draw in their own colours instead of a
        // single tint.
        binding.bottomNavigationView.setItemIconTintList(null);

        this.pages.add(this.deviceListPage);
        this.pages.add(this.devicePage);
        this.pages.add(this.thirdPage);
        this.pages.add(this.fourthPage);
        this.pages.add(this.fifthPage);

        // With five pages, an offscreen limit of 5 keeps every page alive once it is created, so
        // switching tabs does not rebuild the fragments.
        binding.vpHome.setUserInputEnabled(false);
        binding.vpHome.setOffscreenPageLimit(5);
        binding.vpHome.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), getLifecycle(), this.pages));
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandleSyncTimeFailEvent(SyncTimeFailEvent event) {
        this.syncViewModel.retrySync();
    }

    /**
     * Stores the new intent so that onResume reads the latest extras, such as first_connection,
     * instead of the ones the activity was launched with.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConnectionController connectionController = this.homeViewModel;
        // A new holder is attached on every resume, before the device list is refreshed.
        connectionController.rcspCallback.viewModel = new ViewModelHolder(connectionController);
        connectionController.rcspCallback.refreshDeviceList();
        Intent intent = getIntent();
        if (intent != null) {
            // When the intent marks a first connection, the page switching below is skipped.
            String type = intent.getStringExtra("first_connection");
            if (!StringUtils.isEmpty(type) && type.equals("first_connection_value"))
                return;
        }
        // The page is read once, before any switch, so only one of the two checks below can apply.
        // On the list page with a connected device the pager moves to settings; on settings with
        // no connected device, or no device at all, it moves back to the list.
        Fragment currentFragment = (Fragment) this.pages.get(binding.vpHome.getCurrentItem());
        if (currentFragment instanceof DeviceListFragment) {
            // Reading the map makes sure DeviceManager is initialized first
            HashMap devices = DeviceManager.devices;
            DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
            if (info != null && info.isConnected()) {
                // false makes the change without the smooth-scroll animation.
                binding.vpHome.setCurrentItem(this.pages.indexOf(this.devicePage), false);
            }
        }

        if (currentFragment instanceof DeviceSettingsFragment) {
            HashMap devices = DeviceManager.devices;
            DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
            if (info == null || !info.isConnected()) {
                binding.vpHome.setCurrentItem(this.pages.indexOf(this.deviceListPage), false);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event handling to the time the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
