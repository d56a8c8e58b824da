// Stands in for utilcodex's MessengerUtils.ServerService, whose client map, reply sending and subscriber map are private.
package com.blankj.utilcode.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

public class MessengerServerService extends Service {
    public static final ConcurrentHashMap<String, MessengerUtils.MessageCallback> subscribers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Messenger> a_4 = new ConcurrentHashMap<>();
    private final Messenger messenger = new Messenger(new android.support.v4.media.session.l_2(this));

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }

    /** Sends a copy of the message to every registered client. */
    public final void a(Message msg) {
        for (Messenger client : this.a_4.values()) {
            try {
                client.send(Message.obtain(msg));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
