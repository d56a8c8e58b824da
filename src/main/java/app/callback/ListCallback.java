/*
 * Callback receiving a raw, untyped list of items through one method.
 */
package app.callback;

import java.util.List;

public interface ListCallback {
    void onItems(List items);
}
