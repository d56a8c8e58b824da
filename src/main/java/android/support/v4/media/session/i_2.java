package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import debug.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class i_2 implements g_2 {
    public final Object b = new Object();
    public final ArrayList c = new ArrayList();
    public final HashMap d = new HashMap();
    public final MediaSessionCompat$Token e;
    public final MediaController a_4;

    public i_2(Context context, MediaSessionCompat$Token sessionToken) {
        this.e = sessionToken;
        // Requires the token's b field to hold a platform MediaSession.Token.
        this.a_4 = new MediaController(context, (MediaSession.Token) sessionToken.b);
        e_2 binder;
        // The extra binder is read under the token's lock, since another thread may set it.
        synchronized (sessionToken.a) {
            binder = sessionToken.c;
        }
        // With no extra binder yet, it is requested asynchronously; the result receiver gets it
        // later.
        if (binder == null) {
            this.a_4.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(this));
        }
    }

    /**
     * Does nothing until the session's extra binder is known; the pending list is cleared only
     * when it is empty.
     */
    public final void a() {
        MediaSessionCompat$Token sessionToken = this.e;
        e_2 binder;
        synchronized (sessionToken.a) {
            binder = sessionToken.c;
        }
        if (binder == null) {
            return;
        }
        Iterator iterator = this.c.iterator();
        if (iterator.hasNext()) {
            DebugLog.log(iterator.next());
            h_2 stub = new h_2();
            this.d.put(null, stub);
            throw null;
        }
        this.c.clear();
    }

    @Override
    public final boolean d(KeyEvent event) {
        return this.a_4.dispatchMediaButtonEvent(event);
    }
}
