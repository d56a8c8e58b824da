// Stands in for the music-player library's bound music service: it holds the player control while the app is bound
// to it and stops playback, without moving on to another song, when it goes away.
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.media.loader.PlayerHolder;

public class MusicService extends Service {
    private final Binder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        PlayerHolder.getPlayer().playbackManager.released = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        PlayerHolder.getPlayer().playbackManager.released = true;
        PlayerHolder.getPlayer().playbackManager.player.stop();
        super.onDestroy();
    }
}
