package androidx.fragment.app;

import app.model.DeviceConnectionState;
import app.ui.listener.DeviceSelectDialogListener;

import java.util.List;

import permission.PermissionCallback;

/**
 * Merged callback; kind picks the role. Kinds 2 and 4 answer the scan-permission request of the
 * device select screen: once every permission is held, the scan screen opens for the product.
 */
public final class d_2 implements PermissionCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public d_2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        switch (kind) {
            case 2:
            case 4:
                if (allGranted) {
                    ((DeviceSelectDialogListener) target).activity.startScanActivity(((DeviceConnectionState) payload).getId());
                }
                return;
            default:
                return;
        }
    }
}
