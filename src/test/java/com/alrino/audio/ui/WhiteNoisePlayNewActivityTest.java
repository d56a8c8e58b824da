/*
 * Opens WhiteNoisePlayNewActivity by tapping the second tile of Home's white-noise list, with
 * ApiClient pointed at a freshly started BackendServer through a system property. WorkManager is
 * replaced with an instance whose executors run each task in place, and the tests read playback
 * state from the shared PlayerController and its ExoPlayer. The timer test advances the main
 * looper for the on-screen countdown and calls runDueJobs to start scheduled work whose delay has
 * passed. closePlayer destroys the activity, closes WorkManager's database, clears the delegate
 * and stops the server, so each test starts from nothing.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.work.Configuration;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.doqaus.audio.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.media.loader.AlarmPreferences;
import app.media.loader.PlayerHolder;
import app.player.PlayerController;
import backend.BackendServer;
import config.ConfigHolder;

/**
 * The white-noise player, opened from a tile of Home's white-noise page against the backend
 * stand-in: play/pause, previous/next, loop mode, the playlist panel and the sleep timer, whose
 * work runs on WorkManager with the main looper's clock (executors run in place).
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoisePlayNewActivityTest {
    private BackendServer backend;
    private ActivityController<WhiteNoisePlayNewActivity> controller;
    private WhiteNoisePlayNewActivity player;
    /**
     * The player instance from PlayerHolder; the tests read the current song id and the ExoPlayer
     * from it.
     */
    private final PlayerController control = PlayerHolder.getPlayer();

    @Before
    public void openPlayerFromTheSecondTile() throws Exception {
        backend = BackendServer.start(0);
        // ApiClient reads this property to reach the server; it is cleared again in closePlayer.
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // Runs every task on the calling thread, so enqueued work takes effect at once.
        Executor inPlace = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(inPlace).setTaskExecutor(inPlace).build();
        // setDelegate makes this instance the one WorkManager.getInstance returns, so the timer's
        // work uses the in-place executors.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(inPlace), true));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An empty answered call comes before the tap, so the white-noise list has a holder at
        // position 1 to click.
        AccountScreens.answered(() -> { });
        // Position 1 is the second tile, which plays /files/noise/2.wav.
        home.fourthPage.binding.rvWhiteNoise.findViewHolderForAdapterPosition(1).itemView.performClick();
        controller = Robolectric.buildActivity(WhiteNoisePlayNewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        player = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closePlayer() {
        // The activity is torn down before WorkManager's database is closed and the delegate
        // cleared, and the server is stopped last.
        controller.pause().stop().destroy();
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        backend.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
    }

    private ExoPlayer exo() {
        return control.playbackManager.player.exoPlayer;
    }

    private String playingFile() {
        // Removes the server URL from the media item's Uri, leaving only the path, for example
        // "/files/noise/2.wav".
        return exo().getCurrentMediaItem().localConfiguration.uri.toString().replace(backend.url(), "");
    }

    @Test
    public void playButtonPausesAndResumes() {
        // Playback is already running when the player opens, so the play button starts selected.
        assertTrue(player.binding.ivPlay.isSelected());
        player.binding.ivPlay.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exo().getPlayWhenReady());
        assertFalse(player.binding.ivPlay.isSelected());

        player.binding.ivPlay.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exo().getPlayWhenReady());
        assertEquals("/files/noise/2.wav", playingFile());
        assertTrue(player.binding.ivPlay.isSelected());
    }

    @Test
    public void nextAndPreviousMoveThroughThePlaylist() {
        // Next from song 2 gives song 3; two presses of previous from 3 then give song 1.
        player.binding.ivNext.performClick();
        assertEquals("3", control.getCurrentSongId());
        assertEquals("/files/noise/3.wav", playingFile());
        // The song id and media item change right after the click, but the name label updates only
        // after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("Soft hum", player.binding.tvName.getText().toString());
        player.binding.ivPrevious.performClick();
        player.binding.ivPrevious.performClick();
        assertEquals("1", control.getCurrentSongId());
        assertEquals("/files/noise/1.wav", playingFile());
        assertTrue(exo().getPlayWhenReady());
    }

    @Test
    public void loopModeCyclesFromRepeatOneToShuffleToListAndBack() {
        // Starting from 200 with the single-loop icon, each click moves 200 to 300 (random icon),
        // then 100 (list icon), then back to 200.
        int[] modes = {300, 100, 200};
        int[] icons = {R.drawable.ic_random_loop_white, R.drawable.ic_list_loop_white, R.drawable.ic_single_loop_white};
        assertEquals(200, ConfigHolder.getConfig().repeatMode);
        assertEquals(R.drawable.ic_single_loop_white, icon(player.binding.ivLoopMode));
        for (int i = 0; i < modes.length; i++) {
            // The playlist panel's button does the same as the player's.
            (i == 1 ? player.binding.ivLoopModeDark : player.binding.ivLoopMode).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(modes[i], ConfigHolder.getConfig().repeatMode);
            assertEquals(icons[i], icon(player.binding.ivLoopMode));
        }
    }

    private static int icon(ImageView view) {
        // The drawable's creating resource id identifies which loop icon is showing.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playlistPanelListsTheQueueAndATappedTrackPlays() {
        player.binding.ivPlaylist.performClick();
        assertEquals(View.VISIBLE, player.binding.layoutPanel.getVisibility());
        // The panel's list is filled after a short delay, so the looper is advanced 100 ms before
        // the queue of three is counted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, player.adapter.getItemCount());
        // Tapping the name in row 0 plays song 1.
        player.binding.rvMusic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_music_name).performClick();
        assertEquals("1", control.getCurrentSongId());
        assertEquals("/files/noise/1.wav", playingFile());

        player.binding.ivClosePanel.performClick();
        assertEquals(View.GONE, player.binding.layoutPanel.getVisibility());
    }

    /** Picks minutes on the timer's wheel and confirms (OK) or cancels. */
    private void pickTimer(int minutes, boolean confirm) {
        player.binding.ivTimer.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog comes from the activity's timerPicker, not from ShadowDialog.
        Dialog dialog = player.timerPicker.getDialog();
        TimeWheelLayout wheels = dialog.findViewById(R.id.time_picker);
        ((NumberPicker) wheels.getChildAt(1)).setValue(minutes);
        dialog.findViewById(confirm ? R.id.tv_ok : R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Plays the system's job scheduler, which runs WorkManager's delayed work: starts each pending
     * job whose latency has passed. (WorkManager 2.8 measures the delay on the wall clock, which the
     * test does not drive; the countdown runs on the looper's clock.)
     */
    private static void runDueJobs(long passedMillis) {
        Application app = RuntimeEnvironment.getApplication();
        // Every pending job is checked, and only those whose minimum latency fits within
        // passedMillis are started.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getMinLatencyMillis() <= passedMillis) {
                // The work spec id and its generation come back out of the job's extras to rebuild
                // the work id.
                WorkGenerationalId id = new WorkGenerationalId(job.getExtras().getString("EXTRA_WORK_SPEC_ID"),
                        job.getExtras().getInt("EXTRA_WORK_SPEC_GENERATION"));
                // With the in-place executors, the work runs before startWork returns.
                WorkManagerImpl.getInstance(app).startWork(new StartStopToken(id));
            }
        }
    }

    @Test
    public void sleepTimerCountsDownAndPausesPlaybackWhenItRunsOutUnlessCancelled() {
        pickTimer(2, true);
        // 2 minutes is stored as "120" seconds under STOP_PLAY_DURATION.
        assertEquals("120", AlarmPreferences.getInstance().getString("STOP_PLAY_DURATION", "0"));
        // Either 00:02:00 or 00:01:59, depending on whether a tick has passed before the text is
        // read.
        assertTrue(player.binding.timerText.getText().toString().matches("00:0(2:00|1:59)"));
        // Cancel on the picker turns the timer off (its text cleared) and its work with it.
        pickTimer(0, false);
        assertEquals("0", AlarmPreferences.getInstance().getString("STOP_PLAY_DURATION", "0"));
        assertEquals("", player.binding.timerText.getText().toString());
        // Three minutes pass and jobs due within 180,000 ms are run; since the timer was
        // cancelled, playback must go on.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        runDueJobs(3 * 60_000);
        ShadowLooper.idleMainLooper();
        assertTrue(exo().getPlayWhenReady());

        pickTimer(1, true);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Thirty seconds into the one-minute timer the text reads 00:00:30 or 00:00:29.
        assertTrue(player.binding.timerText.getText().toString().matches("00:00:(30|29)"));
        // Jobs due within 30,000 ms are run; the one-minute work is not yet due, so playback
        // continues.
        runDueJobs(30_000);
        ShadowLooper.idleMainLooper();
        assertTrue(exo().getPlayWhenReady());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After the second 30 seconds the countdown has ended and the text is the single character
        // asserted here.
        assertEquals("一", player.binding.timerText.getText().toString());
        // At 60,000 ms the timer's work is due; running it pauses playback and unselects the play
        // button.
        runDueJobs(60_000);
        ShadowLooper.idleMainLooper();
        assertFalse(exo().getPlayWhenReady());
        assertFalse(player.binding.ivPlay.isSelected());
    }
}
