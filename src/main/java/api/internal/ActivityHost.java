/*
 * Exposes the hosting activity and a way to start an activity for a result.
 */
package api.internal;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int i);
}
