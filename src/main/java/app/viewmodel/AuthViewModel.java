package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.io.File;

import app.api.ApiClient;
import app.api.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The account screens' view model: the app server's service (reached as api, apiService and
 * repository) and the picture upload of the avatar and the feedback images.
 */
public final class AuthViewModel extends ViewModel {
    /**
     * All three fields hold the same service instance, so each call reaches the same server.
     */
    public final ApiService api = ApiClient.api();
    public final ApiService apiService = api;
    public final ApiService repository = api;

    /** Uploads the picture at path; the callback gets its URL on the server. */
    public final void uploadAvatar(String path, UserCallback callback) {
        uploadImage(path, callback);
    }

    public final void uploadImage(String path, UserCallback callback) {
        // The request body reads the file when the request is sent, so the file must still exist
        // then.
        File file = new File(path);
        // The form field is named "file" and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        api.uploadPic(part).enqueue(new UploadPicCallback(this, callback));
    }
}
