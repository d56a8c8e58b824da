/*
 * Keeps the binding's deleteButton visible only while the watched text is non-empty, re-checking
 * after every change.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import app.views.EditDialogBinding;

/**
 * 清空按钮监听器
 */
public final class ClearButtonWatcher implements TextWatcher {
    public final EditDialogBinding binding;

    public ClearButtonWatcher(@NonNull EditDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length 0, as when the last character is deleted, hides the button with GONE so it also
        // gives up its layout space; any other length shows it.
        if (s.length() == 0) {
            binding.deleteButton.setVisibility(View.GONE);
        } else {
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
