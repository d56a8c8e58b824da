// Stands in for the music-player library's global application context.
package settings;

import android.content.Context;

public final class AppContextProvider {
    public static Context context;
}
