/*
 * Holds the views of a date picker dialog: a constraint layout root, two date wheels, cancel and
 * OK labels and a background view. It stores only the references its constructor is given and
 * looks up nothing itself, so a field is null only if the caller passed null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * View binding of dialog_date_picker: holds the views passed to it.
 */
public final class DatePickerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final DateWheelLayout datePicker;
    public final DateWheelLayout datePicker2;
    public final TextView tvCancel;
    public final TextView tvOk;
    public final View viewBg;

    public DatePickerBinding(ConstraintLayout rootView, DateWheelLayout datePicker, DateWheelLayout datePicker2, TextView tvCancel, TextView tvOk, View viewBg) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.datePicker2 = datePicker2;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.viewBg = viewBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root given to the constructor, typed as ConstraintLayout so callers
        // need no cast.
        return rootView;
    }
}
