// Stands in for a later play-services-location's update-registration parcel (21.0.1 has zzdf instead, with another constructor): the operation, the request and the listener, intent and callback binders, with the listener's id.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzei extends AbstractSafeParcelable {
    private final int operation;
    private final zzeg request;
    private final IBinder previous;
    private final IBinder listener;
    private final PendingIntent pendingIntent;
    private final IBinder callback;
    private final String listenerId;

    public zzei(int operation, zzeg request, IBinder previous, IBinder listener, PendingIntent pendingIntent, IBinder callback, String listenerId) {
        this.operation = operation;
        this.request = request;
        this.previous = previous;
        this.listener = listener;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
        this.listenerId = listenerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, operation);
        SafeParcelWriter.writeParcelable(dest, 2, request, flags, false);
        SafeParcelWriter.writeIBinder(dest, 3, previous, false);
        SafeParcelWriter.writeIBinder(dest, 4, listener, false);
        SafeParcelWriter.writeParcelable(dest, 5, pendingIntent, flags, false);
        SafeParcelWriter.writeIBinder(dest, 6, callback, false);
        SafeParcelWriter.writeString(dest, 7, listenerId, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
