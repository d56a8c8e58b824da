/*
 * Builds the settings screen for one device, with battery bars, name and setting rows.
 * createBinding refuses to build a binding unless all 50 checked views are present, though it
 * keeps only 26 of them. initViewModel takes the DeviceController scoped to the host activity, so
 * other fragments of that activity see the same battery and connection LiveData, and it installs
 * the controller's battery listener on first use. Every resume asks that controller to refresh
 * connection state, and the back and add icons and eight rows dispatch clicks through
 * SettingsClickListener instances told apart by an index from 0 to 9.
 */
package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.alrino.audio.ui.HomeActivity;

import java.util.ArrayList;

import app.viewmodel.DeviceCallback;
import app.viewmodel.DeviceController;
import app.base.BaseFragment;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;

import databinding.DeviceSettingsBinding;
import databinding.HomeBinding;

import androidx.lifecycle.ViewModelProvider;

/**
 * Settings screen for one device. The binding is built in createBinding, the observers are
 * attached in initViewModel, and the row click handlers are set in bindListeners, so the binding must
 * exist before bindListeners runs.
 */
public class DeviceSettingsFragment extends BaseFragment<DeviceSettingsBinding> {
    public static final int INITIAL_STATE = 0;
    /**
     * Created with the fragment instance, so this dialog and renameDialog below outlive view
     * re-creation; each fragment owns its own pair.
     */
    public final CommonDialog confirmDialog = new CommonDialog();
    /**
     * Assigned only in initViewModel and read in onResume, so initViewModel must run before the
     * first resume.
     */
    public DeviceController viewModel;
    public final EditTextDialog renameDialog = new EditTextDialog();

