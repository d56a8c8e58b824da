/*
 * Single-column wheel picker dialog whose view comes from DialogWheelPickerBinding. onCreateDialog
 * styles the wheel and loads the items and default position into it. It gives the button a
 * ClickDispatcher that holds this fragment and the binding, so the handler can read the wheel when
 * the button is tapped. An outside tap closes the dialog, which sits on a transparent window with
 * the screen behind dimmed by 40%.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import util.DensityUtils;

import java.util.List;

import ui.adapter.ClickDispatcher;

import app.databinding.DialogWheelPickerBinding;

/**
 * Bottom-free wheel picker dialog. Set items, defaultPosition and listener before the dialog is
 * created, because onCreateDialog reads them only once, when it builds the dialog.
 */
public class OptionPickerDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * 要展示的列表项
     */
    @Nullable
    public List items;

    /**
     * 默认选中项
     */
    public int defaultPosition;

    @Nullable
    public app.dialog.KeyFunctionPick listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The binding's content and button are cast to OptionWheelLayout and TextView below, so
        // the layout must provide those types. The wheel shows three rows at 19sp, with the
        // selected row in bold white and the others in a dark colour.
        DialogWheelPickerBinding ldb = DialogWheelPickerBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(ldb.getRoot());

        ((OptionWheelLayout)ldb.content).setIndicatorEnabled(false);
        ((OptionWheelLayout)ldb.content).setCurtainEnabled(true);
        ((OptionWheelLayout)ldb.content).setAtmosphericEnabled(true);
        ((OptionWheelLayout)ldb.content).setCurtainColor(getContext().getColor(R.color.button_curtain_color));
        ((OptionWheelLayout)ldb.content).setCurtainCorner(1);
        ((OptionWheelLayout)ldb.content).setCurtainRadius(DensityUtils.dp(5.0F, getContext()));
        ((OptionWheelLayout)ldb.content).setVisibleItemCount(3);
        ((OptionWheelLayout)ldb.content).setSelectedTextBold(true);
        ((OptionWheelLayout)ldb.content).setSelectedTextColor(getContext().getColor(R.color.white));
        ((OptionWheelLayout)ldb.content).setTextColor(getContext().getColor(R.color.text_color_ff333333));
        ((OptionWheelLayout)ldb.content).setSelectedTextSize(DensityUtils.sp(19.0F, getContext()));
        ((OptionWheelLayout)ldb.content).setTextSize(DensityUtils.sp(19.0F, getContext()));
        // When items is null, setData is skipped, but setDefaultPosition still runs against
        // whatever data the wheel already holds.
        if (items != null) {
            ((OptionWheelLayout)ldb.content).setData(items);
        }
        ((OptionWheelLayout)ldb.content).setDefaultPosition(defaultPosition);

        ((TextView)ldb.button).setOnClickListener(new ClickDispatcher(this, 8, ldb));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
