/*
 * Holds the views of a firmware upgrade screen: device image and name, current and upgradeable
 * version labels, a label for the updated content, a progress bar with state and failure labels,
 * and an upgrade tip container. It only stores what its constructor is given.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_firmware_upgrade: holds the views passed to it.
 */
public final class FirmwareUpgradeBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clUpgradeTip;
    public final ImageView ivBack;
    public final ImageView ivDeviceImage;
    public final ProgressBar progressBar;
    public final TextView tvCurrentVersion;
    public final TextView tvDeviceName;
    public final TextView tvUpdatedContent;
    public final TextView tvUpgradeFailed;
    public final TextView tvUpgradeState;
    public final TextView tvUpgradeableVersion;

    /**
     * Parameter order matches field order. Six TextView parameters run in a row, so a misplaced
     * argument compiles fine but shows its text in the wrong label.
     */
    public FirmwareUpgradeBinding(ConstraintLayout rootView, ConstraintLayout clUpgradeTip, ImageView ivBack, ImageView ivDeviceImage, ProgressBar progressBar, TextView tvCurrentVersion, TextView tvDeviceName, TextView tvUpdatedContent, TextView tvUpgradeFailed, TextView tvUpgradeState, TextView tvUpgradeableVersion) {
        this.rootView = rootView;
        this.clUpgradeTip = clUpgradeTip;
        this.ivBack = ivBack;
        this.ivDeviceImage = ivDeviceImage;
        this.progressBar = progressBar;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvDeviceName = tvDeviceName;
        this.tvUpdatedContent = tvUpdatedContent;
        this.tvUpgradeFailed = tvUpgradeFailed;
        this.tvUpgradeState = tvUpgradeState;
        this.tvUpgradeableVersion = tvUpgradeableVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
