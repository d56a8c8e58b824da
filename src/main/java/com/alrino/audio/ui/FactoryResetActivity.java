/*
 * Screen with a back button and two tappable rows, the clear pairing and factory reset containers,
 * each wired to FactoryResetClickListener by index. createBinding checks the layout's views and
 * binds four of them. initData observes the device's connected state through DeviceController,
 * initListeners wires the clicks, and onResume asks the view model to refresh. showConfirmDialog
 * puts up one shared confirmation dialog at a time.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.CommonDialog;
import app.dialog.CommonDialogCallback;
import app.viewmodel.DeviceController;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import com.lihang.ShadowLayout;
import com.alrino.audio.ui.base.BaseActivity;

import util.DensityUtils;

import app.ime.ResetObserver;

import androidx.viewbinding.ViewBinding;

import databinding.FactoryResetBinding;

import app.ui.listener.FactoryResetClickListener;

import androidx.lifecycle.ViewModelProvider;

public class FactoryResetActivity extends BaseActivity<FactoryResetBinding> {
    /**
     * Single dialog reused by every showConfirmDialog call.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    public DeviceController viewModel;

    public static final int RESET_STATE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_factory_reset, null, false);
        int id;
        // id is updated before each check, so the exception names the first missing view; only the
        // root, the two row containers and the back button reach the binding.
        missingId: {
            id = R.id.cl_clear_pairing;
            ConstraintLayout clClearPairing = (ConstraintLayout) c_2.u(view, R.id.cl_clear_pairing);
            if (clClearPairing == null) break missingId;
            id = R.id.cl_factory_reset;
            ConstraintLayout clFactoryReset = (ConstraintLayout) c_2.u(view, R.id.cl_factory_reset);
            if (clFactoryReset == null) break missingId;
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
            if (ivBack == null) break missingId;
            id = R.id.iv_clear_pairing_arrow;
            if ((ImageView) c_2.u(view, R.id.iv_clear_pairing_arrow) == null) break missingId;
            id = R.id.iv_factory_reset_arrow;
            if ((ImageView) c_2.u(view, R.id.iv_factory_reset_arrow) == null) break missingId;
            id = R.id.sl_clear_pairing_container;
            if ((ShadowLayout) c_2.u(view, R.id.sl_clear_pairing_container) == null) break missingId;
            id = R.id.sl_factory_reset_container;
            if ((ShadowLayout) c_2.u(view, R.id.sl_factory_reset_container) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) c_2.u(view, R.id.tv_title) == null) break missingId;
            return new FactoryResetBinding((ConstraintLayout) view, clClearPairing, clFactoryReset, ivBack);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(DeviceController.class);
        // ResetObserver is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.getConnectedState().observe(this, new ResetObserver(15,this));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
    }

    @Override
    public final void initListeners() {
        ((FactoryResetBinding)binding).ivBack.setOnClickListener( new FactoryResetClickListener(this, 0));

        ((FactoryResetBinding)binding).clClearPairing.setOnClickListener( new FactoryResetClickListener(this, 1));

        ((FactoryResetBinding)binding).clFactoryReset.setOnClickListener( new FactoryResetClickListener(this, 2));
    }

    public final void showConfirmDialog(String content, CommonDialogCallback callback) {
        // Ignored while the dialog is already added or the activity is not resumed; message and
        // callback are overwritten on each shown call, and the title is never set here.
        if (tipDialog.isAdded() || !resumed) return;
        tipDialog.message = content;
        tipDialog.callback = callback;
        tipDialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from another screen reloads view model state; it
        // needs viewModel from initData.
        viewModel.refresh();
    }
}
