/*
 * Shows a configurable message dialog whose content comes from public fields that the caller sets
 * before showing it. onCreateDialog reads those fields to fill the inflated layout. It wires the
 * two buttons to CommonDialogClickListener, which dismisses and reports to callback, and key
 * events to ExitKeyListener, which uses host. onDestroyView puts the fields back to their
 * defaults, so one instance can be reused, but each showing needs its settings assigned again.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.R;
import com.doqaus.audio.databinding.DialogCommonBinding;

import app.device.DeviceUpgradeModel;
import util.StringUtils;

public class CommonDialog extends DialogFragment {

    public CommonDialog() {
    }

    public static final int NO_REQUEST = 0;

    public String title = "";
    public String message = "";
    public String okText = "";
    public String cancelText = "";
    /**
     * Zero means no icon; any other value is a drawable resource id, and setting one also hides
     * the title.
     */
    public int iconRes = 0;
    public boolean showCancel = true;
    public boolean showOk = true;
    /**
     * Only passed to setCanceledOnTouchOutside; it never calls setCancelable.
     */
    public boolean cancelable = false;
    public CommonDialogCallback callback;
    /**
     * When set, ExitKeyListener casts its target to HomeActivity and finishes it on any key, so
     * the target must be that activity or the cast throws.
     */
    public DeviceUpgradeModel host;

    // Resets the dialog state so the instance can be shown again.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        callback = null;
        iconRes = 0;
        showCancel = true;
        showOk = true;
        title = "";
        message = "";
        // After the first teardown the button labels hold these string resources instead of empty
        // strings; an empty label makes onCreateDialog keep the layout's own text.
        okText = getString(R.string.ok);
        cancelText = getString(R.string.cancel);
        cancelable = false;

        // Restores both the fragment's cancelable flag and the live dialog's, in case a caller
        // turned them off for this showing.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }

    // Builds the message dialog with optional title, icon and buttons.
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        DialogCommonBinding rootView = DialogCommonBinding.inflate(this.requireActivity().getLayoutInflater());
        builder.setView(rootView.getRoot());

        if (!StringUtils.isEmpty(title)) {
            rootView.tvMsgTitle.setText(title);
            rootView.tvMsgTitle.setVisibility(View.VISIBLE);
        } else {
            rootView.tvMsgTitle.setVisibility(View.GONE);
        }
        rootView.tvMsg.setText(message);
        if (!StringUtils.isEmpty(okText)) {
            rootView.tvOk.setText(okText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            rootView.tvCancel.setText(cancelText);
        }
        if (iconRes != 0) {
            rootView.ivMsgIcon.setVisibility(View.VISIBLE);
            // An icon takes the title's place: with iconRes set, the title stays hidden even when
            // it is non-empty.
            rootView.tvMsgTitle.setVisibility(View.GONE);
            rootView.ivMsgIcon.setImageResource(iconRes);
        } else {
            rootView.ivMsgIcon.setVisibility(View.GONE);
        }

        // viewWidthLine separates the two buttons, so it ends VISIBLE only when both show. For
        // example, showOk true with showCancel false gives INVISIBLE here and again in the OK
        // branch, while showOk false makes it GONE whatever this branch chose.
        if (showCancel) {
            rootView.tvCancel.setVisibility(View.VISIBLE);
            rootView.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            rootView.tvCancel.setVisibility(View.GONE);
            rootView.viewWidthLine.setVisibility(View.INVISIBLE);
        }

        if (showOk) {
            rootView.tvOk.setVisibility(View.VISIBLE);
            if (showCancel) {
                rootView.viewWidthLine.setVisibility(View.VISIBLE);
            } else {
                rootView.viewWidthLine.setVisibility(View.INVISIBLE);
            }
        } else {
            rootView.tvOk.setVisibility(View.GONE);
            rootView.viewWidthLine.setVisibility(View.GONE);
        }

        // viewHeightLine stays visible whenever at least one button shows; with neither, it is
        // made INVISIBLE and still takes its space.
        if (!showCancel && !showOk) {
            rootView.viewHeightLine.setVisibility(View.INVISIBLE);
        } else {
            rootView.viewHeightLine.setVisibility(View.VISIBLE);
        }

        // In CommonDialogClickListener, index 0 leads to onConfirm and index 1 to onNoData.
        rootView.tvOk.setOnClickListener(new CommonDialogClickListener(this, 0));
        rootView.tvCancel.setOnClickListener(new CommonDialogClickListener(this, 1));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims what lies behind the window by 0.40 on a scale from 0 (no dimming) to 1 (fully
        // dark).
        dialog.getWindow().setDimAmount(0.40f);
        // The listener returns true and consumes the key only when host is set; while host is
        // null, keys keep the dialog's normal handling.
        dialog.setOnKeyListener(new ExitKeyListener(this));
        return dialog;
    }
}
