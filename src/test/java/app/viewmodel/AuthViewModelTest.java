/*
 * Checks the path taken when the server no longer knows the saved token. Before each test a fresh
 * BackendServer is started, ApiClient is pointed at it, and a user is registered and logged in,
 * which puts a real token in UserSession. The test then swaps in an unknown token and sends a
 * login-status request through GenericCallback. answered waits until the HTTP client has no
 * requests left and idles the main looper so the replies are handled. stopBackend resets the
 * server property and the session.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alrino.audio.data.response.LoginResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.common.GenericCallback;
import app.session.UserSession;
import backend.BackendServer;
import util.StringUtils;

/**
 * The account view model's token-invalid path, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthViewModelTest {
    private static final String EMAIL = "user@example.com";

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // As App.onCreate does at start.
        StringUtils.appContext = RuntimeEnvironment.getApplication();
        // Port 0 asks the system for any free port; url reports the one chosen.
        backend = BackendServer.start(0);
        // ApiClient reads this property for its server address, so every call below goes to this
        // backend.
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        ApiClient.api().sendVerifyCode(EMAIL, "1", "2").execute();
        // The code the backend issued for this email is read back from it, and the password is
        // encrypted the same way for register and login.
        ApiClient.api().register(EMAIL, backend.issuedCode(EMAIL), StringUtils.encryptPassword("abc12345"), "uk").execute();
        LoginResponse login = ApiClient.api().login("1", EMAIL, StringUtils.encryptPassword("abc12345")).execute().body();
        UserSession.INSTANCE.loggedIn = true;
        // The token from the login reply makes the session a real logged-in one before the test
        // overwrites it.
        UserSession.INSTANCE.token = login.getData().getToken();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        UserSession.INSTANCE.loggedIn = false;
        UserSession.INSTANCE.token = "";
    }

    /** Runs the action, waits until the requests it sent are answered and delivers the replies. */
    private static void answered(Runnable action) throws InterruptedException {
        CountDownLatch idle = new CountDownLatch(1);
        // The dispatcher calls back once it has no running or queued calls, so the latch opens
        // after every reply has been handled.
        ApiClient.client.dispatcher().setIdleCallback(idle::countDown);
        action.run();
        // Fails rather than hangs if the requests haven't finished within ten seconds.
        assertTrue(idle.await(10, TimeUnit.SECONDS));
        // Work the callbacks posted to the main looper, such as starting the login screen, runs
        // here.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tokenTheServerNoLongerKnowsLogsOutAndOpensLoginWithItsTip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The unknown token is set both in memory and in shared preferences, so the test can check
        // that both are cleared.
        UserSession.INSTANCE.token = "expired";
        app.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit().putString("user_token", "expired").apply();
        answered(() -> ApiClient.api().getLoginStatus().enqueue(new GenericCallback(0)));
        assertFalse(UserSession.INSTANCE.loggedIn);
        // The token is set to an empty string, not removed: with the default of null, a removed
        // key would fail this assert.
        assertEquals("", app.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).getString("user_token", null));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alrino.audio.ui.LoginActivity", login.getComponent().getClassName());
        // The login screen gets the extra login_type set to invalid, so it can show its tip.
        assertEquals("invalid", login.getStringExtra("login_type"));
    }
}
