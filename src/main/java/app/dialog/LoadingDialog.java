/*
 * Shows a progress dialog with an endlessly spinning icon and an optional message from
 * loadingMessage, which must be set before the dialog is created; outside touches never close it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.DialogFragment;

import com.doqaus.audio.databinding.DialogLoadingBinding;

import util.StringUtils;

public class LoadingDialog extends DialogFragment {
    public LoadingDialog() {
    }

    public String loadingMessage = "";

    // Builds the dialog with a spinning loading icon.
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        DialogLoadingBinding rootView = DialogLoadingBinding.inflate(this.requireActivity().getLayoutInflater());

        // The pivot sits at half the view's width and height, so the icon turns about its centre.
        // With repeat count -1 (infinite), a linear interpolator and 1000 ms per turn, it spins at
        // a steady one revolution per second.
        Animation operatingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setFillAfter(true);
        operatingAnim.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setDuration(1000);

        // The animation starts on the icon before the dialog is shown.
        rootView.ivLoading.startAnimation(operatingAnim);

        // An empty message keeps the text defined in the layout.
        if (!StringUtils.isEmpty(loadingMessage)) {
            rootView.tvConnecting.setText(loadingMessage);
        }

        builder.setView(rootView.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.40f);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler();
    }
}
