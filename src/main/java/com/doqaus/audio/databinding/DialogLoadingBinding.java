/*
 * Inflates dialog_loading unattached and keeps its root, the ivLoading image and the tvConnecting
 * text; nothing else is done with them here.
 */
package com.doqaus.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.doqaus.audio.R;

/**
 * View binding of dialog_loading: holds the views passed to it.
 */
public final class DialogLoadingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivLoading;
    public final TextView tvConnecting;

    public DialogLoadingBinding(ConstraintLayout rootView, ImageView ivLoading, TextView tvConnecting) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvConnecting = tvConnecting;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into LayoutParams.
        View view = inflater.inflate(R.layout.dialog_loading, null, false);
        ImageView ivLoading = view.findViewById(R.id.iv_loading);
        TextView tvConnecting = view.findViewById(R.id.tv_connecting);
        // The root must be a ConstraintLayout or the cast throws; a missing id leaves a null
        // field.
        return new DialogLoadingBinding((ConstraintLayout) view, ivLoading, tvConnecting);
    }
}
