package app.ui.listener;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.doqaus.audio.R;

import app.views.EditDialogBinding;
import util.StringUtils;

/**
 * Focus handlers picked by kind: the clear button beside a text field shows only while the field
 * has focus and holds text. Kind 3 is the feedback screen's contact field, kind 4 the edit dialog's
 * field.
 */
public final class ClearButtonFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public ClearButtonFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText field;
        View clearButton;
        switch (kind) {
            // Kind 3 looks the views up by id on each focus change. The activity's layout must
            // hold et_contact and iv_clear.
            case 3: {
                Activity activity = (Activity) target;
                field = activity.findViewById(R.id.et_contact);
                clearButton = activity.findViewById(R.id.iv_clear);
                break;
            }
            // Every kind other than 3 takes the target as an edit dialog binding, whose item
            // layout is the text field.
            default: {
                EditDialogBinding binding = (EditDialogBinding) target;
                field = (EditText) binding.itemLayout;
                clearButton = binding.deleteButton;
                break;
            }
        }
        // Losing focus hides the button even when text remains, so only the field being edited can
        // be cleared.
        if (hasFocus && !StringUtils.isEmpty(field.getText())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
