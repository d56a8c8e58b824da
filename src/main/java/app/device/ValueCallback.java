package app.device;

/** 设备状态值回调。 */
public interface ValueCallback {
    /**
     * The value type depends on the listener slot it is set in.
     */
    void onResult(Object value);
}
