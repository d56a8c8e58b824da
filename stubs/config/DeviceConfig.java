// Stands in for the music-player library's default cover loading strategy (the app calls none of its members).
package config;

public final class DeviceConfig {
}
