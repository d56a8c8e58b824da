// Stands in for the RCSP SDK's low-latency settings response.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class GetLowLatencySettingsResponse extends CommonResponse {
    private final int threshold;
    private final int timeout;

    public GetLowLatencySettingsResponse(int threshold, int timeout) {
        this.threshold = threshold;
        this.timeout = timeout;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getTimeout() {
        return timeout;
    }
}
