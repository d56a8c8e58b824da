/*
 * Shows a single-column option wheel in a dialog. The caller fills items, defaultPosition and
 * listener before showing. onCreateDialog styles the wheel and loads the items. It hands the
 * button tap, together with the inflated binding, to ClickDispatcher with code 11.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;

import ui.adapter.ClickDispatcher;
import app.databinding.DialogWheelPickerBinding;
import util.DensityUtils;

public class WheelPickerDialog extends DialogFragment {

    public WheelPickerDialog() {
        // Three rows are visible by default.
        visibleItemCount = 3;
    }

    public static final int NO_REQUEST = 0;

    public int defaultPosition;
    public OnItemPickedListener listener;
    /**
     * A raw list passed unchanged to setData; null leaves the wheel without data.
     */
    public List items;
    public int visibleItemCount;

    public WheelPickerDialog(int visibleCount) {
        visibleItemCount = 3;
        this.visibleItemCount = 5;
    }

    // Builds the dialog with a single option wheel.
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        DialogWheelPickerBinding lisBd = DialogWheelPickerBinding.inflate(this.requireActivity().getLayoutInflater());
        builder.setView(lisBd.getRoot());

        OptionWheelLayout wheelView = (OptionWheelLayout) lisBd.content;
        // The style setup turns off the indicator lines, adds a curtain behind the selected row
        // with a 5 dp radius, and turns on the library's atmospheric effect.
        wheelView.setIndicatorEnabled(false);
        wheelView.setCurtainEnabled(true);
        wheelView.setAtmosphericEnabled(true);
        wheelView.setCurtainColor(this.getContext().getColor(R.color.picker_dialog_color));
        wheelView.setCurtainCorner(1);
        wheelView.setCurtainRadius(DensityUtils.dp(5, getContext()));

        wheelView.setVisibleItemCount(visibleItemCount);

        wheelView.setSelectedTextBold(false);

        wheelView.setSelectedTextColor(this.getContext().getColor(R.color.text_color));
        wheelView.setTextColor(this.getContext().getColor(R.color.text_color_ff333333));
        // Selected-row text is 17 sp and other rows 15 sp, both converted to pixels by
        // DensityUtils.
        wheelView.setSelectedTextSize(DensityUtils.sp(17, getContext()));
        wheelView.setTextSize(DensityUtils.sp(15, getContext()));

        if (items != null) {
            wheelView.setData(items);
        }
        // Applied even when items is null; the value indexes into items, with the default 0 being
        // the first entry.
        wheelView.setDefaultPosition(defaultPosition);

        ((TextView) lisBd.button).setOnClickListener(new ClickDispatcher(this, 11, lisBd));

        Dialog dialog = builder.create();
        // An outside touch cancels the picker.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.40f);
        return dialog;
    }
}
