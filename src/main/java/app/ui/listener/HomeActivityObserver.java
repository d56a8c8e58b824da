/*
 * Serves HomeActivity as both the bottom-navigation item listener and a LiveData observer; the
 * mode only affects onChanged. Navigation maps each menu item to a page object held by the
 * activity and moves the ViewPager to that object's position in the pages list. The observers show
 * a disconnect tip while the activity is resumed. They request sleep data when data becomes ready
 * on a device type that supports sleep mode. They also compare the server app version with the
 * installed versionCode to show a reusable update dialog.
 */
package app.ui.listener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.bumptech.glide.d_2;
import com.doqaus.audio.R;
import com.google.android.material.navigation.NavigationBarView;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.response.AppVersionBean;
import com.alrino.audio.ui.HomeActivity;

import app.bluetooth2.DeviceManagerHolder;
import app.dialog.CommonDialog;
import app.device.DeviceUpgradeModel;
import app.model.DeviceConnectionState;
import app.update.UpdateCallback;
import util.StringUtils;

/**
 * Mode 0 switches Home's pages from the bottom navigation, mode 1 watches connection state, mode 2
 * watches data readiness, and any other mode handles the app version response.
 */
public final class HomeActivityObserver implements NavigationBarView.OnItemSelectedListener, Observer {


    /**
     * Only these two modes have their own onChanged branch; every other mode, 0 included, goes to
     * the app-version branch.
     */
    private final int TAB_CONNECT = 1;
    private final int TAB_DATA = 2;

    private final int mode;
    private final HomeActivity activity;

    public HomeActivityObserver(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The device item shows the device page while the current device is connected and the device
     * list otherwise; the other items show their own page.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Object page;
        if (id == R.id.menu_product) {
            page = activity.thirdPage;
        } else if (id == R.id.menu_white_noise) {
            page = activity.fourthPage;
        } else if (id == R.id.menu_mine) {
            page = activity.fifthPage;
        } else {
            DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
            // A null current device info counts as disconnected and selects the device list page.
            page = info != null && info.isConnected() ? activity.devicePage : activity.deviceListPage;
        }
        // indexOf compares with equals, so pages must hold these same page objects for the lookup
        // to find them; false switches without a smooth scroll.
        activity.binding.vpHome.setCurrentItem(activity.pages.indexOf(page), false);
        // Returning true lets the navigation bar show the item as selected.
        return true;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case TAB_CONNECT:
                // The tip needs both a false value and a resumed activity, so a disconnect while
                // in the background shows nothing.
                if (!((Boolean) t) && activity.resumed) {
                    d_2.M0(activity, activity.getString(R.string.device_disconnected_tips));
                }
                break;
            case TAB_DATA:
                if ((Boolean) t) {
                    // A null device type skips the sleep data request.
                    DeviceConnectionState type = DeviceManagerHolder.manager.getCurrentDeviceType();
                    if (type != null && type.supportsSleepMode()) {
                        activity.syncViewModel.requestSleepData();
                    }
                }
                break;
            default: {
                AppVersionBean.AppVersion version = (AppVersionBean.AppVersion) t;
                // A null response or a missing version number does nothing.
                if (version != null && version.getVersionNum() != null) {
                    Context context = StringUtils.appContext;
                    PackageManager packageManager = context.getPackageManager();
                    boolean isForce = false;
                    int versionCode;
                    try {
                        versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // If the package lookup fails, the installed code counts as 0, so any
                        // server version above 0 is treated as newer.
                        versionCode = 0;
                    }
                    // 服务器版本号大于当前版本时提示更新
                    if (Integer.parseInt(version.getVersionNum()) > versionCode) {
                        String versionLog = version.getVersionLog();
                        // Only the value 1 makes the update forced, which hides the dialog's
                        // cancel button.
                        if (version.getIsForce() == 1) {
                            isForce = true;
                        }
                        UpdateCallback callback = new UpdateCallback(activity, isForce);
                        // The dialog is created once and kept on the activity; isAdded stops a
                        // second show while it is already displayed.
                        if (activity.updateDialog == null) {
                            activity.updateDialog = new CommonDialog();
                        }
                        if (!activity.updateDialog.isAdded()) {
                            activity.updateDialog.title = activity.getString(R.string.updated_content);
                            CommonDialog dialog = activity.updateDialog;
                            dialog.showCancel = !isForce;
                            dialog.showOk = true;
                            dialog.message = versionLog;
                            dialog.callback = callback;
                            dialog.show(activity.getSupportFragmentManager(), activity.tag);
                            activity.updateDialog.host = new DeviceUpgradeModel(6, activity);
                        }
                    }
                }
                break;
            }
        }
    }
}
