// Stands in for the music-player library's global player settings holder.
package config;

import settings.PlayerConfig;

public final class ConfigHolder {
    private static final PlayerConfig config = new PlayerConfig();

    public static PlayerConfig getConfig() {
        return config;
    }
}
