/*
 * Binder interface with a single call that sends a key event and returns a boolean.
 */
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface e_2 extends IInterface {
    boolean m(KeyEvent event) throws RemoteException;
}
