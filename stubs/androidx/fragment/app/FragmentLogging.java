// Stands in for outside access to FragmentManager's package-private isLoggingEnabled(int).
package androidx.fragment.app;

public final class FragmentLogging {
    public static boolean isLoggingEnabled(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
