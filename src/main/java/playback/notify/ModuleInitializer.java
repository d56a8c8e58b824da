package playback.notify;

/**
 * Runs once at class initialization. The library key objects the shrinker created here are not
 * served under these names, so nothing is created.
 */
public final class ModuleInitializer {
    static {

    }
}
