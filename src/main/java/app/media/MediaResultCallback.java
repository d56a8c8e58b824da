package app.media;

import app.callback.ValueCallback;

import java.util.ArrayList;

/**
 * Forwards a delivered value, expected to be the selected media list, to the picker.
 */
public final class MediaResultCallback implements ValueCallback {

    public final MediaPickerFragment presenter;

    public MediaResultCallback(MediaPickerFragment picker) { this.presenter = picker; }

    @SuppressWarnings("unchecked")
    @Override
    public final void onValue(Object value) { presenter.dispatchResult((ArrayList) value); }
}
