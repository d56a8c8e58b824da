/*
 * Checks the change-password screen for a user already logged in on a local backend: a change the
 * server accepts and a later login confirms, a wrong old password whose refusal comes back from
 * the server, and the same password entered twice, which the screen refuses before sending
 * anything.
 */
package com.alrino.audio.ui;

import static com.alrino.audio.ui.AccountScreens.PASSWORD;
import static com.alrino.audio.ui.AccountScreens.answered;
import static com.alrino.audio.ui.AccountScreens.dialogMessage;
import static com.alrino.audio.ui.AccountScreens.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The change-password screen of a logged-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private BackendServer backend;
    private ChangePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        // Starts the backend first, since logIn registers and logs in through the API pointed at
        // it; the screen is built only once the session exists.
        backend = AccountScreens.startBackend();
        AccountScreens.logIn(backend);
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountScreens.stop(backend);
    }

    private void submit(String oldPassword, String newPassword) throws Exception {
        screen.binding.tvOldPassword.setText(oldPassword);
        screen.binding.tvNewPassword.setText(newPassword);
        // Waits for the request and any follow-up requests and delivers their replies, so the
        // dialog is on screen before it is read.
        answered(() -> screen.binding.tvChangePassword.performClick());
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        submit(PASSWORD, "xyz98765");
        assertEquals(string(R.string.modify_password_success), dialogMessage());
        AccountScreens.tapOk();
        assertTrue(screen.isFinishing());
        // Error code 0 from a login with the new password shows the server stored it.
        assertEquals(0, AccountScreens.login("xyz98765"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
        submit("abc99999", "xyz98765");
        assertEquals(string(R.string.old_password_error), dialogMessage());
        // The old password still logs in, so nothing was changed.
        assertEquals(0, AccountScreens.login(PASSWORD));
    }

    @Test
    public void theSamePasswordTwiceIsRefusedOnTheScreen() {
        screen.binding.tvOldPassword.setText(PASSWORD);
        screen.binding.tvNewPassword.setText(PASSWORD);
        screen.binding.tvChangePassword.performClick();
        // No request is sent in this case, so idling the looper is enough to bring up the dialog.
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.password_same_tip), dialogMessage());
    }
}
