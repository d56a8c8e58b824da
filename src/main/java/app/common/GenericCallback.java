package app.common;

import com.alrino.audio.data.response.CommonResponse;

import app.bluetooth2.ManagerHolderB;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the login-status check sent after a failed request (kind 0): a token the server no
 * longer knows (1003) logs the user out.
 */
public final class GenericCallback implements Callback {
    public final int kind;

    public GenericCallback(int kind) {
        this.kind = kind;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        // The body is null for a non-2xx reply; that is ignored.
        CommonResponse commonResponse = (CommonResponse) response.body();
        if (commonResponse != null && commonResponse.getErrorCode() == 1003) {
            ManagerHolderB.INSTANCE.forceLogout();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
    }
}
