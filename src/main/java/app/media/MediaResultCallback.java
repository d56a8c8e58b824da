/*
 * Passes a received value straight to the picker fragment's result handler as an ArrayList; a
 * value of any other type fails the cast.
 */
package app.media;

import app.callback.ValueCallback;

import com.luck.picture.lib.basic.PictureCommonFragment;

import java.util.ArrayList;

public final class MediaResultCallback implements ValueCallback {

    public final PictureCommonFragment presenter;

    public MediaResultCallback(PictureCommonFragment picker) { this.presenter = picker; }

    @SuppressWarnings("unchecked")
    @Override
    public final void onValue(Object value) { presenter.onResultEvent((ArrayList) value); }
}
