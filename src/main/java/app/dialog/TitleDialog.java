/*
 * Shows a message dialog that always has a title line, configured like CommonDialog through public
 * fields set before showing. onCreateDialog copies the fields into the layout and wires OK and
 * cancel to TitleDialogClickListener, which dismisses and reports to callback. onDestroyView
 * resets the fields so the instance can be shown again with fresh settings. Unlike CommonDialog,
 * it has no cancel-label field, always shows OK, keeps the title beside an icon, and never cancels
 * on an outside touch.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.R;
import com.doqaus.audio.databinding.DialogCommonTitleIconBinding;

import util.StringUtils;

public class TitleDialog extends DialogFragment {

    public TitleDialog() {
    }

    public static final int NO_REQUEST = 0;

    public String title = "";
    public String message = "";
    public String okText = "";
    public int iconRes = 0;
    public boolean showCancel = true;
    public CommonDialogCallback callback;

    // Resets the dialog state so the instance can be shown again.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        callback = null;
        iconRes = 0;
        showCancel = true;
        title = "";
        message = "";
        // After the first teardown, okText holds the OK string resource rather than an empty
        // string.
        okText = getString(R.string.ok);

        // Re-enables cancelling on both the fragment and the live dialog.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }

    // Builds the message dialog with title, optional icon and buttons.
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        DialogCommonTitleIconBinding rootView = DialogCommonTitleIconBinding.inflate(this.requireActivity().getLayoutInflater());
        builder.setView(rootView.getRoot());

        // The title is set even when empty, which leaves an empty title line instead of hiding it.
        rootView.tvMsgTitle.setText(title);
        rootView.tvMsg.setText(message);
        // An empty okText keeps the layout's own label.
        if (!StringUtils.isEmpty(okText)) {
            rootView.tvOk.setText(okText);
        }
        // The icon shows alongside the title and does not replace it.
        if (iconRes != 0) {
            rootView.ivMsgIcon.setVisibility(View.VISIBLE);
            rootView.ivMsgIcon.setImageResource(iconRes);
        } else {
            rootView.ivMsgIcon.setVisibility(View.GONE);
        }
        // OK is always visible, so viewWidthLine depends only on showCancel; a hidden cancel
        // button leaves the line INVISIBLE, still taking its space.
        if (showCancel) {
            rootView.tvCancel.setVisibility(View.VISIBLE);
            rootView.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            rootView.tvCancel.setVisibility(View.GONE);
            rootView.viewWidthLine.setVisibility(View.INVISIBLE);
        }

        rootView.tvOk.setOnClickListener(new TitleDialogClickListener(this, 0));
        rootView.tvCancel.setOnClickListener(new TitleDialogClickListener(this, 1));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.40f);
        return dialog;
    }
}
