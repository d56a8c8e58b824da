package app.api;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alrino.audio.data.response.LoginResponse;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.media.loader.AlarmPreferences;
import app.session.UserSession;
import app.viewmodel.LoginCallback;
import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.StringUtils;

/** What the content and Mine screens' tests share: the backend stand-in, its seeded user's login, waiting for what a screen shows. */
public final class StandInBackend {
    /** The seed's user (backend-seed.json): nickname "Demo", country "uk". */
    public static final String EMAIL = "demo@example.com";
    public static final String PASSWORD = "abc12345";

    private StandInBackend() {
    }

    /** Starts the backend stand-in on a free port and points the app's server setting at it. */
    public static BackendServer start() throws Exception {
        return start(BackendServer.DEFAULT_SEED);
    }

    public static BackendServer start(File seed) throws Exception {
        // StringUtils holds the context in a static field, and each test runs on a new
        // application, so it is set again on every start.
        StringUtils.appContext = RuntimeEnvironment.getApplication();
        // The preferences holder is made once per process: make it again on this test's application.
        AlarmPreferences.instance = null;
        // Port 0 lets the system choose a free port, so runs do not clash on a fixed one; url()
        // reports the port chosen.
        BackendServer backend = BackendServer.start(seed, 0);
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        // Called after the property is set, so the client it makes goes to this server.
        ApiClient.api();
        // A session left by an earlier test would otherwise carry into this one.
        logOut();
        return backend;
    }

    public static void stop(BackendServer backend) {
        backend.stop();
        // Cleared so that a later test starting no server does not reach this stopped port.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        logOut();
    }

    /** No session, as a fresh install starts (the session is a static that outlives a test). */
    private static void logOut() {
        UserSession.INSTANCE.loggedIn = false;
        UserSession.INSTANCE.visitorMode = false;
        UserSession.INSTANCE.token = "";
        UserSession.INSTANCE.setUserInfo(null);
    }

    /** Logs the seed's user in through the login screen's callback, which fills the session as a login does. */
    public static void logIn() {
        // The outer callback does nothing; LoginCallback fills the session, so completion is found
        // by polling the session below.
        ApiClient.api().login("1", EMAIL, StringUtils.encryptPassword(PASSWORD)).enqueue(new LoginCallback(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        }, 1));
        until("login", () -> UserSession.INSTANCE.getUserInfo() != null);
    }

    /** A login of an earlier run: only its token is stored, and the session is restored from it as App.onCreate does. */
    public static void storedLogin() throws Exception {
        LoginResponse login = ApiClient.api().login("1", EMAIL, StringUtils.encryptPassword(PASSWORD)).execute().body();
        Application app = RuntimeEnvironment.getApplication();
        // body() is null on a failed reply, and this line then throws a NullPointerException.
        app.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("user_token", login.getData().getToken()).apply();
        UserSession.INSTANCE.restore(app);
    }

    /**
     * Delivers the server's replies and the screen's updates (lists are diffed off the main thread) until the
     * condition holds; fails after ten seconds.
     */
    public static void until(String what, BooleanSupplier condition) {
        // The deadline is checked once per pass, and each pass may wait up to ten seconds on the
        // dispatcher, so a failing wait can take close to twenty seconds.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            // A new latch on each pass: one already counted down would not wait again.
            CountDownLatch idle = new CountDownLatch(1);
            ApiClient.client.dispatcher().setIdleCallback(idle::countDown);
            try {
                // Waits only while calls run, because with none running the idle callback never
                // fires and await would sit out its full ten seconds.
                if (ApiClient.client.dispatcher().runningCallsCount() > 0) {
                    idle.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // A frame's worth of time lets the lists lay out their rows.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met right at the deadline still passes.
            assertTrue("not shown: " + what, System.nanoTime() < deadline);
        }
    }
}
