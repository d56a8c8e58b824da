// Stands in for Play services' location callback transport (a package-private binder in play-services-location) that points at the current registration state.
package location;

import android.os.Binder;

public final class ListenerBinder extends Binder {
    public com.bumptech.glide.l_2 holder;

    public ListenerBinder(com.bumptech.glide.l_2 holder) {
        this.holder = holder;
    }
}
