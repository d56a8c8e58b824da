/*
 * Tests the feedback screen reached from Home's Mine page against a BackendServer that is started
 * and stopped around each test. openFromMine clicks through Home and builds FeedbackActivity from
 * the intent Home asked to start. dialogMessage and tapOk read and then confirm the latest dialog,
 * and names reads the device rows that are laid out. The main test picks a device through
 * FeedbackDeviceActivity and hands its result back by hand. It then feeds two images to the
 * picker's result listener, submits, and checks the stored fields and the uploaded bytes against
 * what was written.
 */
package com.alrino.audio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.doqaus.audio.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.api.StandInBackend;
import backend.BackendServer;

/** Feedback, opened from the Mine page, against the backend stand-in: device, text, contact, images, submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Its feedback list holds one map per submission the server stored.
     */
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = StandInBackend.start();
        // Reset in both setUp and tearDown, so no earlier tap time blocks a tap in the next test.
        forgetPickerTaps();
    }

    @After
    public void stop() throws Exception {
        StandInBackend.stop(backend);
        forgetPickerTaps();
    }

    /** The picker's double-tap guard keeps the last tap's time in a static: as in a fresh process, there was none. */
    private static void forgetPickerTaps() throws Exception {
        // The field is private and static in the picker library, so it is reached by reflection;
        // setLong with a null target writes the static.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    /**
     * Home only records the intent it starts, so the feedback activity is built here from that
     * intent.
     */
    private static FeedbackActivity openFromMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_mine).performClick();
        home.fifthPage.binding.clFeedback.performClick();
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String dialogMessage() {
        // Idles first so that the posts which show the dialog have run before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    private static void tapOk() {
        // tv_ok confirms the dialog; idling runs whatever the click posts, such as finishing the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only rows laid out as views, so the tests wait for all five before
        // reading the names.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_feedback_device_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void feedbackOnADeviceWithTwoImagesReachesTheStandIn() throws Exception {
        StandInBackend.logIn();
        FeedbackActivity feedback = openFromMine();
        // After logIn the contact field is filled with the account's email.
        assertEquals(StandInBackend.EMAIL, feedback.binding.etContact.getText().toString());

        feedback.binding.ivFeedbackChangeDevice.performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        FeedbackDeviceActivity devices = Robolectric.buildActivity(FeedbackDeviceActivity.class, pick).setup().get();
        // The device list is loaded from the backend; until waits for its five rows.
        StandInBackend.until("devices", () -> devices.binding.rvFeedbackDevice.getChildCount() == 5);
        assertEquals(List.of("EXAMPLE SPEAKER X", "Earbuds One", "Earbuds Sport", "Headphones Studio", "Other"),
                names(devices.binding.rvFeedbackDevice));
        // Child 1 is the second name listed, "Earbuds One".
        devices.binding.rvFeedbackDevice.getChildAt(1).performClick();
        assertTrue(devices.isFinishing());
        // Activities built separately don't pass results between them here, so the picker's result
        // code and intent are delivered by hand.
        shadowOf(feedback).receiveResult(pick, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertEquals("Earbuds One", feedback.binding.tvFeedbackDevice.getText().toString());

        feedback.binding.etFeedback.setText("The left earbud drops out.");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker takes no tap within 600 ms of the last (of the clock's start here): the user taps a moment later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // As on a phone, an activity the manifest doesn't declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, this start fails unless the manifest declares the picker's
        // activity.
        feedback.binding.ivImage1.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The picker hands back the two pictures picked, as its done button does.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The two contents differ only in the last byte, so a swapped or repeated upload fails the
        // byte comparison below.
        List<byte[]> contents = List.of(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1}, new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
        for (byte[] content : contents) {
            // Temporary files give each LocalMedia a real path that the screen can read and
            // upload.
            File picture = File.createTempFile("picked", ".png");
            Files.write(picture.toPath(), content);
            LocalMedia media = new LocalMedia();
            media.setRealPath(picture.getPath());
            picked.add(media);
        }
        // Calling the listener held in the selector config does what the picker's result does,
        // without running the picker's UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // One entry in params per finished upload, so two means both images came back from the
        // server.
        StandInBackend.until("uploads", () -> feedback.params.size() == 2);
        // With two image slots filled, the third slot is shown for another image.
        assertEquals(View.VISIBLE, feedback.binding.clImage3.getVisibility());

        feedback.binding.tvSubmit.performClick();
        StandInBackend.until("submitted", () -> backend.feedback.size() == 1);
        Map<String, String> stored = backend.feedback.get(0);
        assertEquals("The left earbud drops out.", stored.get("content"));
        assertEquals(StandInBackend.EMAIL, stored.get("contact"));
        assertEquals("Earbuds One", stored.get("device"));
        assertEquals("2", stored.get("type"));
        // The images field holds the uploaded URLs joined by commas, in the order they were
        // picked.
        String[] images = stored.get("images").split(",");
        assertEquals(2, images.length);
        for (int i = 0; i < 2; i++) {
            // Each URL is fetched from the server and must give back exactly the bytes written for
            // that picture.
            try (InputStream served = new URL(images[i]).openStream()) {
                assertArrayEquals(contents.get(i), served.readAllBytes());
            }
        }
        // Success is reported in a dialog, and the screen finishes only after its OK is tapped.
        assertEquals(feedback.getString(R.string.feedback_submit_success), dialogMessage());
        tapOk();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theFixedModelIsShownUnderTheNameItIsListedWith() {
        FeedbackActivity feedback = openFromMine();
        feedback.binding.ivFeedbackChangeDevice.performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        FeedbackDeviceActivity devices = Robolectric.buildActivity(FeedbackDeviceActivity.class, pick).setup().get();
        StandInBackend.until("devices", () -> devices.binding.rvFeedbackDevice.getChildCount() == 5);
        devices.binding.rvFeedbackDevice.getChildAt(0).performClick();
        shadowOf(feedback).receiveResult(pick, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // Compares against the name listed in row 0 rather than a fixed string: the chosen label
        // must equal what the list shows for that model.
        assertEquals(names(devices.binding.rvFeedbackDevice).get(0), feedback.binding.tvFeedbackDevice.getText().toString());
    }

    @Test
    public void aMissingDescriptionOrAMalformedContactIsRefused() {
        FeedbackActivity feedback = openFromMine();
        feedback.binding.etContact.setText("user@example.com");
        // The button looks disabled without a description, but the click below still runs and
        // shows the tip dialog.
        assertFalse(feedback.binding.tvSubmit.isEnabled());
        feedback.binding.tvSubmit.performClick();
        assertEquals(feedback.getString(R.string.input_feedback_detail_tip), dialogMessage());
        tapOk();

        feedback.binding.etFeedback.setText("No sound on the right.");
        assertTrue(feedback.binding.tvSubmit.isEnabled());
        // Five digits is neither an email nor an 11-digit number, so the button is disabled again.
        feedback.binding.etContact.setText("12345");
        assertFalse(feedback.binding.tvSubmit.isEnabled());
        feedback.binding.tvSubmit.performClick();
        assertEquals(feedback.getString(R.string.mobile_number_or_email_format_error), dialogMessage());
        tapOk();
        // An 11-digit phone number is a contact too.
        feedback.binding.etContact.setText("13800138000");
        assertTrue(feedback.binding.tvSubmit.isEnabled());
        // None of the refused attempts reached the backend.
        assertEquals(0, backend.feedback.size());
    }
}
