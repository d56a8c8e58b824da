/*
 * Presents a bottom-anchored sheet of map app choices for one location. The caller stores
 * longitude and latitude in the fields before showing. onCreateDialog binds each option to a
 * MapChooserClickListener with its own index. onStart, which runs once the dialog exists,
 * stretches its window across the bottom of the screen.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.databinding.DialogChooseMapBinding;

public class MapChooserDialog extends DialogFragment {

    public MapChooserDialog() {
    }

    public static final int NO_REQUEST = 0;

    /**
     * Both fields default to 0.0 and are read only when an option is tapped, so they must be
     * assigned before then.
     */
    public double longitude;
    public double latitude;

    // Places the dialog window at the bottom of the screen at full width.
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Either lookup may return null; in that case the window keeps its default layout.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A transparent background replaces the default framed one, so only the inflated layout is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchoring to the bottom with MATCH_PARENT width and WRAP_CONTENT height makes the dialog
        // span the screen width at the height of its content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    // Builds the dialog listing the map apps to navigate with.
    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        DialogChooseMapBinding rootView = DialogChooseMapBinding.inflate(this.requireActivity().getLayoutInflater());
        // These indices must match MapChooserClickListener's switch: 0 is cancel, 1 to 3 are the
        // first three apps, and 4 is the last.
        rootView.tvCancel.setOnClickListener(new MapChooserClickListener(this, 0));
        rootView.tvAmap.setOnClickListener(new MapChooserClickListener(this, 1));
        rootView.tvBaiduMap.setOnClickListener(new MapChooserClickListener(this, 2));
        rootView.tvTencentMap.setOnClickListener(new MapChooserClickListener(this, 3));
        rootView.tvGoogleMap.setOnClickListener(new MapChooserClickListener(this, 4));
        builder.setView(rootView.getRoot());
        Dialog dialog = builder.create();
        // Unlike the other dialogs in this package, an outside touch cancels this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.40f);
        return dialog;
    }
}
