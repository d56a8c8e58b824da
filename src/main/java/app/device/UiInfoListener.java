package app.device;

/** 界面数据回调。 */
public interface UiInfoListener {
    /**
     * The value type depends on the listener slot it is set in.
     */
    void onChanged(Object value);
}
