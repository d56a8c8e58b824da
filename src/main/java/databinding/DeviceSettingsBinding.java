/*
 * Holds the root of fragment_device and twenty-six child views given to its constructor: ten
 * ConstraintLayouts, three ImageViews, one LinearLayout, four ProgressBars, three ShadowLayouts
 * from the com.lihang library and five TextViews. It inflates nothing and keeps only these
 * references, so a fragment that holds the binding after its view is destroyed keeps the whole
 * tree in memory.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lihang.ShadowLayout;

/**
 * View binding of fragment_device: holds the views passed to it.
 */
public final class DeviceSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * The ten cl fields are all ConstraintLayouts in alphabetical order, from clCaseBattery
     * through clSingleBattery, and the constructor takes them in that same order.
     */
    public final ConstraintLayout clCaseBattery;
    public final ConstraintLayout clDualConnection;
    public final ConstraintLayout clEqSetting;
    public final ConstraintLayout clFactoryReset;
    public final ConstraintLayout clKeySetting;
    public final ConstraintLayout clMoreSetting;
    public final ConstraintLayout clOtaUpgrade;
    public final ConstraintLayout clProductManual;
    public final ConstraintLayout clRenameDevice;
    public final ConstraintLayout clSingleBattery;
    public final ImageView ivAddDevice;
    public final ImageView ivBack;
    public final ImageView ivDeviceImage;
    public final LinearLayout llAllBattery;
    /**
     * ProgressBar clamps any progress set on it to its own range, so a value past max draws as
     * full.
     */
    public final ProgressBar pbBattery;
    public final ProgressBar pbCaseBattery;
    public final ProgressBar pbLeftBattery;
    public final ProgressBar pbRightBattery;
    /**
     * slDualConnectionContainer, slKeySettingContainer and slOtaUpgradeContainer share name parts
     * with clDualConnection, clKeySetting and clOtaUpgrade; both kinds of field are kept, so a
     * screen can reach each view separately.
     */
    public final ShadowLayout slDualConnectionContainer;
    public final ShadowLayout slKeySettingContainer;
    public final ShadowLayout slOtaUpgradeContainer;
    public final TextView tvBatteryPercent;
    public final TextView tvCaseBatteryPercent;
    public final TextView tvDeviceName;
    public final TextView tvLeftBatteryPercent;
    public final TextView tvRightBatteryPercent;

    /**
     * There are twenty-seven positional parameters in alphabetical order of field name (cl, iv,
     * ll, pb, sl, tv). Within each type a swapped pair compiles and binds the wrong view, for
     * example pbLeftBattery passed where pbRightBattery belongs.
     */
    public DeviceSettingsBinding(ConstraintLayout rootView, ConstraintLayout clCaseBattery, ConstraintLayout clDualConnection, ConstraintLayout clEqSetting, ConstraintLayout clFactoryReset, ConstraintLayout clKeySetting, ConstraintLayout clMoreSetting, ConstraintLayout clOtaUpgrade, ConstraintLayout clProductManual, ConstraintLayout clRenameDevice, ConstraintLayout clSingleBattery, ImageView ivAddDevice, ImageView ivBack, ImageView ivDeviceImage, LinearLayout llAllBattery, ProgressBar pbBattery, ProgressBar pbCaseBattery, ProgressBar pbLeftBattery, ProgressBar pbRightBattery, ShadowLayout slDualConnectionContainer, ShadowLayout slKeySettingContainer, ShadowLayout slOtaUpgradeContainer, TextView tvBatteryPercent, TextView tvCaseBatteryPercent, TextView tvDeviceName, TextView tvLeftBatteryPercent, TextView tvRightBatteryPercent) {
        this.rootView = rootView;
        this.clCaseBattery = clCaseBattery;
        this.clDualConnection = clDualConnection;
        this.clEqSetting = clEqSetting;
        this.clFactoryReset = clFactoryReset;
        this.clKeySetting = clKeySetting;
        this.clMoreSetting = clMoreSetting;
        this.clOtaUpgrade = clOtaUpgrade;
        this.clProductManual = clProductManual;
        this.clRenameDevice = clRenameDevice;
        this.clSingleBattery = clSingleBattery;
        this.ivAddDevice = ivAddDevice;
        this.ivBack = ivBack;
        this.ivDeviceImage = ivDeviceImage;
        this.llAllBattery = llAllBattery;
        this.pbBattery = pbBattery;
        this.pbCaseBattery = pbCaseBattery;
        this.pbLeftBattery = pbLeftBattery;
        this.pbRightBattery = pbRightBattery;
        this.slDualConnectionContainer = slDualConnectionContainer;
        this.slKeySettingContainer = slKeySettingContainer;
        this.slOtaUpgradeContainer = slOtaUpgradeContainer;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvCaseBatteryPercent = tvCaseBatteryPercent;
        this.tvDeviceName = tvDeviceName;
        this.tvLeftBatteryPercent = tvLeftBatteryPercent;
        this.tvRightBatteryPercent = tvRightBatteryPercent;
    }

    @Override
    public ConstraintLayout getRoot() {
        // getRoot hands back rootView, the top view a caller attaches to its container.
        return rootView;
    }
}
