/*
 * Checks RetrievePasswordActivity against a BackendServer that AccountScreens starts with EMAIL
 * already registered under PASSWORD. The test requests a code, enters the code the server issued
 * together with a new password, and confirms the success dialog. It then logs in directly with the
 * new and the old password to show that only the new one works.
 */
package com.alrino.audio.ui;

import static com.alrino.audio.ui.AccountScreens.EMAIL;
import static com.alrino.audio.ui.AccountScreens.PASSWORD;
import static com.alrino.audio.ui.AccountScreens.answered;
import static com.alrino.audio.ui.AccountScreens.dialogMessage;
import static com.alrino.audio.ui.AccountScreens.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.doqaus.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The retrieve-password screen against the backend stand-in: a mailed code sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
    private BackendServer backend;
    private RetrievePasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = AccountScreens.startBackend();
        // The account must exist before its password can be reset.
        AccountScreens.register(backend);
        screen = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountScreens.stop(backend);
    }

    @Test
    public void theMailedCodeSetsTheNewPassword() throws Exception {
        screen.binding.tvUserId.setText(EMAIL);
        answered(() -> screen.binding.tvGetVCode.performClick());
        assertNotNull(backend.issuedCode(EMAIL));
        // The code button stays disabled after sending, just as it does on the register screen.
        assertFalse(screen.binding.tvGetVCode.isEnabled());
        // The code entered is the one the server holds for EMAIL, read again at this point.
        screen.binding.tvVCode.setText(backend.issuedCode(EMAIL));
        screen.binding.tvPassword.setText("xyz98765");
        answered(() -> screen.binding.tvRetrievePassword.performClick());
        assertEquals(string(R.string.retrieve_password_success), dialogMessage());
        AccountScreens.tapOk();
        assertTrue(screen.isFinishing());
        // AccountScreens.login returns the server's result code: 0 with the new password, while
        // the old PASSWORD now gets 2025 and no longer 0.
        assertEquals(0, AccountScreens.login("xyz98765"));
        assertEquals(2025, AccountScreens.login(PASSWORD));
    }
}