    /**
     * Each of the 50 ids is passed to c_2.u in a fixed order, and each result is cast and
     * null-checked inside the block of the one before, so the first null ends the chain and skips
     * the return. Passing all checks builds the binding; any failure falls through to the throw at
     * the end.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so inflate returns the layout's own root, which must be a
        // ConstraintLayout for the cast in the return; container only supplies layout params.
        View view = inflater.inflate(com.doqaus.audio.R.layout.fragment_device, container, false);
        // id tracks the view being looked up so a missing one can be named in the error
        int id = com.doqaus.audio.R.id.cl_case_battery;
        ConstraintLayout clCaseBattery = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_case_battery);
        if (clCaseBattery != null) {
        id = com.doqaus.audio.R.id.cl_dual_connection;
        ConstraintLayout clDualConnection = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_dual_connection);
        if (clDualConnection != null) {
        id = com.doqaus.audio.R.id.cl_eq_setting;
        ConstraintLayout clEqSetting = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_eq_setting);
        if (clEqSetting != null) {
        id = com.doqaus.audio.R.id.cl_factory_reset;
        ConstraintLayout clFactoryReset = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_factory_reset);
        if (clFactoryReset != null) {
        id = com.doqaus.audio.R.id.cl_key_setting;
        ConstraintLayout clKeySetting = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_key_setting);
        if (clKeySetting != null) {
        id = com.doqaus.audio.R.id.cl_left_battery;
        // Only checked, not kept: the layout must contain cl_left_battery, yet no reference
        // reaches the binding. 24 of the 50 ids are handled this way, among them cl_right_battery,
        // cl_title_bar, every icon from iv_dual_connection through iv_product_manual_arrow, four
        // of the seven ShadowLayouts, sv_device and tv_rename_device.
        if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.cl_left_battery) != null) {
        id = com.doqaus.audio.R.id.cl_more_setting;
        ConstraintLayout clMoreSetting = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_more_setting);
        if (clMoreSetting != null) {
        id = com.doqaus.audio.R.id.cl_ota_upgrade;
        ConstraintLayout clOtaUpgrade = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_ota_upgrade);
        if (clOtaUpgrade != null) {
        id = com.doqaus.audio.R.id.cl_product_manual;
        ConstraintLayout clProductManual = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_product_manual);
        if (clProductManual != null) {
        id = com.doqaus.audio.R.id.cl_rename_device;
        ConstraintLayout clRenameDevice = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_rename_device);
        if (clRenameDevice != null) {
        id = com.doqaus.audio.R.id.cl_right_battery;
        // Checked only, like cl_left_battery, while the left and right progress bars and percent
        // texts further down are kept.
        if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.cl_right_battery) != null) {
        id = com.doqaus.audio.R.id.cl_single_battery;
        ConstraintLayout clSingleBattery = (ConstraintLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.cl_single_battery);
        // cl_single_battery and, further down, ll_all_battery are both kept.
        if (clSingleBattery != null) {
        id = com.doqaus.audio.R.id.cl_title_bar;
        if ((ConstraintLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.cl_title_bar) != null) {
        // iv_add_device, iv_back and iv_device_image are the only icons kept; ivAddDevice and
        // ivBack receive click listeners in bindListeners.
        id = com.doqaus.audio.R.id.iv_add_device;
        ImageView ivAddDevice = (ImageView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.iv_add_device);
        if (ivAddDevice != null) {
        id = com.doqaus.audio.R.id.iv_back;
        ImageView ivBack = (ImageView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.iv_back);
        if (ivBack != null) {
        id = com.doqaus.audio.R.id.iv_device_image;
        ImageView ivDeviceImage = (ImageView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.iv_device_image);
        if (ivDeviceImage != null) {
        id = com.doqaus.audio.R.id.iv_dual_connection;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_dual_connection) != null) {
        id = com.doqaus.audio.R.id.iv_dual_connection_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_dual_connection_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_eq_setting;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_eq_setting) != null) {
        id = com.doqaus.audio.R.id.iv_eq_setting_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_eq_setting_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_factory_reset;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_factory_reset) != null) {
        id = com.doqaus.audio.R.id.iv_factory_reset_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_factory_reset_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_key_setting;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_key_setting) != null) {
        id = com.doqaus.audio.R.id.iv_key_setting_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_key_setting_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_logo;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_logo) != null) {
        id = com.doqaus.audio.R.id.iv_more_setting;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_more_setting) != null) {
        id = com.doqaus.audio.R.id.iv_more_setting_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_more_setting_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_ota_upgrade;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_ota_upgrade) != null) {
        id = com.doqaus.audio.R.id.iv_ota_upgrade_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_ota_upgrade_arrow) != null) {
        id = com.doqaus.audio.R.id.iv_product_manual;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_product_manual) != null) {
        id = com.doqaus.audio.R.id.iv_product_manual_arrow;
        if ((ImageView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.iv_product_manual_arrow) != null) {
        id = com.doqaus.audio.R.id.ll_all_battery;
        LinearLayout llAllBattery = (LinearLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.ll_all_battery);
        if (llAllBattery != null) {
        id = com.doqaus.audio.R.id.pb_battery;
        ProgressBar pbBattery = (ProgressBar) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.pb_battery);
        if (pbBattery != null) {
        id = com.doqaus.audio.R.id.pb_case_battery;
        ProgressBar pbCaseBattery = (ProgressBar) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.pb_case_battery);
        if (pbCaseBattery != null) {
        id = com.doqaus.audio.R.id.pb_left_battery;
        ProgressBar pbLeftBattery = (ProgressBar) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.pb_left_battery);
        if (pbLeftBattery != null) {
        id = com.doqaus.audio.R.id.pb_right_battery;
        ProgressBar pbRightBattery = (ProgressBar) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.pb_right_battery);
        if (pbRightBattery != null) {
        // sl_dual_connection_container, sl_key_setting_container and sl_ota_upgrade_container are
        // kept; the eq, factory reset, more and product manual containers between them are only
        // checked.
        id = com.doqaus.audio.R.id.sl_dual_connection_container;
        ShadowLayout slDualConnectionContainer = (ShadowLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.sl_dual_connection_container);
        if (slDualConnectionContainer != null) {
        id = com.doqaus.audio.R.id.sl_eq_setting_container;
        if ((ShadowLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.sl_eq_setting_container) != null) {
        id = com.doqaus.audio.R.id.sl_factory_reset_container;
        if ((ShadowLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.sl_factory_reset_container) != null) {
        id = com.doqaus.audio.R.id.sl_key_setting_container;
        ShadowLayout slKeySettingContainer = (ShadowLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.sl_key_setting_container);
        if (slKeySettingContainer != null) {
        id = com.doqaus.audio.R.id.sl_more_setting_container;
        if ((ShadowLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.sl_more_setting_container) != null) {
        id = com.doqaus.audio.R.id.sl_ota_upgrade_container;
        ShadowLayout slOtaUpgradeContainer = (ShadowLayout) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.sl_ota_upgrade_container);
        if (slOtaUpgradeContainer != null) {
        id = com.doqaus.audio.R.id.sl_product_manual_container;
        if ((ShadowLayout) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.sl_product_manual_container) != null) {
        id = com.doqaus.audio.R.id.sv_device;
        // The ScrollView must exist but is not stored.
        if ((ScrollView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.sv_device) != null) {
        id = com.doqaus.audio.R.id.tv_battery_percent;
        TextView tvBatteryPercent = (TextView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.tv_battery_percent);
        if (tvBatteryPercent != null) {
        id = com.doqaus.audio.R.id.tv_case_battery_percent;
        TextView tvCaseBatteryPercent = (TextView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.tv_case_battery_percent);
        if (tvCaseBatteryPercent != null) {
        id = com.doqaus.audio.R.id.tv_device_name;
        TextView tvDeviceName = (TextView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.tv_device_name);
        if (tvDeviceName != null) {
        id = com.doqaus.audio.R.id.tv_left_battery_percent;
        TextView tvLeftBatteryPercent = (TextView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.tv_left_battery_percent);
        if (tvLeftBatteryPercent != null) {
        id = com.doqaus.audio.R.id.tv_rename_device;
        // tv_rename_device is only checked, while cl_rename_device was kept and gets a click
        // listener.
        if ((TextView) com.bumptech.glide.c_2.u(view, com.doqaus.audio.R.id.tv_rename_device) != null) {
        id = com.doqaus.audio.R.id.tv_right_battery_percent;
        TextView tvRightBatteryPercent = (TextView) com.bumptech.glide.c_2.u(view,
                com.doqaus.audio.R.id.tv_right_battery_percent);
        if (tvRightBatteryPercent != null) {
            // Argument order must match the DeviceSettingsBinding constructor: the root, then the
            // 26 kept views in the order shown; two views of the same type swapped here would
            // still compile but bind the wrong widget.
            return new DeviceSettingsBinding((ConstraintLayout) view, clCaseBattery,
                    clDualConnection, clEqSetting, clFactoryReset, clKeySetting,
                    clMoreSetting, clOtaUpgrade, clProductManual, clRenameDevice,
                    clSingleBattery, ivAddDevice, ivBack, ivDeviceImage, llAllBattery,
                    pbBattery, pbCaseBattery, pbLeftBattery, pbRightBattery, slDualConnectionContainer,
                    slKeySettingContainer, slOtaUpgradeContainer, tvBatteryPercent, tvCaseBatteryPercent, tvDeviceName,
                    tvLeftBatteryPercent, tvRightBatteryPercent);
        }
        } } } } } } } } }
        } } } } } } } } } }
        } } } } } } } } } }
        } } } } } } } } } }
        } } } } } } } } } }
        // Reached only when a check failed, with id holding the id of the view that was missing.
        // Example: if every view up to iv_add_device is found but iv_back is not, id is
        // R.id.iv_back and getResourceName gives its full name in package:id/iv_back form.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view aborts createBinding with this exception rather than returning a partial
        // binding, so a layout lacking any of the 50 ids fails at the first inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses requireActivity() as the ViewModelProvider owner, so the DeviceController comes from
     * the activity's store and is shared with other fragments of that activity rather than created
     * per fragment.
     */
    @Override
    public final void initViewModel() {
        DeviceController controller = (DeviceController) new ViewModelProvider(requireActivity()).get(DeviceController.class);
        viewModel = controller;
        // Runs once per controller: batteryLiveData and the battery listener
        // DeviceCallback(controller, 6) on deviceModel are created together, so later calls, from
        // this fragment or another, reuse both and do not replace the listener.
        if (controller.batteryLiveData == null) {
            controller.batteryLiveData = new MutableLiveData();
            DeviceCallback callback = new DeviceCallback(controller, 6);
            controller.deviceModel.batteryListener = callback;
        }
        // The fragment itself is the lifecycle owner, so LiveData delivers only while it is at
        // least started and drops the observers when it is destroyed; FragmentObserver 0 is
        // attached to the battery LiveData and 1 to the connection state.
        controller.batteryLiveData.observe(this, new FragmentObserver(this, 0));
        viewModel.getConnectedState().observe(this, new FragmentObserver(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume after super.onResume(); it depends on initViewModel having set
        // viewModel.
        viewModel.refreshConnectionState();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The ten SettingsClickListener instances differ only in the index, 0 for ivBack through 9 for
     * clProductManual, so that number alone decides which action a view gets; views not listed
     * here, such as clSingleBattery, get no listener from this method.
     */
    @Override
    public final void bindListeners() {
        ((DeviceSettingsBinding) binding).ivBack.setOnClickListener(new SettingsClickListener(this, 0));
        ((DeviceSettingsBinding) binding).ivAddDevice.setOnClickListener(new SettingsClickListener(this, 1));
        ((DeviceSettingsBinding) binding).clRenameDevice.setOnClickListener(new SettingsClickListener(this, 2));
        ((DeviceSettingsBinding) binding).clEqSetting.setOnClickListener(new SettingsClickListener(this, 3));
        ((DeviceSettingsBinding) binding).clDualConnection.setOnClickListener(new SettingsClickListener(this, 4));
        ((DeviceSettingsBinding) binding).clMoreSetting.setOnClickListener(new SettingsClickListener(this, 5));
        ((DeviceSettingsBinding) binding).clFactoryReset.setOnClickListener(new SettingsClickListener(this, 6));
        ((DeviceSettingsBinding) binding).clOtaUpgrade.setOnClickListener(new SettingsClickListener(this, 7));
        ((DeviceSettingsBinding) binding).clKeySetting.setOnClickListener(new SettingsClickListener(this, 8));
        ((DeviceSettingsBinding) binding).clProductManual.setOnClickListener(new SettingsClickListener(this, 9));
    }

    /**
     * Does nothing unless the host is a HomeActivity and the pager currently shows a
     * DeviceSettingsFragment. In that case the pager moves to the page held in deviceListPage.
     */
    public final void backToHome() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            // pages is indexed with the pager's current item, so its order must match the pager's
            // pages.
            ArrayList pages = homeActivity.pages;
            Object page = pages.get(((HomeBinding) homeActivity.binding).vpHome.getCurrentItem());
            // A type check, not identity: any DeviceSettingsFragment on the current page
            // qualifies, not only this one.
            if (page instanceof DeviceSettingsFragment) {
                // indexOf compares with equals and returns -1 when deviceListPage is not in pages;
                // the result goes to setCurrentItem as is.
                int initIndex = pages.indexOf(homeActivity.deviceListPage);
                ((HomeBinding) homeActivity.binding).vpHome.setCurrentItem(initIndex);
            }
        }
    }
}
