/*
 * Text-entry dialog with a title, an edit field, a clear icon and OK and cancel buttons, set up
 * through its public fields before it is shown. onCreateDialog requires eight views in the
 * inflated layout and bundles them into an EditDialogBinding. It copies the non-empty title, hint
 * and starting text into the views and limits input to maxLength. It then wires the buttons, the
 * focus listener and a ClearButtonWatcher, which all share that binding. The OK and cancel
 * handlers receive this fragment and the binding, not the text itself.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.views.EditDialogBinding;

import com.doqaus.audio.R;

import ui.adapter.ClickDispatcher;

import util.StringUtils;

/**
 * 编辑弹框
 */
public class EditTextDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    // 标题
    public String title;

    // 提示消息
    public String hint;

    // 初始文本
    public String initialText;

    // 限制的字符个数
    public int maxLength = 32;

    // 回调
    @Nullable
    public EditDialogCallback callback;

    @NonNull
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common_edit,
                null, false);
        // i tracks the id under test; the nested checks stop at the first null and fall through to
        // the exception that names that id.
        int i = R.id.iv_clear;
        ImageView IvClear = (ImageView) com.bumptech.glide.c_2.u(view, i);
        if (IvClear != null) {
            i = R.id.msg_header_container;
            ConstraintLayout MsgHeaderContainer = (ConstraintLayout) com.bumptech.glide.c_2.u(view, i);
            if (MsgHeaderContainer != null) {
                i = R.id.tv_cancel;
                TextView TvCancel = (TextView) com.bumptech.glide.c_2.u(view, i);
                if (TvCancel != null) {
                    i = R.id.tv_msg;
                    EditText TvMsg = (EditText) com.bumptech.glide.c_2.u(view, i);
                    if (TvMsg != null) {
                        i = R.id.tv_msg_title;
                        TextView TvMsgTitle = (TextView) com.bumptech.glide.c_2.u(view, i);
                        if (TvMsgTitle != null) {
                            i = R.id.tv_ok;
                            TextView TvOk = (TextView) com.bumptech.glide.c_2.u(view, i);
                            if (TvOk != null) {
                                i = R.id.view_height_line;
                                View ViewHeightLine = com.bumptech.glide.c_2.u(view, i);
                                if (ViewHeightLine != null) {
                                    i = R.id.view_width_line;
                                    View ViewWidthline = com.bumptech.glide.c_2.u(view, i);
                                    if (ViewWidthline != null) {
                                        ConstraintLayout ConstraintLayout = (ConstraintLayout) view;
                                        // One binding holds every required view, so the click,
                                        // focus and text listeners below all share the same handle
                                        // to the field, clear icon and buttons.
                                        EditDialogBinding binding = new EditDialogBinding(ConstraintLayout, IvClear,
                                                MsgHeaderContainer, TvCancel, TvMsg, TvMsgTitle, TvOk,
                                                ViewHeightLine, ViewWidthline, 1);
                                        // Values that StringUtils.isEmpty reports as empty are
                                        // skipped, which leaves the layout's own text, title or
                                        // hint in place.
                                        if (!StringUtils.isEmpty(initialText)) {
                                            TvMsg.setText(initialText);
                                        }
                                        if (!StringUtils.isEmpty(title)) {
                                            TvMsgTitle.setText(title);
                                        }
                                        if (!StringUtils.isEmpty(hint)) {
                                            TvMsg.setHint(hint);
                                        }

                                        builder.setView(ConstraintLayout);
                                        //设置最大限制字符
                                        InputFilter[] filters = new InputFilter[1];
                                        // The filter is set after the starting text, so a starting
                                        // text longer than maxLength stays whole and only later
                                        // edits are cut. With the default 32, pasting 40
                                        // characters into an empty field keeps the first 32.
                                        filters[0] = new InputFilter.LengthFilter(maxLength);
                                        TvMsg.setFilters(filters);

                                        //确定
                                        TvOk.setOnClickListener(new ClickDispatcher(this, 10, binding));

                                        //取消
                                        TvCancel.setOnClickListener(new app.ui.listener.SimpleClickListener(11, this));
                                        // Focus changes go to ClearButtonFocusListener with the
                                        // binding. The text watcher below is added after setText,
                                        // so the starting text does not run afterTextChanged.
                                        TvMsg.setOnFocusChangeListener(new app.ui.listener.ClearButtonFocusListener(4, binding));
                                        //监听文本框变化
                                        TvMsg.addTextChangedListener(new ClearButtonWatcher(binding));
                                        //清空按钮
                                        IvClear.setOnClickListener(new app.ui.listener.SimpleClickListener(12, binding));

                                        Dialog dialog = builder.create();
                                        // Unlike the other dialogs here, a tap outside does not
                                        // close this one, so a stray touch leaves the typed text
                                        // in place.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog.getWindow().setDimAmount(0.4f);

                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a check found null; the message carries the resource name of the id in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
