/*
 * Carries the alarm list from a device report to the event's receivers, holding the same list that
 * was passed in.
 */
package app.event;

import com.alrino.audio.data.AlarmInfo;

import java.util.List;

/** 设备上的闹钟列表，设备上报 [7, x, n, ...]。 */
public final class AlarmInfoEvent {
    public final List<AlarmInfo> alarmInfos;

    public AlarmInfoEvent(List<AlarmInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }
}
