package app.ui.listener;

import com.alrino.audio.data.FeedbackDeviceInfo;

import java.util.function.Function;

/**
 * Sort key of the feedback device list: the device name.
 */
public final class DeviceNameMapper implements Function<FeedbackDeviceInfo, String> {

    @Override
    public String apply(FeedbackDeviceInfo info) {
        // The name is returned as is, null included. It is not trimmed or case-folded.
        return info.getDeviceName();
    }
}
