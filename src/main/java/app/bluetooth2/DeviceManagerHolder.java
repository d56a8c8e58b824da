package app.bluetooth2;

/**
 * 持有 {@link DeviceManager} 的单例实例。
 */
public abstract class DeviceManagerHolder {

    /**
     * Created eagerly when the class is first loaded, so every caller shares one DeviceManager.
     */
    public static final DeviceManager manager = new DeviceManager();
}
