/*
 * Callback reporting either a loaded raw ArrayList or that no data exists.
 */
package app.callback;

import java.util.ArrayList;

public interface LoadCallback {
    void onLoaded(ArrayList format);

    void onNoData();
}
