package com.alrino.audio.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alrino.audio.data.response.LoginResponse;
import com.bumptech.glide.c_2;
import com.doqaus.audio.R;

import java.time.Duration;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import app.api.ApiClient;
import app.api.StandInBackend;
import app.session.UserSession;
import backend.BackendServer;
import util.StringUtils;

/** What the account screens' tests share: the backend stand-in, an account on it, waiting for replies, the dialog shown. */
final class AccountScreens {
    static final String EMAIL = "user@example.com";
    static final String PASSWORD = "abc12345";

    private AccountScreens() {
    }

    /** Starts the backend stand-in and points the app at it, as App.onCreate and the settings do at start. */
    static BackendServer startBackend() throws Exception {
        // The app's double-tap guard measures from the last accepted tap, kept per process; the clock
        // of a device has long run past it at the first tap.
        c_2.lastClickTime = 0;
        // Moving the clock one second past the reset puts the first tap after the reset time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return StandInBackend.start();
    }

    /** Registers EMAIL with PASSWORD on the backend through the app's API, with the code the backend mails. */
    static void register(BackendServer backend) throws Exception {
        ApiClient.api().sendVerifyCode(EMAIL, "1", "2").execute();
        ApiClient.api().register(EMAIL, backend.issuedCode(EMAIL), StringUtils.encryptPassword(PASSWORD), "uk").execute();
    }

    /** Registers EMAIL and holds its session, as a login on the login screen leaves it. */
    static void logIn(BackendServer backend) throws Exception {
        register(backend);
        LoginResponse login = ApiClient.api().login("1", EMAIL, StringUtils.encryptPassword(PASSWORD)).execute().body();
        UserSession.INSTANCE.loggedIn = true;
        UserSession.INSTANCE.token = login.getData().getToken();
        UserSession.INSTANCE.setUserInfo(login.getData().getUserInfo());
        // The token is also stored, as the app reads it at a restart.
        preferences().edit().putString("user_token", UserSession.INSTANCE.token).apply();
    }

    /** The error code of a login with this password through the app's API. */
    static int login(String password) throws Exception {
        // Only valid for replies that have a body; otherwise body() is null and this throws.
        return ApiClient.api().login("1", EMAIL, StringUtils.encryptPassword(password)).execute().body().getErrorCode();
    }

    static void stop(BackendServer backend) {
        StandInBackend.stop(backend);
    }

    /** Runs the action, waits until the requests it sent, and those their replies send, are answered and delivers the replies. */
    static void answered(Runnable action) throws InterruptedException {
        // A semaphore and not a latch, because idle can be reached once per round of the loop
        // below.
        Semaphore idle = new Semaphore(0);
        // api() is called before ApiClient.client is read, so the client exists by then.
        ApiClient.api();
        ApiClient.client.dispatcher().setIdleCallback(idle::release);
        action.run();
        // A delivered reply may send new requests, so rounds go on until none are running.
        do {
            if (ApiClient.client.dispatcher().runningCallsCount() > 0) {
                // A permit left over from an earlier idle may end the wait early; the loop
                // condition then checks again.
                assertTrue("no reply", idle.tryAcquire(10, TimeUnit.SECONDS));
            }
            ShadowLooper.idleMainLooper();
        } while (ApiClient.client.dispatcher().runningCallsCount() > 0);
    }

    /** The message of the dialog on screen. */
    static String dialogMessage() {
        // Only the latest dialog is read; earlier ones still on screen are ignored.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText());
    }

    /** Taps the OK button of the dialog on screen. */
    static void tapOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static android.content.SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
    }
}
