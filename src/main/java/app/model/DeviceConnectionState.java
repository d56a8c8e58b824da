package app.model;

import android.content.Context;

import com.doqaus.audio.R;

import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;

/**
 * 产品表：每个产品的 pid、名称、图片、所属分类和连接方式。
 * <p>
 * The connection type says which stack talks to the product: 1 the RCSP SDK, 2 the comm manager
 * over SPP, 3 the comm manager over BLE, anything else the app's own BleManager.
 */
public enum DeviceConnectionState {

    EARBUDS_ONE(1, "Earbuds One", 1, "1"),
    EARBUDS_SPORT(2, "Earbuds Sport", 2, "1"),
    DOPE_1(3, "Headphones Studio", 3, "2");

    private final int id;
    private final String name;
    private final int connectionType;
    private final List<String> supportedList;

    DeviceConnectionState(int id, String name, int connectionType, String... categories) {
        this.id = id;
        this.name = name;
        this.connectionType = connectionType;
        this.supportedList = Arrays.asList(categories);
    }

    /**
     * Returns null for a product id that is not in the table.
     */
    public static DeviceConnectionState fromProductId(int productId) {
        for (DeviceConnectionState state : values()) {
            if (state.id == productId) {
                return state;
            }
        }
        return null;
    }

    /**
     * The server's pid and the device's product id are the same number.
     */
    public static DeviceConnectionState fromPid(int pid) {
        return fromProductId(pid);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public int getImageResId() {
        return R.drawable.ic_other_device;
    }

    /**
     * The ids of the product categories this product is listed under.
     */
    public List<String> getSupportedList() {
        return supportedList;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean supportsDualConnect() {
        return true;
    }

    public boolean supportsSleepMode() {
        return true;
    }

    public boolean supportsTimedShutdown() {
        return true;
    }

    /**
     * The product manual page on the app server, in the language the context shows.
     */
    public String getManualUrl(Context context) {
        String lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return ApiClient.host() + "/index.php/home/web/manual?pid=" + id + "&lang=" + lang;
    }
}
