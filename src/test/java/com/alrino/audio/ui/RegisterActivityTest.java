/*
 * Walks RegisterActivity end to end against a BackendServer that AccountScreens starts empty
 * before each test and stops after it. The test asks for a verification code, reads the code the
 * server issued, and checks the 60-second countdown on the code button. It then picks a country
 * from the wheel dialog, registers, confirms the success dialog, and logs in on the LoginActivity
 * that registering opened. A second test checks that an empty email is refused on the screen
 * itself.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;
import backend.BackendServer;
import util.StringUtils;

/** The register screen against the backend stand-in: the mailed code, the country picker, registering, then logging in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendServer backend;
    private RegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        // No register call here, unlike the other account tests, so EMAIL is still free to be
        // registered.
        backend = AccountScreens.startBackend();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountScreens.stop(backend);
    }

    @Test
    public void registerWithTheMailedCodeThenLogIn() throws Exception {
        screen.binding.tvUserId.setText(EMAIL);
        answered(() -> screen.binding.tvGetVCode.performClick());
        // The code is taken from the server's own record for the address, so no mail has to be
        // read.
        String code = backend.issuedCode(EMAIL);
        assertNotNull(code);
        assertFalse(screen.binding.tvGetVCode.isEnabled());
        // Right after the request the button is disabled and shows the "second" string filled with
        // 60.
        assertEquals(screen.getString(R.string.second, "60"), screen.binding.tvGetVCode.getText().toString());
        // Advancing 61 seconds, one past the countdown, must re-enable the button and restore its
        // get_v_code text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(screen.binding.tvGetVCode.isEnabled());
        assertEquals(string(R.string.get_v_code), screen.binding.tvGetVCode.getText().toString());

        // The country from the picker.
        List<String> countries = StringUtils.getCountryList(screen);
        // The picker is a dialog; it is fetched as the latest dialog once the looper has run.
        screen.binding.clCountry.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_view)).getWheelView().setValue(2);
        picker.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(countries.get(2), screen.binding.tvCountry.getText().toString());

        screen.binding.tvVCode.setText(code);
        screen.binding.tvPassword.setText(PASSWORD);
        // A single click, so the agreement is accepted when register is tapped.
        screen.binding.ivAgreement.performClick();
        answered(() -> screen.binding.tvRegister.performClick());
        assertEquals(string(R.string.register_success), dialogMessage());
        // The success dialog must be confirmed before the screen starts LoginActivity and
        // finishes.
        AccountScreens.tapOk();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // LoginActivity is built from the intent register started, and the new account is then
        // logged in with the same email and password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.binding.tvUserId.setText(EMAIL);
        login.binding.tvPassword.setText(PASSWORD);
        login.binding.ivAgreement.performClick();
        answered(() -> login.binding.tvLogin.performClick());
        assertTrue(UserSession.INSTANCE.loggedIn);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyEmailShowsTheCheckMessageAndSendsNothing() {
        // Plain click with no answered: an empty email must raise a toast and leave the button
        // enabled, with no countdown started.
        screen.binding.tvGetVCode.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.user_id_empty_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.binding.tvGetVCode.isEnabled());
    }
}
