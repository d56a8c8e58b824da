/*
 * Adapts the platform InputContentInfo to the ContentInfo interface. The URI, description and
 * permission methods delegate straight to the wrapped instance, and getInfo returns that instance
 * itself.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfo {

    public final InputContentInfo info;

    /**
     * The object must be an InputContentInfo, or the cast throws ClassCastException.
     */
    public ContentInfoWrapper(Object obj) {
        info = (InputContentInfo) obj;
    }

    /**
     * InputContentInfo exists only from API level 25, so this constructor needs API 25 or higher.
     */
    public ContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        info = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Object getInfo() {
        return info;
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }
}
