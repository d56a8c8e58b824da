// Stands in for the OTA library's upgrade manager base (only the members the app calls).
package com.jieli.jl_bt_ota.impl;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

public abstract class BluetoothOTAManager {
    protected IUpgradeCallback mUpgradeCallback;

    /** Ends the upgrade with the error. */
    public static void a(BluetoothOTAManager manager, BaseError error) {
        IUpgradeCallback callback = manager.mUpgradeCallback;
        manager.mUpgradeCallback = null;
        if (callback != null) callback.onError(error);
    }
}
