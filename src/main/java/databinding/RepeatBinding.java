/*
 * Builds and holds the repeat screen's back button and seven weekday check boxes, Monday to
 * Sunday. A binding can be built from views the caller already has, or through inflate, which
 * inflates the layout itself and finds each view by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.doqaus.audio.R;

/**
 * View binding of activity_repeat: holds the views passed to it.
 */
public final class RepeatBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final CheckBox cbMonday;
    public final CheckBox cbTuesday;
    public final CheckBox cbWednesday;
    public final CheckBox cbThursday;
    public final CheckBox cbFriday;
    public final CheckBox cbSaturday;
    public final CheckBox cbSunday;

    /**
     * Check boxes come in weekday order starting with Monday. All seven share a type, so a swap
     * compiles but ties a box to the wrong day field.
     */
    public RepeatBinding(ConstraintLayout rootView, ImageView ivBack, CheckBox cbMonday, CheckBox cbTuesday, CheckBox cbWednesday, CheckBox cbThursday, CheckBox cbFriday, CheckBox cbSaturday, CheckBox cbSunday) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.cbMonday = cbMonday;
        this.cbTuesday = cbTuesday;
        this.cbWednesday = cbWednesday;
        this.cbThursday = cbThursday;
        this.cbFriday = cbFriday;
        this.cbSaturday = cbSaturday;
        this.cbSunday = cbSunday;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RepeatBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back unattached, and the
        // root's XML layout parameters are not resolved against any parent.
        View view = inflater.inflate(R.layout.activity_repeat, null, false);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        CheckBox cbMonday = view.findViewById(R.id.cb_monday);
        CheckBox cbTuesday = view.findViewById(R.id.cb_tuesday);
        CheckBox cbWednesday = view.findViewById(R.id.cb_wednesday);
        CheckBox cbThursday = view.findViewById(R.id.cb_thursday);
        CheckBox cbFriday = view.findViewById(R.id.cb_friday);
        CheckBox cbSaturday = view.findViewById(R.id.cb_saturday);
        CheckBox cbSunday = view.findViewById(R.id.cb_sunday);
        // The cast requires the layout's root element to be a ConstraintLayout, or it throws
        // ClassCastException. Ids missing from the layout arrive here as null fields.
        return new RepeatBinding((ConstraintLayout) view, ivBack, cbMonday, cbTuesday, cbWednesday, cbThursday, cbFriday, cbSaturday, cbSunday);
    }
}
