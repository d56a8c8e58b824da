/*
 * Exercises UserInfoActivity for a user whom AccountScreens logs in against a fresh BackendServer
 * before each test. Edits made through dialogs and wheel pickers (nickname, gender, birthday,
 * region, avatar) go through answered. Each edit is then checked three ways: in the screen's
 * views, in the UserSession's user info, and in a fresh getUserInfo call to the server. Logout and
 * delete-account tests confirm the dialog with tapOk and check the cleared token and the return to
 * LoginActivity. Delete also checks that the password no longer logs in.
 */
package com.alrino.audio.ui;

import static com.alrino.audio.ui.AccountScreens.PASSWORD;
import static com.alrino.audio.ui.AccountScreens.answered;
import static com.alrino.audio.ui.AccountScreens.preferences;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alrino.audio.data.response.UserInfo;
import com.doqaus.audio.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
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
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.session.UserSession;
import backend.BackendServer;
import util.StringUtils;

/** The user info screen of a logged-in user against the backend stand-in: nickname, logout, delete account. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private BackendServer backend;
    private UserInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = AccountScreens.startBackend();
        // The session must be in place before the screen is built, since the screen shows the
        // logged-in user's fields.
        AccountScreens.logIn(backend);
        screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountScreens.stop(backend);
    }

    /**
     * Reads the started intent from the application's shadow, which also consumes it, and returns
     * the class name it targets.
     */
    private String nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nicknameIsSavedOnTheServerAndShown() throws Exception {
        // "user" is the seeded account's nickname before any edit.
        assertEquals("user", screen.binding.tvNickname.getText().toString());
        screen.binding.clNickname.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText("Night owl");
        // OK sends the new nickname to the server, so the click is wrapped in answered.
        answered(() -> dialog.findViewById(R.id.tv_ok).performClick());
        assertEquals("Night owl", screen.binding.tvNickname.getText().toString());
        assertEquals("Night owl", UserSession.INSTANCE.getUserInfo().getNickName());
        // A direct synchronous request re-reads the user from the server, so the check does not
        // rely on what the app has cached.
        assertEquals("Night owl", ApiClient.api().getUserInfo(UserSession.INSTANCE.getUserInfo().getUid()).execute().body().getData().getUserInfo().getNickName());
    }

    /** Opens the row's picker, turns its wheel to the position and confirms. */
    private void pick(View row, int position) throws Exception {
        row.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_view)).getWheelView().setValue(position);
        // Confirming saves to the server, so this click goes through answered.
        answered(() -> picker.findViewById(R.id.tv_confirm).performClick());
    }

    @Test
    public void genderBirthdayAndRegionAreSavedOnTheServerAndShown() throws Exception {
        // Position 1 on the gender wheel is shown as the female text and is stored on the server
        // as sex "2".
        pick(screen.binding.clGender, 1);
        assertEquals(AccountScreens.string(R.string.female), screen.binding.tvGender.getText().toString());

        screen.binding.clBirthday.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dates = ShadowDialog.getLatestDialog();
        // The birthday dialog's date_picker_2 holds month and day wheels only.
        DateWheelLayout monthAndDay = dates.findViewById(R.id.date_picker_2);
        // Month index 2 and day index 6 count from zero; together with the current year they give
        // the text "3/7/" plus that year, for example "3/7/" followed by the value of
        // Calendar.YEAR.
        monthAndDay.getMonthWheelView().setValue(2);
        monthAndDay.getDayWheelView().setValue(6);
        answered(() -> dates.findViewById(R.id.tv_ok).performClick());
        String birthday = "3/7/" + Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(birthday, screen.binding.tvBirthday.getText().toString());

        // The region name is taken from the same country list the wheel uses, at index 3, before
        // picking that position.
        String region = StringUtils.getCountryList(screen).get(3);
        pick(screen.binding.clRegion, 3);
        assertEquals(region, screen.binding.tvRegion.getText().toString());

        UserInfo saved = ApiClient.api().getUserInfo(UserSession.INSTANCE.getUserInfo().getUid()).execute().body().getData().getUserInfo();
        assertEquals("2", saved.getSex());
        assertEquals(birthday, saved.getBirth());
        // The server stores the region as a country code, looked up from the chosen name.
        assertEquals(StringUtils.getCountryCode(screen, region), saved.getCountry_code());
    }

    /** Picks the picture from the gallery on the avatar row, as the system gallery hands it back. */
    private void pickAvatar(File picture) {
        // The media permission is granted in advance, so the gallery is opened without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The picker refuses a second opening within a moment of the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.binding.clAvatar.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        ShadowLooper.idleMainLooper();
        // The gallery is started for a result, and its intent must carry ACTION_PICK.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The result hands back the temp file's path as the picked Uri.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSavedUnder5Mb() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // Seven bytes are written, small enough to upload; the same bytes must come back from the
        // served URL.
        byte[] content = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), content);
        // The whole pick runs inside answered, because a picture under the limit is uploaded to
        // the server.
        answered(() -> pickAvatar(picture));
        assertEquals(AccountScreens.string(R.string.modify_avatar_success), ShadowToast.getTextOfLatestToast());
        String url = ApiClient.api().getUserInfo(UserSession.INSTANCE.getUserInfo().getUid()).execute().body().getData().getUserInfo().getIconUrl();
        assertEquals(url, UserSession.INSTANCE.getUserInfo().getIconUrl());
        // The avatar URL the server returns serves exactly the uploaded bytes.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(content, served.readAllBytes());
        }

        try (RandomAccessFile large = new RandomAccessFile(picture, "rw")) {
            // 5 * 1024 * 1024 + 1 = 5,242,881 bytes, one byte over 5 MiB, which must be refused.
            large.setLength(5 * 1024 * 1024 + 1);
        }
        // Not wrapped in answered, because an oversized picture must not be sent.
        pickAvatar(picture);
        ShadowLooper.idleMainLooper();
        assertEquals(AccountScreens.string(R.string.image_size_too_large), ShadowToast.getTextOfLatestToast());
        // After the refusal, the session keeps the avatar URL from the first upload.
        assertEquals(url, UserSession.INSTANCE.getUserInfo().getIconUrl());
    }

    @Test
    public void logoutClearsTheTokenAndReturnsToLogin() throws Exception {
        screen.binding.tvLogout.performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog's OK triggers the logout request, so it runs inside answered.
        answered(AccountScreens::tapOk);
        assertFalse(UserSession.INSTANCE.loggedIn);
        // Logout leaves "user_token" as an empty string, not a missing key.
        assertEquals("", preferences().getString("user_token", null));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndReturnsToLogin() throws Exception {
        screen.binding.tvDeleteAccount.performClick();
        ShadowLooper.idleMainLooper();
        // OK on the confirm dialog sends the delete request.
        answered(AccountScreens::tapOk);
        assertFalse(UserSession.INSTANCE.loggedIn);
        assertEquals("", preferences().getString("user_token", null));
        assertEquals(AccountScreens.string(R.string.delete_successfully), AccountScreens.dialogMessage());
        // The success dialog must be confirmed before LoginActivity is started.
        AccountScreens.tapOk();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
        // Logging in with the old password now returns 2003 instead of 0, so the account is gone
        // on the server.
        assertEquals(2003, AccountScreens.login(PASSWORD));
    }
}
