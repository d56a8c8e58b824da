/*
 * Follows a logged-in user's messages from the product page of HomeActivity to MessageListActivity
 * and into a message's WebActivity. It then checks that the unread badge on Home disappears after
 * the user comes back. A second test sets guest mode and checks the list a visitor gets.
 * StandInBackend starts and stops the server around each test, and its until helper waits on a
 * named condition, because lists and counts load after the screens are built.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.doqaus.audio.R;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.api.StandInBackend;
import app.databinding.FragmentProductBinding;
import app.session.UserSession;
import backend.BackendServer;

/** The messages of a logged-in user against the backend stand-in: the list, a message's page, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void stop() {
        StandInBackend.stop(backend);
    }

    @Test
    public void aMessageOpensItsPageAndTheUnreadBadgeDrops() throws Exception {
        // The session must exist before HomeActivity is built, so Home loads the logged-in user's
        // data.
        StandInBackend.logIn();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // Tapping menu_product shows the product page, whose binding is read through thirdPage.
        home.findViewById(R.id.menu_product).performClick();
        FragmentProductBinding products = (FragmentProductBinding) home.thirdPage.binding;
        // The badge becomes visible only after the unread count has loaded, so the test waits for
        // it before reading the number.
        StandInBackend.until("badge", () -> products.tvMessageCount.getVisibility() == View.VISIBLE);
        // The seed's user has one unread message of two.
        assertEquals("1", products.tvMessageCount.getText().toString());

        products.clMessage.performClick();
        // The list is built from the exact intent Home started, so any extras Home put on it carry
        // over.
        ActivityController<MessageListActivity> listController =
                Robolectric.buildActivity(MessageListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MessageListActivity list = listController.get();
        // Two rows appear once both of the seeded user's messages are bound; row 0 is the one
        // titled "Welcome".
        StandInBackend.until("messages", () -> list.binding.rvMessageList.getChildCount() == 2);
        View welcome = list.binding.rvMessageList.getChildAt(0);
        assertEquals("Welcome", ((TextView) welcome.findViewById(R.id.tv_message_title)).getText().toString());

        welcome.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals("Welcome", page.getTitle().toString());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The page URL is the server URL plus the message path with id=1, the id of the "Welcome"
        // message.
        assertEquals(backend.url() + "/index.php/home/web/message?id=1", url);
        // Robolectric's WebView fetches nothing: fetch the page as the WebView does.
        try (InputStream served = new URL(url).openStream()) {
            // The body is read to the end so the page request completes before the list is resumed
            // and the count is reloaded.
            served.readAllBytes();
        }
        page.finish();

        // Pausing and resuming the list acts as the return from the page; the test then waits
        // until the session's unread count reads "0".
        listController.pause().resume();
        StandInBackend.until("count", () -> "0".equals(UserSession.INSTANCE.getUserInfo().getUnreadCount()));
        // Home must be resumed as well before its badge reflects the new count, which now hides
        // it.
        homeController.pause().resume();
        assertEquals(View.GONE, products.tvMessageCount.getVisibility());
    }

    @Test
    public void aGuestSeesTheMessagesForEveryCountry() {
        // Guest mode is set straight on the session, without any login, before the list is built.
        UserSession.INSTANCE.visitorMode = true;
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // A guest gets one message, against the two that the logged-in user gets.
        StandInBackend.until("messages", () -> list.binding.rvMessageList.getChildCount() == 1);
        assertEquals("Welcome", ((TextView) list.binding.rvMessageList.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }
}
