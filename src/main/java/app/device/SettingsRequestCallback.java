/*
 * When a settings request completes, re-requests the device's key settings through the owning
 * KeySettingModelImpl. Timeouts are ignored, so no refresh follows a request that times out.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

/**
 * Callback invoked when a settings request completes.
 */
public final class SettingsRequestCallback implements DeviceCommManager.RequestCallback {
    public final KeySettingModelImpl owner;

    public SettingsRequestCallback(KeySettingModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout(Request request) {
    }

    @Override
    public void onComplete(Request req, Object body) {
        owner.requestKeySettings();
    }
}
