package app.callback;

/**
 * Asks the owner to run the action its item view holds.
 */
public interface ActionCallback {
    /**
     * Carries no arguments; the owner knows which item asked.
     */
    void onActionRequested();
}
