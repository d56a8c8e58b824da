/*
 * Builds a dialog holding two date wheels plus OK and cancel buttons. onCreateDialog requires nine
 * views in the inflated layout and wraps the root, both wheels, both buttons and the background
 * view in a DatePickerBinding. It then limits and styles the wheels: the first keeps only its year
 * column and ends at today, and the second keeps full dates up to a fixed last date. A task posted
 * on the first wheel runs after creation. The OK handler gets the binding so it can reach both
 * wheels, and an outside tap closes the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import app.databinding.DatePickerBinding;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import util.DensityUtils;

import app.ui.listener.AvatarUploadListener;

import ui.adapter.ClickDispatcher;

import app.bluetooth2.DeferredAction;

public class DatePickerDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    @Nullable
    public AvatarUploadListener listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date_picker,
                null, false);
        // Each id is stored in i before its check, so the first view that comes back null ends the
        // chain and the exception at the bottom names that id.
        int i = R.id.date_picker;
        DateWheelLayout datePicker = (DateWheelLayout) com.bumptech.glide.c_2.u(view, i);
        if (datePicker != null) {
            i = R.id.date_picker_2;
            DateWheelLayout datePicker2 = (DateWheelLayout) com.bumptech.glide.c_2.u(view, i);
            if (datePicker2 != null) {
                i = R.id.ll_date_picker;
                LinearLayout LlDatePicker = (LinearLayout) com.bumptech.glide.c_2.u(view, i);
                if (LlDatePicker != null) {
                    i = R.id.ll_label;
                    LinearLayout LlLabel = (LinearLayout) com.bumptech.glide.c_2.u(view, i);
                    if (LlLabel != null) {
                        i = R.id.tv_cancel;
                        TextView TvCancel = (TextView) com.bumptech.glide.c_2.u(view, i);
                        if (TvCancel != null) {
                            i = R.id.tv_ok;
                            TextView TvOk = (TextView) com.bumptech.glide.c_2.u(view, i);
                            if (TvOk != null) {
                                i = R.id.view_bg;
                                View ViewBg = com.bumptech.glide.c_2.u(view, i);
                                if (ViewBg != null) {
                                    i = R.id.view_height_line;
                                    View ViewHeightline = com.bumptech.glide.c_2.u(view, i);
                                    if (ViewHeightline != null) {
                                        i = R.id.view_width_line;
                                        View ViewWidthline = com.bumptech.glide.c_2.u(view, i);
                                        if (ViewWidthline != null) {
                                            // The root must itself be a ConstraintLayout, because
                                            // it is cast here and handed both to the binding and
                                            // to the builder.
                                            ConstraintLayout ConstraintLayout = (ConstraintLayout) view;
                                            // The binding is the one handle that the posted task
                                            // and the OK handler get, holding the root, both
                                            // wheels, both buttons and the background view.
                                            DatePickerBinding binding = new DatePickerBinding(ConstraintLayout, datePicker,
                                                    datePicker2, TvCancel, TvOk, ViewBg);

                                            builder.setView(ConstraintLayout);
                                            DateEntity today = DateEntity.today();
                                            // The first wheel runs from a fixed earliest date up
                                            // to today, with today preselected, so no future date
                                            // can be chosen.
                                            datePicker.setRange(DateEntity.target(1900, 1, 1), today, today);
                                            DensityUtils.dp(8.0F, requireContext());
                                            // Hiding the month and day labels and wheels leaves
                                            // only the year column of this wheel on screen, making
                                            // it a year picker.
                                            datePicker.getMonthLabelView().setVisibility(View.GONE);
                                            datePicker.getDayLabelView().setVisibility(View.GONE);
                                            datePicker.getMonthWheelView().setVisibility(View.GONE);
                                            datePicker.getDayWheelView().setVisibility(View.GONE);
                                            // Styling, repeated for the second wheel: no indicator
                                            // lines, a rounded curtain behind the centre row,
                                            // three visible rows, and bold 18sp selected text over
                                            // 15sp for the rest. DensityUtils converts these dp
                                            // and sp values for the current screen.
                                            datePicker.setIndicatorEnabled(false);
                                            datePicker.setCurtainEnabled(true);
                                            datePicker.setAtmosphericEnabled(true);
                                            datePicker.setCurtainColor(getContext().getColor(R.color.picker_dialog_color));
                                            datePicker.setCurtainRadius(DensityUtils.dp(5.0F, getContext()));
                                            datePicker.setCurtainCorner(1);
                                            datePicker.setVisibleItemCount(3);
                                            datePicker.setSelectedTextBold(true);
                                            datePicker.setSelectedTextColor(getContext().getColor(R.color.text_color));
                                            datePicker.setTextColor(getContext().getColor(R.color.text_color));
                                            datePicker.setSelectedTextSize(DensityUtils.sp(18.0F, getContext()));
                                            datePicker.setTextSize(DensityUtils.sp(15.0F, getContext()));

                                            DateEntity today2 = DateEntity.today();
                                            // The second wheel keeps all three columns and ends at
                                            // a fixed last date rather than today, with today
                                            // passed as its default.
                                            datePicker2.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2024, 12, 31), today2);
                                            datePicker2.setIndicatorEnabled(false);
                                            datePicker2.setCurtainEnabled(true);
                                            datePicker2.setAtmosphericEnabled(true);
                                            datePicker2.setCurtainColor(getContext().getColor(R.color.picker_dialog_color));
                                            datePicker2.setCurtainRadius(DensityUtils.dp(5.0F, getContext()));
                                            datePicker2.setCurtainCorner(1);
                                            datePicker2.setVisibleItemCount(3);
                                            datePicker2.setSelectedTextBold(true);
                                            datePicker2.setSelectedTextColor(getContext().getColor(R.color.text_color));
                                            datePicker2.setTextColor(getContext().getColor(R.color.text_color));
                                            datePicker2.setSelectedTextSize(DensityUtils.sp(18.0F, getContext()));
                                            datePicker2.setTextSize(DensityUtils.sp(15.0F, getContext()));


                                            // Posted rather than run here, so the task runs later
                                            // on the UI thread, after onCreateDialog has returned,
                                            // with the binding as its input.
                                            datePicker.post(new DeferredAction(3, binding));
                                            // OK gets both this fragment and the binding so its
                                            // handler can reach the wheels; cancel gets only the
                                            // fragment.
                                            TvOk.setOnClickListener(new ClickDispatcher(this, 9, binding));
                                            TvCancel.setOnClickListener(new app.ui.listener.SimpleClickListener(10, this));
                                            Dialog dialog = builder.create();
                                            // An outside tap closes the dialog, the transparent
                                            // window background lets the layout's own shape show,
                                            // and the screen behind is dimmed by 40%.
                                            dialog.setCanceledOnTouchOutside(true);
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
            }
        }

        // Reached only when a check found null; getResourceName converts the numeric id left in i
        // into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
