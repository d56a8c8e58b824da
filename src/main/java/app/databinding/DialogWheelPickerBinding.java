/*
 * Inflates the wheel picker dialog layout and keeps its root, the option wheel and the confirm
 * button as plain Views, so callers cast each to the type they need.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.doqaus.audio.R;

/**
 * View binding of dialog_wheel_picker: an option wheel (content) and its confirm button.
 */
public final class DialogWheelPickerBinding implements ViewBinding {

    public final View rootView;
    public final View content;
    public final View button;

    public DialogWheelPickerBinding(View rootView, View content, View button) {
        this.rootView = rootView;
        this.content = content;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogWheelPickerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so layout params the root declares for a
        // parent are not applied until something adds it.
        View view = inflater.inflate(R.layout.dialog_wheel_picker, null, false);
        // findViewById returns null when an id is absent, and that null is stored as is.
        return new DialogWheelPickerBinding(view, view.findViewById(R.id.wheel_view), view.findViewById(R.id.tv_confirm));
    }
}
