/*
 * Logs the result of a spatial-audio mode request: completion logs the value of the mode kept from
 * construction, and a timeout logs only that it happened. Nothing is reported onward.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.util.Logger;

import app.model.SpatialAudioMode;

/** 发送空间音频模式命令回调。 */
public final class SpatialAudioModeCallback implements DeviceCommManager.RequestCallback {

    public final SpatialAudioMode mode;

    public SpatialAudioModeCallback(SpatialAudioMode mode) {
        this.mode = mode;
    }

    @Override
    public void onComplete(Request request, Object response) {
        // mode must be non-null, or completion throws NullPointerException.
        Logger.log("EqModelImpl", "setSpatialAudioMode = " + mode.value);
    }

    @Override
    public void onTimeout(Request request) {
        Logger.log("EqModelImpl", "setSpatialAudioMode onTimeout");
    }
}
