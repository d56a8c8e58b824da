/*
 * Wraps an input connection so that content committed by an input method is first offered to a
 * ResetObserver. The observer hands the content to its view, and the wrapped connection gets the
 * call only when the observer returns false.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final ResetObserver callback;

    public ContentInputConnection(InputConnection inputConnection, ResetObserver resetObserver) {
        // Passing false makes the wrapper immutable, so a later setTarget call throws instead of
        // swapping the connection.
        super(inputConnection, false);
        callback = resetObserver;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat contentInfo = null;
        // Below API 25, or when the info is null, the observer receives null instead of a wrapped
        // info.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        }
        // A true result means the view took the content, and the wrapped connection never sees it.
        if (callback.commitContentInternal(contentInfo, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
