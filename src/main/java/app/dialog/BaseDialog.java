package app.dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs, under the short names their callers use: b0 shows, Y dismisses and r
 * tells whether the dialog is added.
 */
public abstract class BaseDialog extends DialogFragment {

    public final void b0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public final void Y(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final boolean r() {
        return isAdded();
    }

    public final FragmentActivity S() {
        return requireActivity();
    }

    public final Context T() {
        return requireContext();
    }

    public final Context l() {
        return getContext();
    }

    public final String o(int resId) {
        return getString(resId);
    }
}
