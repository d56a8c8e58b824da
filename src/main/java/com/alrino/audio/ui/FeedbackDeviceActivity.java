/*
 * Shows a vertical list of devices to choose from for feedback. The list is rebuilt on every
 * onResume from two fixed entries plus every supported variant-0 DeviceConnectionState, sorted by
 * the key DeviceNameMapper produces, and is then handed to the adapter as a new list.
 * initListeners attaches a back-button listener and places a ResetObserver in the adapter's data
 * field.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import app.ui.listener.SimpleClickListener;
import com.alrino.audio.data.FeedbackDeviceInfo;
import com.alrino.audio.ui.base.BaseActivity;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.Comparator;

import app.model.DeviceConnectionState;

import app.ime.ResetObserver;

import androidx.viewbinding.ViewBinding;

import databinding.ActivityFeedbackDeviceBinding;

import app.ui.listener.DeviceNameMapper;

import ui.adapter.MultiTypeAdapter;

public class FeedbackDeviceActivity extends BaseActivity<ActivityFeedbackDeviceBinding> {
    public static final int NONE = 0;
    /**
     * The adapter is created once with selector 2 and reused, and each onResume replaces its
     * contents.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(2);

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_feedback_device, null, false);
        // 逐个查找必需的控件，缺失时抛出异常并给出控件名
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_feedback_device;
                RecyclerView rvFeedbackDevice = (RecyclerView) c_2.u(view, R.id.rv_feedback_device);
                if (rvFeedbackDevice != null) {
                    id = R.id.tv_title;
                    if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                        return new ActivityFeedbackDeviceBinding((ConstraintLayout) view, ivBack, rvFeedbackDevice);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
        binding.rvFeedbackDevice.setAdapter(adapter);
        // Orientation 1 is vertical, and false keeps the items in normal order rather than
        // reversed.
        binding.rvFeedbackDevice.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvFeedbackDevice.setHasFixedSize(true);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceConnectionState[] states = DeviceConnectionState.values();
        ArrayList<FeedbackDeviceInfo> list = new ArrayList<>();
        // The "Other" entry uses id NONE (0) and the fixed speaker entry uses -1, so neither can
        // share an id with an enum entry unless an enum id is 0 or -1.
        FeedbackDeviceInfo other = new FeedbackDeviceInfo(NONE, R.drawable.ic_other_device, "Other");
        list.add(other);
        //添加固定机型
        FeedbackDeviceInfo handy = new FeedbackDeviceInfo(-1, R.drawable.image_product_handy_1, "EXAMPLE SPEAKER X");
        list.add(handy);
        for (DeviceConnectionState state : states) {
            // Only entries that report themselves as supported and have variant 0 are listed.
            if (state.isSupported() && state.getVariant() == 0) {
                FeedbackDeviceInfo device = new FeedbackDeviceInfo(state.getId(), state.getImageResId(),
                        state.getName());
                list.add(device);
            }
        }
        // Sorting applies to all entries, so the two fixed entries end up wherever their mapped
        // key places them, not necessarily at the top.
        list.sort(Comparator.comparing(new DeviceNameMapper()));
        // The entries are copied into a new ArrayList<Object>, so the adapter receives a separate
        // list object on each resume.
        adapter.submitList(new ArrayList<Object>(list));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new SimpleClickListener(6,this));
        ResetObserver manager = new ResetObserver(16, this);
        adapter.data = manager;
    }
}
