package app.event;

/** 定时关机剩余时间（秒），0 表示未设置；设备上报 [2, s2, s1, s0]。 */
public final class TimedShutdownEvent {
    /**
     * Seconds left, not a clock time; 0 means no timer is set.
     */
    public final int seconds;

    public TimedShutdownEvent(int seconds) {
        this.seconds = seconds;
    }
}
