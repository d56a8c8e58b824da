/*
 * Declares a binder interface that carries a result code and an optional Bundle.
 */
package app.core2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
  String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

  void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
