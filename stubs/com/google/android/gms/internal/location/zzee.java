// Stands in for a later play-services-location's listener-registration parcel (21.0.1 has zzdb instead, with another constructor): the kind, the previous and current listener binders, a pending intent and the listener's id.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzee extends AbstractSafeParcelable {
    private final int type;
    private final IBinder previous;
    private final IBinder current;
    private final PendingIntent pendingIntent;
    private final String listenerId;

    public zzee(int type, IBinder previous, IBinder current, PendingIntent pendingIntent, String listenerId) {
        this.type = type;
        this.previous = previous;
        this.current = current;
        this.pendingIntent = pendingIntent;
        this.listenerId = listenerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, type);
        SafeParcelWriter.writeIBinder(dest, 2, previous, false);
        SafeParcelWriter.writeIBinder(dest, 3, current, false);
        SafeParcelWriter.writeParcelable(dest, 4, pendingIntent, flags, false);
        SafeParcelWriter.writeString(dest, 5, listenerId, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
