/*
 * Shows a bottom sheet with three text rows, each wired to its own ChoosePhotoClickListener with a
 * distinct action code. onCreateDialog inflates the layout, requires five views to exist, attaches
 * the listeners and builds an AlertDialog. onStart runs after creation in the fragment lifecycle
 * and reshapes the window into a transparent, full-width strip at the bottom. The click handler
 * reads the listener field only at tap time, so callers may assign it any time before a row is
 * tapped.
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

import app.ui.listener.NicknameInputListener;

public class ChoosePhotoDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays null unless a caller assigns it; while it is null, the photo and gallery rows just
     * close the dialog.
     */
    @Nullable
    public NicknameInputListener listener;

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog() and the window can each be null, and either case returns without changing
        // the layout.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Runs after super.onStart(), which shows the dialog, so the changes reach a live window.
        // BOTTOM gravity, MATCH_PARENT width and WRAP_CONTENT height make the sheet span the
        // screen's lower edge and be only as tall as its rows.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity fragmentActivity = requireActivity();
        ((WindowManager) fragmentActivity.getWindowManager()).getDefaultDisplay().getMetrics(displayMetrics);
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
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_photo,
                null, false);
        // i holds the id of the view under test, and the nested checks stop at the first null so
        // the exception below can name exactly that view.
        int i = R.id.tv_cancel;
        View TvCancel = (TextView) com.bumptech.glide.c_2.u(view, i);
        if (TvCancel != null) {
            i = R.id.tv_choose_photo;
            View TvChoosePhoto = (TextView) com.bumptech.glide.c_2.u(view, i);
            if (TvChoosePhoto != null) {
                i = R.id.tv_photo;
                View TvPhoto = (TextView) com.bumptech.glide.c_2.u(view, i);
                if (TvPhoto != null) {
                    i = R.id.view_line_1;
                    View ViewLine1 = com.bumptech.glide.c_2.u(view, i);
                    if (ViewLine1 != null) {
                        i = R.id.view_line_2;
                        View ViewLine2 = com.bumptech.glide.c_2.u(view, i);
                        if (ViewLine2 != null) {
                            // The inflated root itself must be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            ConstraintLayout ConstraintLayout = (ConstraintLayout) view;
                            // These codes match ChoosePhotoClickListener's switch: 0 only
                            // dismisses, 1 goes to the camera, 2 goes to the gallery.
                            TvCancel.setOnClickListener(new ChoosePhotoClickListener(this, 0));
                            TvPhoto.setOnClickListener(new ChoosePhotoClickListener(this, 1));
                            TvChoosePhoto.setOnClickListener(new ChoosePhotoClickListener(this, 2));

                            builder.setView(ConstraintLayout);
                            Dialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4F);

                            return dialog;
                        }
                    }
                }
            }
        }

        // Reached only when a check found null; getResourceName turns the numeric id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
  
}
