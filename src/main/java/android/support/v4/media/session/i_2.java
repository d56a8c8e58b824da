/*
 * Wraps a platform MediaController built from a compat session token and forwards media button
 * events to it through d. If the token has no extra binder yet, the constructor asks the session
 * for one with a GET_EXTRA_BINDER command, and a() returns early until that binder is present.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import app.core2.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class i_2 implements g_2 {
    public final Object b = new Object();
    public final ArrayList c = new ArrayList();
    public final HashMap d = new HashMap();
    public final MediaSessionCompat.Token e;
    public final MediaController a_4;

    public i_2(Context context, MediaSessionCompat.Token sessionToken) {
        this.e = sessionToken;
        // Requires the token to hold a platform MediaSession.Token.
        this.a_4 = new MediaController(context, (MediaSession.Token) sessionToken.getToken());
        IMediaSession binder;
        binder = sessionToken.getExtraBinder();
        if (binder == null) {
            this.a_4.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, new ExtraBinderRequestResultReceiver(this));
        }
    }

    /**
     * Does nothing while the token still lacks an extra binder.
     */
    public final void a() {
        MediaSessionCompat.Token sessionToken = this.e;
        IMediaSession binder = sessionToken.getExtraBinder();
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

    /**
     * Returns the platform controller's dispatchMediaButtonEvent result unchanged.
     */
    @Override
    public final boolean d(KeyEvent event) {
        return this.a_4.dispatchMediaButtonEvent(event);
    }
}
