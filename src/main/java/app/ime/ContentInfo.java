/*
 * Describes content an input method hands to an app: URIs, MIME description and permission grant.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getContentUri();
    ClipDescription getDescription();
    Object getInfo();
    Uri getLinkUri();
    void requestPermission();
}
