package com.alrino.audio.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.media.loader.PlayerHolder;

/**
 * The sleep timer's work: when it runs, white-noise playback is paused on the main thread, where
 * the player lives.
 */
public final class WhiteNoisePlayViewModel$StopMusicWorker extends Worker {

    public WhiteNoisePlayViewModel$StopMusicWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // doWork runs off the main thread, so the pause is posted. Success is reported once the
        // pause is queued, before the player has paused.
        new Handler(Looper.getMainLooper()).post(() -> PlayerHolder.getPlayer().playbackManager.getPlayer().pause());
        return Result.success();
    }
}
