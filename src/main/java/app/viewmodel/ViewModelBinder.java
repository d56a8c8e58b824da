package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.core.ViewBinder;

/**
 * Pairs a ViewModel with an int code; the code only means something to whoever reads it.
 */
public final class ViewModelBinder implements ViewBinder {
    public final int code;
    public final ViewModel viewModel;

    public ViewModelBinder(ViewModel viewModel, int i) {
        this.code = i;
        this.viewModel = viewModel;
    }
}
