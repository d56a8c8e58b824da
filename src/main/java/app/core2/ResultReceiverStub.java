/*
 * Receives binder transactions and forwards each decoded result to the wrapped ResultReceiver.
 * onTransact hands every call to handleTransaction. That method checks the interface token,
 * answers descriptor queries, and unpacks code 1 into onReceiveResult. Other codes go to Binder's
 * default handling.
 */
package app.core2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
  public static final int defaultCode;

  public final ResultReceiver resultReceiver;

  static {
    defaultCode = 0;
  }

  public ResultReceiverStub(ResultReceiver resultReceiver) {
    this.resultReceiver = resultReceiver;
    // Registering the descriptor lets a caller in the same process get this object back directly
    // instead of a proxy.
    attachInterface(this, DESCRIPTOR);
  }

  public final boolean handleTransaction(int iCode, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    String descriptor = DESCRIPTOR;
    // Only codes from 1 to 16777215 have their interface token checked. A token mismatch there
    // makes enforceInterface throw.
    if (iCode >= 1 && iCode <= 16777215) {
      data.enforceInterface(descriptor);
    }
    // interface descriptor query
    if (iCode == 1598968902) {
      reply.writeString(descriptor);
      return true;
    }
    if (iCode != 1) {
      return super.onTransact(iCode, data, reply, flags);
    }
    int resultCode = data.readInt();
    Parcelable.Creator creator = Bundle.CREATOR;
    // Reads the code, then the presence flag, and builds a Bundle only when the flag is non-zero,
    // so a 0 flag delivers null.
    onReceiveResult(resultCode, (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null));
    return true;
  }

  @Override // android.os.Binder
  public final boolean onTransact(int iCode, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    return handleTransaction(iCode, data, reply, flags);
  }

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    this.resultReceiver.send(resultCode, resultData);
  }
}
