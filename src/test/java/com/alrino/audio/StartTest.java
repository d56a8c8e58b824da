package com.alrino.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alrino.audio.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.UserSession;

/**
 * The program's start: the launcher opens the login screen when nothing is stored, Home once a
 * login token or guest mode is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String launch() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(launcher.get().isFinishing());
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static void store(String token, boolean guest) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("user_token", token).putBoolean("visitor_mode", guest).apply();
        // What App reads at start, read again now that the values are stored.
        UserSession.INSTANCE.restore(app);
    }

    @Test
    public void nothingStoredOpensLogin() {
        store("", false);
        assertEquals("com.alrino.audio.ui.LoginActivity", launch());
    }

    @Test
    public void storedTokenOpensHome() {
        store("token-1", false);
        assertEquals("com.alrino.audio.ui.HomeActivity", launch());
    }

    @Test
    public void guestModeOpensHome() {
        store("", true);
        assertEquals("com.alrino.audio.ui.HomeActivity", launch());
    }
}
