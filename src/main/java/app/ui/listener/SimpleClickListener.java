package app.ui.listener;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alrino.audio.ui.MessageListActivity;

import app.navigation.ActivityNavigator;
import app.views.EditDialogBinding;

/**
 * Click handlers picked by kind: 6 and 7 close the screen (back arrow), 10 and 11 close the
 * dialog (cancel), 12 empties the dialog's text field (clear button) and 14 opens the message list.
 */
public final class SimpleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SimpleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target's type depends on the kind. A kind paired with the wrong target throws
        // ClassCastException.
        switch (kind) {
            case 6:
            case 7:
                ((Activity) target).finish();
                break;
            case 10:
            case 11:
                ((DialogFragment) target).dismiss();
                break;
            case 12:
                ((EditText) ((EditDialogBinding) target).itemLayout).setText("");
                break;
            // Any unlisted kind, 14 included, takes the target as a fragment. requireContext
            // throws if the fragment is not attached.
            default:
                ActivityNavigator.start(((Fragment) target).requireContext(), MessageListActivity.class);
                break;
        }
    }
}
