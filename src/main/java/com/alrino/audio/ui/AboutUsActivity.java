/*
 * Shows the about screen. It inflates and checks its layout by hand, fits the window, asks a view
 * model for the app version, and prints the installed version name. Taps on the back icon, user
 * agreement, privacy policy and version name all go to one listener class, told apart by codes 0
 * to 3. initData and initListeners read the binding field, so they rely on createBinding having
 * returned successfully first.
 */
package com.alrino.audio.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.doqaus.audio.R;
import com.alrino.audio.ui.base.BaseActivity;

import databinding.AboutUsBinding;

import app.ui.listener.AboutUsClickListener;

import app.ime.ResetObserver;

import util.DensityUtils;

import app.viewmodel.AppVersionViewModel;

public class AboutUsActivity extends BaseActivity<AboutUsBinding> {
    public static final int DEFAULT_ZERO = 0x00;
    /**
     * Created in initData and scoped to this activity; it stays null until initData runs.
     */
    public AppVersionViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent and not attached, so the root can be handed straight to the
        // binding.
        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // Every required child view must exist, otherwise the missing id is reported
        int id = R.id.cl_title_bar;
        // id always holds the view about to be checked, so when a lookup fails the exception below
        // names that view. For example, if iv_logo is absent, id is still R.id.iv_logo when the
        // chain falls through.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_logo;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo) != null) {
                    id = R.id.tv_current_version;
                    TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_version);
                    if (tvCurrentVersion != null) {
                        id = R.id.tv_email;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_email) != null) {
                            id = R.id.tv_privacy_policy;
                            TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy_policy);
                            if (tvPrivacyPolicy != null) {
                                id = R.id.tv_title;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                    id = R.id.tv_user_agreement;
                                    TextView tvUserAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_agreement);
                                    if (tvUserAgreement != null) {
                                        id = R.id.tv_version_name;
                                        TextView tvVersionName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version_name);
                                        if (tvVersionName != null) {
                                            id = R.id.v_line;
                                            if (ViewBindings.findChildViewById(view, R.id.v_line) != null) {
                                                // The title bar, logo, email, title and divider are
                                                // only checked for presence; just the root and the
                                                // five views used later are kept.
                                                return new AboutUsBinding((ConstraintLayout) view, ivBack,
                                                        tvCurrentVersion, tvPrivacyPolicy, tvUserAgreement,
                                                        tvVersionName);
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
        // Reached only when some lookup returned null; the full resource name points the error at
        // the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AppVersionViewModel.class);
        // The observer is tied to this activity's lifecycle and is registered before the fetch
        // starts.
        viewModel.versionLiveData.observe(this, new ResetObserver(14, this));
        viewModel.fetchAppVersion();
        // The label is the current-version string, then " v.", then the version name; a version
        // name of 2.1 ends the text in " v.2.1".
        StringBuilder builder = new StringBuilder().append(getString(R.string.current_version)).append(" v.");
        PackageManager packageManager = getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = getString(R.string.unknown);
        }
        binding.tvCurrentVersion.setText(builder.append(versionName).toString());
    }

    @Override
    public final void initListeners() {
        // The integer tells the shared listener which view was tapped: 0 back, 1 user agreement, 2
        // privacy policy, 3 version name.
        binding.ivBack.setOnClickListener(new AboutUsClickListener(this, 0));
        binding.tvUserAgreement.setOnClickListener(new AboutUsClickListener(this, 1));
        binding.tvPrivacyPolicy.setOnClickListener(new AboutUsClickListener(this, 2));
        binding.tvVersionName.setOnClickListener(new AboutUsClickListener(this, 3));
    }
}
