/*
 * Builds an hour-and-minute wheel dialog from dialog_time_picker and wires its buttons.
 * onCreateDialog looks up seven required views in order, styles the wheel, and sets the title and
 * cancel row from the message and showCancel fields, which must be set before the dialog is
 * created. OK goes through ClickDispatcher with the binding. Cancel dismisses first and then calls
 * onNoData. A defined layout yields a transparent, dimmed AlertDialog. If any of the seven views
 * is missing, creation stops with an exception.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.media.l_2;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import app.bluetooth2.DeferredAction;
import ui.adapter.ClickDispatcher;
import util.DensityUtils;
import util.StringUtils;

/**
 * Hour and minute wheel dialog. OK reports the picked time to the callback; the cancel button,
 * shown while showCancel is set, reports no value. An empty message hides the title row.
 */
public class TimePickerDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The default is empty, so a caller that never sets a message gets no title row.
     */
    public String message = "";
    public boolean showCancel = true;

    /**
     * Nullable: the cancel button checks for null before calling it, so the dialog also works with
     * no listener.
     */
    @Nullable
    public TwoValueCallback callback;

    @NonNull
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker,
                null, false);
        // i always holds the id being looked up, so the exception at the end names the missing view.
        int i = R.id.time_picker;
        // Each lookup result is null-checked before the next one. The first null skips every later
        // step and falls through to the throw at the end.
        TimeWheelLayout timePicker = (TimeWheelLayout) com.bumptech.glide.c_2.u(view, i);
        if (timePicker != null) {
            i = R.id.tv_cancel;
            TextView TvCancel = (TextView) com.bumptech.glide.c_2.u(view, i);
            if (TvCancel != null) {
                i = R.id.tv_ok;
                TextView TvOk = (TextView) com.bumptech.glide.c_2.u(view, i);
                if (TvOk != null) {
                    i = R.id.tv_msg_title;
                    TextView TvMsgTitle = (TextView) com.bumptech.glide.c_2.u(view, i);
                    if (TvMsgTitle != null) {
                        i = R.id.view_bg;
                        View ViewBg = com.bumptech.glide.c_2.u(view, i);
                        if (ViewBg != null) {
                            i = R.id.view_height_line;
                            View ViewHeightLine = com.bumptech.glide.c_2.u(view, i);
                            if (ViewHeightLine != null) {
                                i = R.id.view_width_line;
                                View ViewWidthLine = com.bumptech.glide.c_2.u(view, i);
                                if (ViewWidthLine != null) {
                                    // The root of the inflated layout is itself the
                                    // ConstraintLayout, so the cast reuses the view rather than
                                    // searching for it.
                                    ConstraintLayout ConstraintLayout = (ConstraintLayout) view;
                                    // The background band is the binding's f, which DeferredAction
                                    // sizes to one wheel row.
                                    l_2 binding = new l_2(ConstraintLayout, timePicker, TvCancel, TvOk,
                                            ViewHeightLine, ViewBg, TvMsgTitle, ViewWidthLine);
                                    builder.setView(ConstraintLayout);

                                    // Both null and empty messages take the GONE branch, so the
                                    // wheel moves up into the title's space.
                                    if (!StringUtils.isEmpty(message)) {
                                        TvMsgTitle.setText(message);
                                        TvMsgTitle.setVisibility(View.VISIBLE);
                                    } else {
                                        TvMsgTitle.setVisibility(View.GONE);
                                    }
                                    // Hours and minutes only, from 0:00 to 23:59, starting at 0:00.
                                    timePicker.setTimeMode(0);
                                    timePicker.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 0),
                                            TimeEntity.target(0, 0, 0));
                                    timePicker.setIndicatorEnabled(false);
                                    timePicker.setCurtainEnabled(true);
                                    timePicker.setAtmosphericEnabled(true);
                                    timePicker.setCurtainColor(getContext().getColor(R.color.picker_dialog_color));
                                    timePicker.setCurtainRadius(DensityUtils.dp(5.0F, getContext()));
                                    timePicker.setCurtainCorner(1);
                                    // Three visible rows put one row above the selected row and
                                    // one below it.
                                    timePicker.setVisibleItemCount(3);
                                    timePicker.setSelectedTextColor(getContext().getColor(R.color.text_color));
                                    timePicker.setTextColor(getContext().getColor(R.color.text_color));
                                    // The selected row is drawn at 18sp and the others at 15sp,
                                    // both converted to pixels for the current screen.
                                    timePicker.setSelectedTextSize(DensityUtils.sp(18.0F, getContext()));
                                    timePicker.setTextSize(DensityUtils.sp(15.0F, getContext()));

                                    // showCancel is read only here, so changing it after the
                                    // dialog is built has no effect.
                                    if (showCancel) {
                                        TvCancel.setVisibility(View.VISIBLE);
                                        ViewWidthLine.setVisibility(View.VISIBLE);
                                    } else {
                                        TvCancel.setVisibility(View.GONE);
                                        // The separator is made INVISIBLE rather than GONE so it
                                        // keeps its layout space and views constrained to it keep
                                        // their positions.
                                        ViewWidthLine.setVisibility(View.INVISIBLE);
                                    }

                                    // The band is posted to the wheel's message queue instead of
                                    // being sized during creation.
                                    timePicker.post(new DeferredAction(4, binding));
                                    // OK reads the wheel through the binding (ClickDispatcher case 12).
                                    TvOk.setOnClickListener(new ClickDispatcher(this, 12, binding));
                                    TvCancel.setOnClickListener(v -> {
                                        // The dialog is dismissed before the callback runs, so the
                                        // callback never sees the dialog still showing.
                                        dismiss();
                                        if (callback != null) {
                                            callback.onNoData();
                                        }
                                    });

                                    Dialog dialog = builder.create();
                                    // A touch outside cancels the dialog without this cancel
                                    // button's onNoData call.
                                    dialog.setCanceledOnTouchOutside(true);
                                    // The window background is made transparent so only the
                                    // layout's own background is drawn. The 0.4 dim darkens the
                                    // screen behind by 40 percent.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.getWindow().setDimAmount(0.4F);
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Names the first required view missing from dialog_time_picker.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
