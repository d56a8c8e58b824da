/*
 * Sends onReceiveResult calls across the binder held in remote. The arguments are written in the
 * order ResultReceiverStub reads them: interface token, result code, presence flag, then the
 * bundle.
 */
package app.core2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {
  public final IBinder remote;

  public ResultReceiverProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    return this.remote;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
      parcel.writeInt(resultCode);
      // The 1 or 0 flag tells the reader whether a bundle follows.
      if (resultData != null) {
        parcel.writeInt(1);
        resultData.writeToParcel(parcel, 0);
      } else {
        parcel.writeInt(0);
      }
      // Transaction code 1 matches the stub. Flag 1 is IBinder.FLAG_ONEWAY, so the call returns
      // without waiting and needs no reply parcel.
      this.remote.transact(1, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }
}
