/*
 * Builds a request that passes 56 to Request and carries an on/off limit flag plus a maximum
 * volume.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class VolumeLimitRequest extends Request {

    public static final byte VOLUME_LIMIT_OFF = 0;
    public static final byte VOLUME_LIMIT_ON = 1;

    public static final byte MAX_VOLUME = 16;

    /**
     * VOLUME_LIMIT_OFF if false, otherwise VOLUME_LIMIT_ON
     */
    public final byte limitEnabled;

    public final byte maxVolume;

    public VolumeLimitRequest(boolean limitEnabled, int maxVolume) {
        super((byte) 56);
        this.limitEnabled = (limitEnabled ? VOLUME_LIMIT_ON : VOLUME_LIMIT_OFF);
        // Any value above MAX_VOLUME is clamped to it, so 20 becomes 16 while 10 stays 10.
        this.maxVolume = (byte) (maxVolume <= MAX_VOLUME ? maxVolume : MAX_VOLUME);
    }

    @Override
    public byte[] getPayload() {
        // The payload is four bytes: the fixed pair 2, 2, then the flag and the clamped maximum.
        return new byte[]{2, 2, limitEnabled, maxVolume};
    }
}
