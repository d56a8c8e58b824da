package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.api.StandInBackend;
import app.bluetooth2.DeviceManager;
import backend.BackendServer;
import standin.DeviceSetUp;
import standin.RcspHeadphones;

/** Home: the bottom navigation switches the five pages; the device item and resume follow the connection; the update offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String MAC = "10:00:00:00:00:21";
    private BackendServer backend;
    private RcspHeadphones headphones;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void tearDown() {
        // Only connect() sets headphones, so tests that never connect skip this.
        if (headphones != null) {
            // The link is dropped and handled before the registration and the saved device are
            // removed.
            headphones.dropLink();
            idle();
            RcspHeadphones.unregister(MAC);
            DeviceManager.devices.remove(MAC);
        }
        StandInBackend.stop(backend);
    }

    private static void idle() {
        // Twenty rounds over every looper let posts that bounce between threads settle. Loopers
        // whose thread has ended are skipped.
        for (int i = 0; i < 20; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) shadowOf(looper).idle();
            }
        }
    }

    /** Taps the bottom navigation item and returns the page the ViewPager2 then shows. */
    private static Object select(HomeActivity home, int item) {
        home.binding.bottomNavigationView.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
        // The page list is indexed by the ViewPager2's current item.
        return home.pages.get(home.binding.vpHome.getCurrentItem());
    }

    /** The RCSP headphones stand-in connected as the current device, as the device list leaves it. */
    private void connect() {
        headphones = DeviceSetUp.connectRcsp(MAC, new RcspHeadphones(MAC), 1, "Headphones", false);
    }

    @Test
    public void bottomNavigationSwitchesThePages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertSame(home.deviceListPage, home.pages.get(home.binding.vpHome.getCurrentItem()));
        assertSame(home.thirdPage, select(home, R.id.menu_product));
        assertSame(home.fourthPage, select(home, R.id.menu_white_noise));
        assertSame(home.fifthPage, select(home, R.id.menu_mine));
        // With no device connected the device item shows the device list.
        assertSame(home.deviceListPage, select(home, R.id.menu_device));
        assertTrue(home.deviceListPage.isResumed());
    }

    @Test
    public void deviceItemAndResumeFollowTheConnection() {
        connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Resumed on the device list with the device connected: the device page is shown.
        assertSame(home.devicePage, home.pages.get(home.binding.vpHome.getCurrentItem()));
        select(home, R.id.menu_mine);
        assertSame(home.devicePage, select(home, R.id.menu_device));

        // The link drops: the device page gives way to the device list, and the item shows the list.
        headphones.dropLink();
        idle();
        assertSame(home.deviceListPage, home.pages.get(home.binding.vpHome.getCurrentItem()));
        select(home, R.id.menu_product);
        assertSame(home.deviceListPage, select(home, R.id.menu_device));
    }

    @Test
    public void newerAppVersionOnTheServerOffersTheUpdate() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // This builds the client first so that client exists here. The idle callback fires once
        // OkHttp has no calls running, that is, after the version check has replied.
        ApiClient.api();
        ApiClient.client.dispatcher().setIdleCallback(answered::countDown);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue("no reply", answered.await(10, TimeUnit.SECONDS));
        // The reply is handled by a post to the main thread, which must run before the dialog is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(home.updateDialog.isAdded());
        TextView message = home.updateDialog.getDialog().findViewById(R.id.tv_msg);
        assertEquals("Bug fixes.", message.getText().toString());
    }
}
