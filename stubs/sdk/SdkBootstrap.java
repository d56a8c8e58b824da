// Stands in for the SDK that App starts with the Application (the code doesn't tell which one): it keeps the Application.
package sdk;

import android.app.Application;

public final class SdkBootstrap {
    private static final SdkBootstrap INSTANCE = new SdkBootstrap();
    public Application application;

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
