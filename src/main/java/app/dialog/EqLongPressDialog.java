/*
 * Bottom sheet for a long-pressed EQ entry, offering cancel, delete and rename rows, each with its
 * own EqLongPressClickListener on codes 0, 1 and 2. Creation requires five views in the layout and
 * throws an exception naming the first missing id. onStart then reshapes the window into a
 * full-width strip at the bottom of the screen. The listener field supplies the EQ item and the
 * activity to the click handler; if it is null, the delete and rename rows only dismiss the sheet.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.doqaus.audio.R;

import app.media.loader.AlarmPreferences;

public class EqLongPressDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read as a pair by EqLongPressClickListener: the first value is cast to EqItem and the second
     * to EqSettingsActivity, so other types throw on tap.
     */
    @Nullable
    public AlarmPreferences listener;

    /**
     * Runs each time the fragment starts, after onCreateDialog; the two null guards return early
     * when there is no dialog or window.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity fragmentActivity = requireActivity();
        ((WindowManager) fragmentActivity.getWindowManager()).getDefaultDisplay().getMetrics(displayMetrics);
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height pins the sheet to the
        // screen's lower edge at full width and only as tall as its rows.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @androidx.annotation.NonNull
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_eq_long_press,
                null, false);
        // Each id is stored in i before its check, so the exception at the end reports the first
        // view that came back null.
        int i = R.id.tv_cancel;
        TextView TvCancel = (TextView) com.bumptech.glide.c_2.u(view, i);
        if (TvCancel != null) {
            i = R.id.tv_delete_eq;
            TextView TvDeleteEq = (TextView) com.bumptech.glide.c_2.u(view, i);
            if (TvDeleteEq != null) {
                i = R.id.tv_modify_eq_name;
                TextView TvModifyEqName = (TextView) com.bumptech.glide.c_2.u(view, i);
                if (TvModifyEqName != null) {
                    i = R.id.view_line1;
                    View ViewLine1 = com.bumptech.glide.c_2.u(view, i);
                    if (ViewLine1 != null) {
                        i = R.id.view_line3;
                        View ViewLine3 = com.bumptech.glide.c_2.u(view, i);
                        if (ViewLine3 != null) {
                            ConstraintLayout ConstraintLayout = (ConstraintLayout) view;
                            // 0 only dismisses, 1 asks for delete confirmation, 2 opens the rename
                            // editor; all three dismiss this sheet afterwards.
                            TvCancel.setOnClickListener(new EqLongPressClickListener(this, 0));
                            TvDeleteEq.setOnClickListener(new EqLongPressClickListener(this, 1));
                            TvModifyEqName.setOnClickListener(new EqLongPressClickListener(this, 2));

                            builder.setView(ConstraintLayout);
                            Dialog dialog = builder.create();
                            // A tap outside closes the sheet, and the screen behind is dimmed by
                            // 40%. The transparent background is set later, in onStart.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4F);

                            return dialog;
                        }
                    }
                }
            }
        }

        // Reached only when a check failed; getResourceName turns the id in i into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
