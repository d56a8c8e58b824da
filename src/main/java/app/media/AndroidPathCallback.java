/*
 * Collects per-item path results for a batch of picked media. Each call finds the LocalMedia for
 * an id in a map shared with the caller, records the returned path on it, and removes the entry.
 * Delivery of the whole selected list to the picker fragment waits until every pending id has been
 * removed.
 */
package app.media;

import android.text.TextUtils;

import app.callback.PairCallback;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;


public final class AndroidPathCallback implements PairCallback {

    public final PictureCommonFragment presenter;

    public final ArrayList selectedMedia;

    public final ConcurrentHashMap mediaMap;

    public AndroidPathCallback(PictureCommonFragment picker, ArrayList selectedMediaV, ConcurrentHashMap resultMap) {
        this.presenter      = picker;
        this.selectedMedia  = selectedMediaV;
        this.mediaMap       = resultMap;
    }

    @Override
    public void onPair(String id, String androidQToPath) {

        // An empty id skips the lookup and delivers the list at once.
        if (TextUtils.isEmpty(id)) {
            presenter.onResultEvent(selectedMedia);
            return;
        }

        ConcurrentHashMap<String, LocalMedia> resultMap = mediaMap;

        LocalMedia localMedia = resultMap.get(id);

        // An id not in the map, such as one already handled, changes nothing, but it still
        // triggers delivery if the map is empty.
        if (localMedia != null) {
            // On Q and later, a path is kept only if it lies in app-specific storage, and it then
            // also becomes the sandbox path. Any other path leaves the item untouched.
            if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                /*
                 * 如果当前是AndroidQ版本并且返回了Android Q特有的地址
                 */
                if (!TextUtils.isEmpty(androidQToPath)
                    && (androidQToPath.contains("Android/data/")
                    || androidQToPath.contains("data/user/"))) {
                    localMedia.setCompressPath(androidQToPath);
                    localMedia.setCompressed(!TextUtils.isEmpty(androidQToPath));
                    localMedia.setSandboxPath(localMedia.getCompressPath());
                }
            } else {
                // Before Q, the path is always stored, and the compressed flag is true exactly
                // when the path is non-empty.
                localMedia.setCompressPath(androidQToPath);
                localMedia.setCompressed(!TextUtils.isEmpty(androidQToPath));
            }
            resultMap.remove(id);
        }

        if (mediaMap.size() == 0) {
            presenter.onResultEvent(selectedMedia);
        }
    }
}
