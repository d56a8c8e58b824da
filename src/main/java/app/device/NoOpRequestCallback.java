/*
 * Passed where a request callback is required but the reply is not used, as with the factory-reset
 * request sent from MultiActionCallback.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

/**
 * 不关心响应的请求回调：完成或超时都不做任何处理。
 */
public final class NoOpRequestCallback implements DeviceCommManager.RequestCallback {

    @Override
    public void onComplete(Request request, Object response) {
    }

    @Override
    public void onTimeout(Request request) {
    }
}
