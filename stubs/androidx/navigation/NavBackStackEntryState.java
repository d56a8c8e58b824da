// Stands in for the navigation library's saved back-stack entry (androidx.navigation:navigation-runtime is not served): entry id, destination id, arguments and saved state.
package androidx.navigation;

import android.os.Bundle;
import android.os.Parcel;

public final class NavBackStackEntryState {
    public final String id;
    public final int destinationId;
    public final Bundle args;
    public final Bundle savedState;

    public NavBackStackEntryState(Parcel inParcel) {
        id = inParcel.readString();
        destinationId = inParcel.readInt();
        args = inParcel.readBundle(NavBackStackEntryState.class.getClassLoader());
        savedState = inParcel.readBundle(NavBackStackEntryState.class.getClassLoader());
    }
}
