// Stands in for a later play-services-location's location-request parcel (21.0.1 has zzdd instead, with another constructor): the request, client identities, four flags and an expiry.
package com.google.android.gms.internal.location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class zzeg extends AbstractSafeParcelable {
    private final LocationRequest request;
    private final List clients;
    private final boolean flag1;
    private final boolean flag2;
    private final boolean flag3;
    private final boolean flag4;
    private final long expiry;

    public zzeg(LocationRequest request, List clients, boolean flag1, boolean flag2, boolean flag3, boolean flag4, long expiry) {
        this.request = request;
        this.clients = clients;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.expiry = expiry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, request, flags, false);
        SafeParcelWriter.writeList(dest, 2, clients, false);
        SafeParcelWriter.writeBoolean(dest, 3, flag1);
        SafeParcelWriter.writeBoolean(dest, 4, flag2);
        SafeParcelWriter.writeBoolean(dest, 5, flag3);
        SafeParcelWriter.writeBoolean(dest, 6, flag4);
        SafeParcelWriter.writeLong(dest, 7, expiry);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
