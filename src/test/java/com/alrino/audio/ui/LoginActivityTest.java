/*
 * Drives LoginActivity under Robolectric against a BackendServer that AccountScreens starts and
 * seeds with one registered account before each test, then stops after it. Each test types into
 * the screen's binding views, clicks, and then checks UserSession, the saved preferences and the
 * next started activity. Clicks that reach the server are wrapped in AccountScreens.answered, and
 * the test reads the outcome right after it returns. Clicks that the screen's own checks must
 * refuse are not wrapped; the test only idles the main looper and then confirms that the loading
 * dialog was never added.
 */
package com.alrino.audio.ui;

import static com.alrino.audio.ui.AccountScreens.EMAIL;
import static com.alrino.audio.ui.AccountScreens.PASSWORD;
import static com.alrino.audio.ui.AccountScreens.answered;
import static com.alrino.audio.ui.AccountScreens.dialogMessage;
import static com.alrino.audio.ui.AccountScreens.preferences;
import static com.alrino.audio.ui.AccountScreens.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;
import backend.BackendServer;

/** The login screen against the backend stand-in: log in, the server's refusal, the checks before sending, guest mode, links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A fresh server for each test, so a login in one test leaves no state on the server for the
     * next.
     */
    private BackendServer backend;
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = AccountScreens.startBackend();
        AccountScreens.register(backend);
        // setup() takes the activity through create, start and resume, so its binding and click
        // listeners exist before any test touches them.
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountScreens.stop(backend);
    }

    /**
     * Every call with agree true adds exactly one click on the agreement icon;
     * checksRefuseBeforeAnythingIsSent calls this with false and then true, so the second attempt
     * is made with the agreement clicked once.
     */
    private void fill(String email, String password, boolean agree) {
        screen.binding.tvUserId.setText(email);
        screen.binding.tvPassword.setText(password);
        if (agree) {
            screen.binding.ivAgreement.performClick();
        }
    }

    @Test
    public void loginStoresTheTokenAndOpensHome() throws Exception {
        fill(EMAIL, PASSWORD, true);
        answered(() -> screen.binding.tvLogin.performClick());
        assertTrue(UserSession.INSTANCE.loggedIn);
        // The token is kept both in the session and in preferences under "user_token", and the two
        // must match.
        assertEquals(UserSession.INSTANCE.token, preferences().getString("user_token", null));
        assertFalse(UserSession.INSTANCE.token.isEmpty());
        assertEquals(EMAIL, UserSession.INSTANCE.getUserInfo().getEmail());
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // Any password other than the registered PASSWORD; the server's refusal must show up as
        // the password_error text in a dialog.
        fill(EMAIL, "abc99999", true);
        answered(() -> screen.binding.tvLogin.performClick());
        assertEquals(string(R.string.password_error), dialogMessage());
        assertFalse(UserSession.INSTANCE.loggedIn);
        // A null here means the screen started nothing after the refusal.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void checksRefuseBeforeAnythingIsSent() {
        fill(EMAIL, PASSWORD, false);
        // Not wrapped in answered, because no request may go out; idling the looper lets the
        // posted toast appear.
        screen.binding.tvLogin.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());
        // A loading dialog that was never added is the evidence that nothing was sent.
        assertFalse(screen.loadingDialog.isAdded());

        // "user@example" has no dot after the @ and must fail the format check; unlike the
        // agreement tip, that failure is shown in a dialog.
        fill("user@example", PASSWORD, true);
        screen.binding.tvLogin.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.email_format_error), dialogMessage());
        assertFalse(screen.loadingDialog.isAdded());
    }

    @Test
    public void guestModeNeedsTheAgreementThenStoresItAndOpensHome() {
        // Before the agreement is clicked, guest mode must start nothing.
        screen.binding.tvTouristPattern.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.binding.ivAgreement.performClick();
        screen.binding.tvTouristPattern.performClick();
        assertTrue(UserSession.INSTANCE.visitorMode);
        assertTrue(preferences().getBoolean("visitor_mode", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheWebPages() {
        // The agreement text must be a Spanned carrying exactly two ClickableSpans, one for each
        // linked page.
        Spanned text = (Spanned) screen.binding.tvAgreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(screen.binding.tvAgreement);
            // The intent is read from the application's shadow, not the activity's, and that read
            // also consumes it before the next link is clicked.
            Intent page = shadowOf(screen.getApplication()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // Both pages must point at this test's server, so their URLs begin with backend.url().
            assertTrue(page.getStringExtra("url").startsWith(backend.url()));
        }
    }

    @Test
    public void invalidLoginShowsItsTip() {
        // A second LoginActivity is built with a "login_type" extra of "invalid"; its tip is
        // expected as a toast once the looper has run.
        Intent intent = new Intent().putExtra("login_type", "invalid");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.login_invalid_tip), ShadowToast.getTextOfLatestToast());
    }
}
