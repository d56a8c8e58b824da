/*
 * Inflates dialog_choose_map with no parent, looks up its five text views by id and stores them
 * with the root; the constructor only assigns fields.
 */
package com.doqaus.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.doqaus.audio.R;

/**
 * View binding of dialog_choose_map: holds the views passed to it.
 */
public final class DialogChooseMapBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView tvAmap;
    public final TextView tvBaiduMap;
    public final TextView tvTencentMap;
    public final TextView tvGoogleMap;
    public final TextView tvCancel;

    public DialogChooseMapBinding(ConstraintLayout rootView, TextView tvAmap, TextView tvBaiduMap, TextView tvTencentMap, TextView tvGoogleMap, TextView tvCancel) {
        this.rootView = rootView;
        this.tvAmap = tvAmap;
        this.tvBaiduMap = tvBaiduMap;
        this.tvTencentMap = tvTencentMap;
        this.tvGoogleMap = tvGoogleMap;
        this.tvCancel = tvCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        // This is the same tree that inflate created.
        return rootView;
    }

    public static DialogChooseMapBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no LayoutParams, so the caller decides
        // where the view goes, for example as a dialog's content.
        View view = inflater.inflate(R.layout.dialog_choose_map, null, false);
        TextView tvAmap = view.findViewById(R.id.tv_amap);
        TextView tvBaiduMap = view.findViewById(R.id.tv_baidu_map);
        TextView tvTencentMap = view.findViewById(R.id.tv_tencent_map);
        TextView tvGoogleMap = view.findViewById(R.id.tv_google_map);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // A root that is not a ConstraintLayout throws ClassCastException here, and an id the
        // layout lacks leaves that field null.
        return new DialogChooseMapBinding((ConstraintLayout) view, tvAmap, tvBaiduMap, tvTencentMap, tvGoogleMap, tvCancel);
    }
}
