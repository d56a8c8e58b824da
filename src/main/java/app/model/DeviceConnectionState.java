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

    /**
     * Arguments are id, name, connection type, category, battery type, feature bits and store
     * countries; here the bits are 1+2+4+16 = 23, with no key settings.
     */
    EARBUDS_ONE(1, "Earbuds One", 1, 1, BatteryType.ALL, Feature.DUAL_CONNECT | Feature.SLEEP_MODE | Feature.TIMED_SHUTDOWN | Feature.UPGRADE, "us", "uk", "ca", "de", "it", "fr", "es", "jp"),
    /**
     * Comm manager over SPP, open-ear group; the bits are 1+2+4 = 7, with no key settings and no
     * upgrade row.
     */
    EARBUDS_SPORT(2, "Earbuds Sport", 2, 4, BatteryType.ALL, Feature.DUAL_CONNECT | Feature.SLEEP_MODE | Feature.TIMED_SHUTDOWN, "us", "uk", "de"),
    /**
     * ALL is 31, every bit set, so every row shows.
     */
    DOPE_1(3, "Headphones Studio", 3, 1, BatteryType.SINGLE, Feature.ALL, "us", "uk", "fr", "jp");

    /** Device settings a product offers, as bits of {@link #features}. */
    public static final class Feature {
        public static final int DUAL_CONNECT = 1;
        public static final int SLEEP_MODE = 2;
        public static final int TIMED_SHUTDOWN = 4;
        public static final int KEY_SETTINGS = 8;
        public static final int UPGRADE = 16;
        /**
         * The sum of the bits above, 1+2+4+8+16 = 31; a new bit must be added here too.
         */
        public static final int ALL = 31;
    }

    private final int id;
    private final String name;
    private final int connectionType;
    private final int category;
    private final BatteryType batteryType;
    private final int features;
    private final List<String> supportedList;

    DeviceConnectionState(int id, String name, int connectionType, int category, BatteryType batteryType, int features, String... countries) {
        this.id = id;
        this.name = name;
        this.connectionType = connectionType;
        this.category = category;
        this.batteryType = batteryType;
        this.features = features;
        // Arrays.asList is fixed in size: it can be read, but adding or removing throws.
        this.supportedList = Arrays.asList(countries);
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
        // Callers must check for null.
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

    /**
     * The group the add-device page lists the product in: 1 headsets, 4 open-ear, 5 sleep
     * headphones.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Every product of the table belongs to the default product filter, 0.
     */
    public int getVariant() {
        return 0;
    }

    public int getImageResId() {
        // Every product shows the same generic image.
        return R.drawable.ic_other_device;
    }

    /**
     * The store countries (us, uk, ca, de, it, fr, es, jp) this product is sold in.
     */
    public List<String> getSupportedList() {
        // The list built by the constructor, fixed in size.
        return supportedList;
    }

    /**
     * Every product of the table can be added and picked in the feedback form.
     */
    public boolean isSupported() {
        return true;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public boolean supportsDualConnect() {
        // For example EARBUDS_SPORT has bits 7, so this is true, while showModeIcon and
        // showFeatureIcon are false.
        return (features & Feature.DUAL_CONNECT) != 0;
    }

    public boolean supportsSleepMode() {
        return (features & Feature.SLEEP_MODE) != 0;
    }

    public boolean supportsTimedShutdown() {
        return (features & Feature.TIMED_SHUTDOWN) != 0;
    }

    /** The dual connection row of the device page. */
    public boolean showTransIcon() {
        return supportsDualConnect();
    }

    /** The key settings row of the device page. */
    public boolean showModeIcon() {
        return (features & Feature.KEY_SETTINGS) != 0;
    }

    /** The firmware upgrade row of the device page. */
    public boolean showFeatureIcon() {
        return (features & Feature.UPGRADE) != 0;
    }

    /**
     * The product manual page on the app server, in the language the context shows.
     */
    public String getManualUrl(Context context) {
        // Only the language code of the first user locale, e.g. "fr", with no country.
        String lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        // For example pid 3 in French gives host + "/index.php/home/web/manual?pid=3&lang=fr".
        return ApiClient.host() + "/index.php/home/web/manual?pid=" + id + "&lang=" + lang;
    }
}
