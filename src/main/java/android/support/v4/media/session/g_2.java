/*
 * Single-method contract for dispatching a key event and returning a boolean result.
 */
package android.support.v4.media.session;

import android.view.KeyEvent;

public interface g_2 {
    boolean d(KeyEvent keyEvent);
}
