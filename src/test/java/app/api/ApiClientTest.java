package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.LoginResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserSession;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The client against the backend stand-in, started on a free localhost port and set as the app's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    // The seed's demo account: the client-side hash of its password.
    private static final String EMAIL = "demo@example.com";
    private static final String PASSWORD_HASH = "d6b0ab7f1c8ab8f514db9a6d85de160a";

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, backend.url());
        UserSession.INSTANCE.token = "";
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
    }

    /** Enqueues the call and returns the response its callback got on the main thread. */
    private static <T> Response<T> enqueue(Call<T> call) throws InterruptedException {
        CountDownLatch finished = new CountDownLatch(1);
        AtomicReference<Response<T>> result = new AtomicReference<>();
        ApiClient.client.dispatcher().setIdleCallback(finished::countDown);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        return result.get();
    }

    @Test
    public void loginWithRightPasswordGivesTokenThatAuthenticates() throws Exception {
        LoginResponse login = enqueue(ApiClient.api().login("1", EMAIL, PASSWORD_HASH)).body();
        assertEquals(0, login.getErrorCode());
        assertEquals(EMAIL, login.getData().getUserInfo().getEmail());
        String token = login.getData().getToken();
        assertFalse(token.isEmpty());

        UserSession.INSTANCE.token = token;
        assertEquals(0, enqueue(ApiClient.api().updateNickname("Neo")).body().getErrorCode());
        assertEquals("Neo", enqueue(ApiClient.api().getUserInfo("10001")).body().getData().getUserInfo().getNickName());
    }

    @Test
    public void loginWithWrongPasswordIsRefused() throws Exception {
        LoginResponse login = enqueue(ApiClient.api().login("1", EMAIL, "0123456789abcdef0123456789abcdef")).body();
        assertEquals(2025, login.getErrorCode());
        assertNull(login.getData());
    }

    @Test
    public void tokenTheServerNoLongerKnowsIsAnsweredTokenInvalid() throws Exception {
        UserSession.INSTANCE.token = enqueue(ApiClient.api().login("1", EMAIL, PASSWORD_HASH)).body().getData().getToken();
        // A password change elsewhere ends every session of the account.
        enqueue(ApiClient.api().sendVerifyCode(EMAIL, "2", "2"));
        String code = backend.issuedCode(EMAIL);
        assertEquals(0, enqueue(ApiClient.api().retrievePassword(EMAIL, code, "ffff", "ffff")).body().getErrorCode());

        CommonResponse edit = enqueue(ApiClient.api().updateNickname("Neo")).body();
        assertEquals(1003, edit.getErrorCode());
    }
}
