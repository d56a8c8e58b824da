/*
 * Exercises Home's white-noise page end to end against a backend that StandInBackend starts fresh
 * for each test. Each test builds a Home and selects the white-noise tab. It then calls answered()
 * to wait until the OkHttp dispatcher shared through ApiClient has no running calls, and drains
 * the main looper so the replies reach the views. The tests then read state held by PlayerHolder's
 * player and by ConfigHolder, which live outside any single activity. A player screen built by a
 * test is torn down in stopBackend before the server stops.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;
import com.doqaus.audio.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.api.StandInBackend;
import app.media.loader.PlayerHolder;
import app.player.PlayerController;
import backend.BackendServer;
import config.ConfigHolder;
import okhttp3.Dispatcher;

/**
 * Home's white-noise page against the backend stand-in: the served list as tiles and in the
 * player's playlist, and a tile opening the player on its track.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseFragmentTest {
    /**
     * Started before each test and stopped after it, so every test sees a fresh server; its url()
     * is the base the expected file URLs are built on.
     */
    private BackendServer backend;
    /**
     * Set only by the test that opens the player screen, so teardown skips it in the other tests.
     */
    private ActivityController<WhiteNoisePlayNewActivity> player;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void stopBackend() {
        if (player != null) {
            // Takes the opened player screen through its remaining lifecycle before the server
            // goes down.
            player.pause().stop().destroy();
        }
        StandInBackend.stop(backend);
    }

    /** Waits until the requests sent so far are answered and delivers the replies. */
    private static void answered() throws InterruptedException {
        // The dispatcher of the shared ApiClient.client runs the app's calls, and its idle
        // callback fires when the count of running calls falls to zero.
        Dispatcher dispatcher = ApiClient.client.dispatcher();
        CountDownLatch idle = new CountDownLatch(1);
        // The callback is registered before the count is read, so a call that ends between the two
        // still counts the latch down.
        dispatcher.setIdleCallback(idle::countDown);
        // With nothing running the wait is skipped, because the callback would not fire again;
        // otherwise it is capped at ten seconds and a timeout fails the test.
        if (dispatcher.runningCallsCount() > 0) {
            assertTrue(idle.await(10, TimeUnit.SECONDS));
        }
        // Runs the work the replies posted to the main thread before the test reads any view.
        ShadowLooper.idleMainLooper();
    }

    private static HomeActivity whiteNoisePage() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the menu item loads the page, and answered() then waits for its requests.
        home.binding.bottomNavigationView.setSelectedItemId(R.id.menu_white_noise);
        answered();
        return home;
    }

    @Test
    public void servedListShowsAsTilesAndFillsThePlaylist() throws Exception {
        HomeActivity home = whiteNoisePage();
        // Index 3 is the pager's fourth page, the one that fourthPage refers to below.
        assertEquals(3, home.binding.vpHome.getCurrentItem());
        RecyclerView tiles = home.fourthPage.binding.rvWhiteNoise;
        assertEquals(3, tiles.getAdapter().getItemCount());
        TextView first = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_white_noise_name);
        assertEquals("Rain", first.getText().toString());

        PlayerController control = PlayerHolder.getPlayer();
        List<String> urls = new ArrayList<>();
        for (SongInfo song : control.playlist.getSongs()) {
            // Each song is recorded as "id url", so that order, ids and URLs are checked in one
            // comparison; for example id 1 must map to <server>/files/noise/1.wav.
            urls.add(song.getSongId() + " " + song.getSongUrl());
        }
        String files = backend.url() + "/files/noise/";
        assertEquals(List.of("1 " + files + "1.wav", "2 " + files + "2.wav", "3 " + files + "3.wav"), urls);
        // The list puts the player in repeat-one mode.
        assertEquals(200, ConfigHolder.getConfig().repeatMode);
    }

    @Test
    public void tappingATileOpensThePlayerOnItsTrackAndPlaysTheServedFile() throws Exception {
        HomeActivity home = whiteNoisePage();
        // Position 1 is the second tile, which carries song id "2" and the name "Ocean".
        home.fourthPage.binding.rvWhiteNoise.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric only records the started intent, so the test builds the player screen itself
        // from that intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WhiteNoisePlayNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("song_id"));

        // Kept in the field so that stopBackend destroys it.
        player = Robolectric.buildActivity(WhiteNoisePlayNewActivity.class, opened).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("Ocean", player.get().binding.tvName.getText().toString());
        // Reaches the ExoPlayer inside the shared player to check that it holds file 2.wav and is
        // set to play.
        ExoPlayer exo = PlayerHolder.getPlayer().playbackManager.player.exoPlayer;
        assertEquals(backend.url() + "/files/noise/2.wav", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo.getPlayWhenReady());
        // The play button's selected state is how the screen shows that playback is on.
        assertTrue(player.get().binding.ivPlay.isSelected());
    }

    @Test
    public void tilesOfANewHomeFollowThePlayer() throws Exception {
        // an earlier Home, closed for good
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        // This Home is finished and destroyed before the new one is built, so only the new Home's
        // tiles are checked against the player.
        closed.get().finish();
        closed.pause().stop().destroy();
        HomeActivity home = whiteNoisePage();
        // Playing id "2" should light the selection mark on the tile at position 1.
        PlayerHolder.getPlayer().playById("2");
        RecyclerView tiles = home.fourthPage.binding.rvWhiteNoise;
        // The loop is bounded by ten seconds of wall-clock time, and each pass advances the main
        // looper by 100 ms.
        long end = System.currentTimeMillis() + 10_000;
        View mark;
        do {
            // the changed tiles show at the next frame
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            mark = tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_white_noise_selected);
        } while (mark.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end);
        // This is checked again after the loop, so a timeout fails the test.
        assertEquals(View.VISIBLE, mark.getVisibility());
    }
}
