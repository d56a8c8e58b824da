/*
 * Drives Home's Mine page with a BackendServer started through StandInBackend. It covers the
 * header, the rows that open other screens, the app language and the cache. Each test starts the
 * backend and clears ManagerHolderB's activity list; stop shuts the backend down and restores the
 * default Locale, which picking a language changes. mine switches Home to the Mine tab and returns
 * that page's binding. pickLanguage drives the wheel dialog. newStart resets the locale and
 * resources to the phone's and runs the application's onCreate again, then builds a new Home. The
 * language tests rely on the choice saved in shared preferences.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.LauncherActivity;
import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.api.StandInBackend;
import app.bluetooth2.ManagerHolderB;
import backend.BackendServer;
import databinding.MineBinding;

/** Home's Mine page against the backend stand-in: the user's header, the app language, the cache. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Captured when the test object is built, before any test changes the default, so stop and
     * newStart can put it back.
     */
    private final Locale systemLocale = Locale.getDefault();
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        // A fresh process: no screens of earlier tests are alive.
        ManagerHolderB.INSTANCE.activities.clear();
    }

    @After
    public void stop() {
        StandInBackend.stop(backend);
        Locale.setDefault(systemLocale);
    }

    private static MineBinding mine(HomeActivity home) {
        // The Mine tab is clicked before fifthPage.binding is read, so the binding belongs to the
        // page now shown.
        home.findViewById(R.id.menu_mine).performClick();
        return home.fifthPage.binding;
    }

    @Test
    public void aStoredLoginShowsTheUsersNicknameAndUnreadCountFromTheServer() throws Exception {
        // The login is stored before the launcher runs, so the launcher and then Home start as
        // logged in.
        StandInBackend.storedLogin();
        // As the program starts: the launcher opens Home.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Home is built from the intent the launcher started, so it gets whatever extras the
        // launcher set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        MineBinding mine = mine(home);
        // The nickname arrives from the server after the screen is shown, so until waits for it.
        // The unread count of 1 comes with it.
        StandInBackend.until("nickname", () -> "Demo".contentEquals(mine.tvUserNickName.getText()));
        assertEquals(View.VISIBLE, mine.tvMessageCount.getVisibility());
        assertEquals("1", mine.tvMessageCount.getText().toString());
    }

    @Test
    public void eachRowOpensWhatItsLabelNamesAndTheHeaderLeadsToLoginWhenLoggedOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineBinding mine = mine(home);
        assertEquals(home.getString(R.string.not_logged_in), mine.tvUserNickName.getText().toString());
        // Rows and screen names pair by index: row i must start screens[i]. Logged out, the header
        // row opens LoginActivity.
        View[] rows = {mine.clUserNickName, mine.clPersonalInformation, mine.clFeedback, mine.clAboutUs, mine.clPrivacyPolicy, mine.clMessage};
        String[] screens = {"LoginActivity", "UserInfoActivity", "FeedbackActivity", "AboutUsActivity", "WebActivity", "MessageListActivity"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity takes each started intent off the queue, so every click is
            // checked on its own.
            assertEquals("com.alrino.audio.ui." + screens[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Picks the language at the index of the wheel's order: follow system, zh, en, de, ... */
    private static void pickLanguage(MineBinding mine, int index) {
        mine.clLanguageSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // The latest dialog is the picker the click just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_view)).getWheelView().setValue(index);
        picker.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A new start of the app: the new process's resources follow the phone's locale, then the application is created. */
    private HomeActivity newStart() {
        // The default Locale and the app's resource configuration go back to the phone's, as a new
        // process would see them before the app applies a saved language.
        Locale.setDefault(systemLocale);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Configuration phone = new Configuration(resources.getConfiguration());
        phone.setLocale(Resources.getSystem().getConfiguration().getLocales().get(0));
        resources.updateConfiguration(phone, resources.getDisplayMetrics());
        // onCreate runs again, so the application applies the language saved in preferences, as at
        // a real start.
        RuntimeEnvironment.getApplication().onCreate();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void thePickedLanguageStaysAtTheNextStartAndFollowingTheSystemUndoesIt() {
        // German is picked in one Home; the next start must show the German not-logged-in text
        // without picking again.
        pickLanguage(mine(Robolectric.buildActivity(HomeActivity.class).setup().get()), 3);
        MineBinding mine = mine(newStart());
        assertEquals("Nicht angemeldet", mine.tvUserNickName.getText().toString());
        // Index 0 follows the system, so at the next start the text is back to the phone's
        // English.
        pickLanguage(mine, 0);
        assertEquals("Not logged in", mine(newStart()).tvUserNickName.getText().toString());
    }

    @Test
    public void pickingALanguageSavesItAndRecreatesHomeInIt() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        MineBinding mine = mine(home);
        assertEquals(home.getString(R.string.follow_system), mine.tvCurrentLanguage.getText().toString());

        pickLanguage(mine, 3);

        // The choice is saved as "de" under key language in app_shared_preferences; the default of
        // "" means no saved choice.
        assertEquals("de", RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).getString("language", ""));
        // Picking a language recreates the activity, and controller.get now returns the new
        // instance.
        HomeActivity recreated = controller.get();
        assertNotSame(home, recreated);
        assertTrue(home.isDestroyed());
        assertEquals(Locale.GERMAN.getLanguage(), recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The pager restores its pages from the saved state.
        MineFragment restored = null;
        // The new activity is scanned for its Mine page; the last MineFragment found is kept.
        for (Fragment page : recreated.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                restored = (MineFragment) page;
            }
        }
        // The restored page shows German without a tab click, so its state came from the saved
        // state.
        assertEquals(recreated.getString(R.string.language_de), restored.binding.tvCurrentLanguage.getText().toString());
        assertEquals("Nicht angemeldet", restored.binding.tvUserNickName.getText().toString());
    }

    @Test
    public void clearingTheCacheAfterConfirmingEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/cover.png");
        cached.getParentFile().mkdirs();
        // 2048 bytes are written, shown as 2048 / 1024 = 2.00 with the KB unit.
        Files.write(cached.toPath(), new byte[2048]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineBinding mine = mine(home);
        assertEquals("2.00KB", mine.tvClearCache.getText().toString());

        mine.clClearCache.performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.clear_cache_tips), ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();

        // The file itself must be deleted, not only the size label reset.
        assertTrue(!cached.exists());
        // With the cache empty the label shows 0B, with no decimals.
        assertEquals("0B", mine.tvClearCache.getText().toString());
        assertEquals(home.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
    }
}
