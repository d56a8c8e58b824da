package app.widget;

/**
 * Told when a shown view or dialog has gone away.
 */
public interface DismissListener {
    /**
     * It takes no arguments, so a listener cannot tell which view went away.
     */
    void onDismiss();
}
