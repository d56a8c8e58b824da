/*
 * Request callback whose completion and timeout handlers both do nothing, for requests whose reply
 * is not needed.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class SilentRequestCallback implements DeviceCommManager.RequestCallback {

    @Override public void onComplete(Request request, Object response) {}

    @Override public void onTimeout(Request request) {}
}
