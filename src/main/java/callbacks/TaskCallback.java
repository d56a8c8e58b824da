package callbacks;

/**
 * Steps of a permission prompt: show the request to the user, or ask again.
 */
public interface TaskCallback {
    /**
     * Shows the explanation before the permission is asked for.
     */
    void onShowDialog();

    /**
     * Asks for the permission again.
     */
    void onRequest();
}
