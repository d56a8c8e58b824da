/*
 * Checks the application's start under Robolectric: which screen LauncherActivity hands over to
 * for a given stored login state, that a stored token leads to the user's profile being fetched,
 * what App sets up before any screen opens, and that a Bluetooth disconnect broadcast reaches the
 * device list. Each test runs against a fresh local backend, started by StandInBackend in
 * startBackend and stopped in stopBackend. store writes the preferences App reads at start and
 * then makes UserSession read them again, so it has to run before the launcher is built.
 */
package com.alrino.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.LauncherActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.api.StandInBackend;
import app.bluetooth2.DeviceManager;
import app.bluetooth2.DeviceManagerHolder;
import app.bluetooth2.ManagerHolderB;
import app.core.MusicController;
import app.session.UserSession;
import backend.BackendServer;
import util.StringUtils;

/**
 * The program's start: App sets up Bluetooth, RCSP and the music service; the launcher opens the
 * login screen when nothing is stored, Home once a login token or guest mode is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Backend server for the current test; it is replaced before each test and stopped after it,
     * so each test talks to its own server.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void stopBackend() {
        StandInBackend.stop(backend);
    }

    /**
     * Builds the launcher through create, start and resume, requires that it has already finished
     * itself, and returns the class name of the activity it started; if it started none, next is
     * null and the call fails.
     */
    private static String launch() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(launcher.get().isFinishing());
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * Writes the token and guest flag to the preferences file the launcher's choice rests on;
     * apply writes to disk in the background, but the in-memory values are visible to the next
     * read at once, which the restore below relies on.
     */
    private static void store(String token, boolean guest) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("user_token", token).putBoolean("visitor_mode", guest).apply();
        // What App reads at start, read again now that the values are stored.
        UserSession.INSTANCE.restore(app);
    }

    @Test
    public void nothingStoredOpensLogin() {
        // An empty token with guest mode off counts as nothing stored.
        store("", false);
        assertEquals("com.alrino.audio.ui.LoginActivity", launch());
    }

    @Test
    public void storedTokenFetchesTheUserProfile() throws Exception {
        // Cleared first, so the wait below can only end on a profile fetched in this test and not
        // on one left by an earlier test.
        UserSession.INSTANCE.setUserInfo(null);
        // the token of an earlier run's login, restored as App.onCreate restores it
        StandInBackend.storedLogin();
        // Waits until the asynchronous profile reply has set the user info; the email must then
        // match the account the backend holds.
        StandInBackend.until("profile", () -> UserSession.INSTANCE.getUserInfo() != null);
        assertEquals(StandInBackend.EMAIL, UserSession.INSTANCE.getUserInfo().getEmail());
        assertTrue(UserSession.INSTANCE.loggedIn);
    }

    @Test
    public void appStartsAndTheLauncherOpensAResumedHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, StringUtils.appContext);
        assertTrue(RCSPController.isInit());
        // App's binding made at start must be the only service connection the application holds.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Guest mode with no token sends the launcher to Home rather than to login.
        store("", true);
        Intent next = shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs work Home posted during setup, so the lifecycle state and the trackers checked
        // below reflect it.
        ShadowLooper.idleMainLooper();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        // The trackers App registered see the screen: the language switch's list and the music library's.
        assertTrue(ManagerHolderB.INSTANCE.activities.contains(home));
        assertSame(home, MusicController.topActivity);
        assertTrue(MusicController.serviceConnected);
    }

    @Test
    public void bluetoothReceiverRegisteredAtStartMarksALostDeviceDisconnected() {
        String mac = "10:00:00:00:00:31";
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setBleMac(mac);
        info.setProductId(1);
        // Registers the device with the manager first; the connected flags are then set on info,
        // the object the assertions below read back.
        DeviceManagerHolder.manager.addDevice(info);
        info.setAclConnected(true);
        info.setConnected(true);

        BluetoothDevice device = com.bumptech.glide.d_2.T(mac);
        // Sends the system's ACL-disconnected broadcast for this address; it reaches the receiver
        // App registered once the main looper is idled.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
        assertFalse(info.isAclConnected());
        assertFalse(info.isConnected());
        // Drops the entry, keyed by MAC, from the static device map so it does not carry into
        // later tests in the same process.
        DeviceManager.devices.remove(mac);
    }
}
