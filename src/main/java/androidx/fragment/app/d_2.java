package androidx.fragment.app;

import app.device.EqModelImpl;
import app.device.ResultListener;
import app.model.DeviceConnectionState;
import app.ui.listener.DeviceSelectDialogListener;
import app.viewmodel.EqSettingsViewModel;

import com.alrino.audio.data.EqItem;
import com.alrino.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

/**
 * Merged callback; kind picks the role. Kinds 2 and 4 answer the scan-permission request of the
 * device select screen: once every permission is held, the scan screen opens for the product.
 * Kind 5 builds the EQ list of the EQ screen from the saved custom EQs.
 */
public final class d_2 implements PermissionCallback, ResultListener {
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
                // The scan opens only when every requested permission is granted; a partial grant
                // does nothing.
                if (allGranted) {
                    ((DeviceSelectDialogListener) target).activity.startScanActivity(((DeviceConnectionState) payload).getId());
                }
                return;
            default:
                return;
        }
    }

    // EQ screen
    /**
     * Kind 5: the built-in presets (payload) come first, then the device's saved custom EQs, then
     * the add item while fewer than 6 custom EQs exist. The saved current EQ is checked.
     */
    @Override
    public final void onResult(Object result) {
        // A copy, so the presets list passed as payload is not changed by the additions below.
        List<EqItem> items = new ArrayList<>((List<EqItem>) payload);
        // Custom EQ indexes start at 32, and the add item takes one past the highest saved one.
        // For example, saved 32 and 35 give 36, and no saved EQs give 32.
        int nextIndex = 32;
        for (Object value : (List) result) {
            EqInfoEntity entity = (EqInfoEntity) value;
            EqItem item = new EqItem(null, false, false, entity.getName(), entity.getCustomIndex());
            // Ten bands; a shorter saved list leaves the remaining bands at 0.
            int[] gains = new int[10];
            for (int i = 0; i < entity.getGain().size(); i++) {
                gains[i] = entity.getGain().get(i);
            }
            item.setGain(gains);
            items.add(item);
            nextIndex = Math.max(nextIndex, entity.getCustomIndex() + 1);
        }
        // The size includes the presets, so 6 + 3 stops offering the add item at six custom EQs
        // beside three presets.
        if (items.size() < 6 + 3) {
            EqItem addItem = new EqItem(null, false, true, "");
            addItem.setIndex(nextIndex);
            items.add(addItem);
        }
        int checked = EqModelImpl.getEqChecked();
        for (EqItem item : items) {
            // The add item is never checked, even when its index matches the saved current EQ.
            item.setChecked(!item.isAddEqItem() && item.getIndex() == checked);
        }
        ((EqSettingsViewModel) target).eqItemsLiveData.postValue(items);
    }
}
