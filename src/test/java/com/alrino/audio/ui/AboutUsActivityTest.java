/*
 * Opens About us the way a user does, from the Mine tab of Home, and checks it against a local
 * backend. The version check's reply offers an update for the seed's version and not for one equal
 * to the installed version code. The agreement and privacy pages load from the backend, and a
 * download started inside such a page is passed on to a browser. Each test starts its own backend,
 * because one of them needs different seed data, and stop shuts it down afterwards.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.doqaus.audio.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.StandInBackend;
import backend.BackendServer;

/** About us, opened from the Mine page, against the backend stand-in: the newer app version, the agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    /**
     * Set by each test before it opens the screen; stop shuts down whichever server that test
     * started.
     */
    private BackendServer backend;

    @After
    public void stop() {
        StandInBackend.stop(backend);
    }

    /**
     * Home must be on the Mine page before its about row can be tapped; the About screen is then
     * built from the intent Home started, so it gets the same extras a real tap would pass.
     */
    private static AboutUsActivity openFromMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_mine).performClick();
        home.fifthPage.binding.clAboutUs.performClick();
        return Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndLeadsToTheStore() throws Exception {
        backend = StandInBackend.start();
        AboutUsActivity about = openFromMine();
        // Checked before waiting, so this text does not depend on the server's reply.
        assertEquals("Current version v.1.0.0", about.binding.tvCurrentVersion.getText().toString());
        // The trailing " >" is the sign that the update offer has been applied to the label, so
        // the wait ends once the version reply is handled.
        StandInBackend.until("newer version", () -> about.binding.tvVersionName.getText().toString().endsWith(" >"));
        assertTrue(about.binding.tvVersionName.isClickable());
        assertEquals("New version 1.0.1 >", about.binding.tvVersionName.getText().toString());
        about.binding.tvVersionName.performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + about.getPackageName(), store.getDataString());
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        // A server whose version is the installed one (the manifest's version code 1).
        String seed = new String(Files.readAllBytes(BackendServer.DEFAULT_SEED.toPath()), StandardCharsets.UTF_8);
        File sameVersion = File.createTempFile("seed", ".json");
        // Rewrites the seed's version number from 2 to 1; the replacement matches only that exact
        // text, so the seed must keep this spacing for the server to report version 1.
        Files.write(sameVersion.toPath(), seed.replace("\"versionNum\": \"2\"", "\"versionNum\": \"1\"").getBytes(StandardCharsets.UTF_8));
        backend = StandInBackend.start(sameVersion);
        AboutUsActivity about = openFromMine();
        // The label turning unclickable marks that the version reply has been handled.
        StandInBackend.until("version reply", () -> !about.binding.tvVersionName.isClickable());
        assertFalse(about.binding.tvVersionName.isClickable());
        assertEquals(about.getString(R.string.latest_firmware_version), about.binding.tvVersionName.getText().toString());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPagesAndADownloadGoesToTheBrowser() throws Exception {
        backend = StandInBackend.start();
        AboutUsActivity about = openFromMine();
        about.binding.tvUserAgreement.performClick();
        WebActivity agreement = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.user_agreement), agreement.getTitle().toString());
        String url = shadowOf(agreement.webView).getLastLoadedUrl();
        // The pages are built on the backend's base URL with lang=en.
        assertEquals(backend.url() + "/index.php/home/web/serviceAgree?lang=en", url);
        // Fetches the URL over HTTP to show that the backend actually serves the agreement page,
        // not just that the WebView was pointed at it.
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains("serviceAgree"));
        }

        about.binding.tvPrivacyPolicy.performClick();
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(backend.url() + "/index.php/home/web/privacy?lang=en", shadowOf(privacy.webView).getLastLoadedUrl());

        String file = backend.url() + "/index.php/home/web/download?file=manual.pdf";
        // Simulates the WebView starting a download with an empty user agent and content
        // disposition and a zero length; the screen hands the URL to an outside viewer instead of
        // downloading it.
        shadowOf(privacy.webView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 0);
        Intent browser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(file, browser.getDataString());
    }
}
