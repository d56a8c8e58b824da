package app.event;

/** 设备时间同步失败，设备上报 [10, 0]。 */
public final class SyncTimeFailEvent {
}
