/*
 * Follows the same steps as the dialog_common binding, but for dialog_common_title_icon, which has
 * no viewHeightLine: inflate builds the tree unattached, finds six children by id and passes them
 * with the root to a constructor that only assigns fields.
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
 * View binding of dialog_common_title_icon: holds the views passed to it.
 */
public final class DialogCommonTitleIconBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivMsgIcon;
    public final TextView tvMsgTitle;
    public final TextView tvMsg;
    public final TextView tvCancel;
    public final View viewWidthLine;
    public final TextView tvOk;

    /**
     * The arguments are positional, and tvMsgTitle, tvMsg and tvCancel share a type, so passing
     * them in the wrong order compiles yet binds the wrong views.
     */
    public DialogCommonTitleIconBinding(ConstraintLayout rootView, ImageView ivMsgIcon, TextView tvMsgTitle, TextView tvMsg, TextView tvCancel, View viewWidthLine, TextView tvOk) {
        this.rootView = rootView;
        this.ivMsgIcon = ivMsgIcon;
        this.tvMsgTitle = tvMsgTitle;
        this.tvMsg = tvMsg;
        this.tvCancel = tvCancel;
        this.viewWidthLine = viewWidthLine;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCommonTitleIconBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes stay unapplied until the caller
        // places the view.
        View view = inflater.inflate(R.layout.dialog_common_title_icon, null, false);
        ImageView ivMsgIcon = view.findViewById(R.id.iv_msg_icon);
        TextView tvMsgTitle = view.findViewById(R.id.tv_msg_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        View viewWidthLine = view.findViewById(R.id.view_width_line);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // This throws ClassCastException if the layout root is not a ConstraintLayout, and leaves
        // null in the fields for any ids the layout lacks.
        return new DialogCommonTitleIconBinding((ConstraintLayout) view, ivMsgIcon, tvMsgTitle, tvMsg, tvCancel, viewWidthLine, tvOk);
    }
}
