// Stands in for androidx.media's private MediaControllerCompat.MediaControllerImplApi21.ExtraBinderRequestResultReceiver, for the renamed impl i_2.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public final class ExtraBinderRequestResultReceiver extends ResultReceiver {
    private final WeakReference<i_2> impl;

    public ExtraBinderRequestResultReceiver(i_2 impl) {
        super((Handler) null);
        this.impl = new WeakReference<>(impl);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        i_2 controller = this.impl.get();
        if (controller == null || resultData == null) {
            return;
        }
        // Unlike androidx.media, which also reads the Session2 token from the bundle here, this
        // stub sets only the extra binder.
        synchronized (controller.b) {
            controller.e.setExtraBinder(IMediaSession.Stub.asInterface(resultData.getBinder("android.support.v4.media.session.EXTRA_BINDER")));
            controller.a();
        }
    }
}
