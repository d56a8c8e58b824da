package listener;

import android.content.Intent;

import app.base.BaseFragment;
import app.eventbus.TextCallback;

import com.alrino.audio.ui.DeviceFindActivity;

import java.util.List;

import permission.PermissionCallback;

/**
 * Answer of a permission request. Kind 22: the Mine page's find-device permissions; once all are
 * held the find-device screen opens.
 */
public final class ItemClickHandler implements PermissionCallback {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing unless every requested permission was granted. target must be a TextCallback
     * whose target is a BaseFragment, or the casts throw ClassCastException.
     */
    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        if (!allGranted) {
            return;
        }
        BaseFragment fragment = (BaseFragment) ((TextCallback) this.target).target;
        // requireContext throws IllegalStateException once the fragment is detached.
        fragment.startActivity(new Intent(fragment.requireContext(), DeviceFindActivity.class));
    }
}
