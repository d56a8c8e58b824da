package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The token and guest mode written at login and guest entry ("app_shared_preferences") are read
 * back by the session when the program starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {
    private static SharedPreferences.Editor stored() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit();
    }

    @Test
    public void loginIsRestoredFromStoredToken() {
        stored().putString("user_token", "token-42").putBoolean("visitor_mode", false).apply();
        UserSession.INSTANCE.restore(RuntimeEnvironment.getApplication());
        assertTrue(UserSession.INSTANCE.loggedIn);
        assertEquals("token-42", UserSession.INSTANCE.token);
        assertFalse(UserSession.INSTANCE.visitorMode);
    }

    @Test
    public void guestModeIsRestoredAfterLogout() {
        // Logout stores an empty token; guest mode was stored when the guest entry was taken.
        stored().putString("user_token", "").putBoolean("visitor_mode", true).apply();
        UserSession.INSTANCE.restore(RuntimeEnvironment.getApplication());
        assertFalse(UserSession.INSTANCE.loggedIn);
        assertEquals("", UserSession.INSTANCE.token);
        assertTrue(UserSession.INSTANCE.visitorMode);
    }
}
