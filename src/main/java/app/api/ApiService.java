/*
 * Declares the app server's endpoints as a Retrofit interface that ApiClient turns into a working
 * service. Each method only builds a Call, and nothing is sent until the caller enqueues or
 * executes it. Paths are relative, so they resolve against the base URL ApiClient sets, which ends
 * in "/index.php/". Reads use GET with query parameters, account and profile changes use
 * form-encoded POST fields, and the picture upload is multipart.
 */
package app.api;

import com.alrino.audio.data.response.AppVersionBean;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.LoginResponse;
import com.alrino.audio.data.response.MessageInfoResponse;
import com.alrino.audio.data.response.MusicListResponse;
import com.alrino.audio.data.response.ProductCateListResponse;
import com.alrino.audio.data.response.ProductInfoListResponse;
import com.alrino.audio.data.response.ProductInfoResponse;
import com.alrino.audio.data.response.UploadFileResponse;
import com.alrino.audio.data.response.UserInfoResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app server's endpoints, relative to ApiClient's base URL. Every reply but downloadFile is the
 * {errorCode, message, data} envelope; the session token and the language go as headers (ApiClient).
 */
public interface ApiService {
    /**
     * type and countryCode travel in the query string, and Retrofit leaves out any query parameter
     * whose value is null.
     */
    @GET("api/app/version")
    Call<AppVersionBean> getAppVersion(@Query("type") String type, @Query("countryCode") String countryCode);

    /** Answers 1003 when the token sent is unknown. */
    @GET("api/user/loginStatus")
    Call<CommonResponse> getLoginStatus();

    @GET("api/product/cateList")
    Call<ProductCateListResponse> getCateList();

    @GET("api/product/list")
    Call<ProductInfoListResponse> getProductList(@Query("cateId") String cateId);

    /** The product with its newest firmware; code is the product's pid. */
    @GET("api/product/info")
    Call<ProductInfoResponse> getFirmwareInfo(@Query("pid") String code);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET("api/music/whiteNoiseList")
    Call<MusicListResponse> getWhiteNoiseList();

    @GET("api/message/list")
    Call<MessageInfoResponse> messageList(@Query("countryCode") String countryCode);

    @GET("api/user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    /**
     * The fields go in a form-encoded body, not in the URL, and the password is sent exactly as
     * the caller passes it, since nothing here hashes it.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<LoginResponse> login(@Field("loginType") String loginType, @Field("email") String email, @Field("password") String password);

    /** type "1" for a registration, "2" for a password reset; language "1" Chinese, "2" other. */
    @FormUrlEncoded
    @POST("api/user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("account") String account, @Field("type") String type, @Field("language") String language);

    /**
     * Registration pairs with sendVerifyCode type "1" and the password reset below with type "2";
     * both send the received code back as vcode.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<CommonResponse> register(@Field("email") String email, @Field("vcode") String vcode, @Field("password") String password,
            @Field("countryCode") String countryCode);

    /**
     * password and confirmPassword are both sent, and nothing here compares them.
     */
    @FormUrlEncoded
    @POST("api/user/retrievePassword")
    Call<CommonResponse> retrievePassword(@Field("email") String email, @Field("vcode") String vcode, @Field("password") String password,
            @Field("confirmPassword") String confirmPassword);

    /**
     * There is no account field, so the token header ApiClient adds is the only thing tying this
     * change to a user.
     */
    @FormUrlEncoded
    @POST("api/user/editPassword")
    Call<CommonResponse> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/user/editNickname")
    Call<CommonResponse> updateNickname(@Field("nickName") String nickName);

    /** "1" male, "2" female, "3" other. */
    @FormUrlEncoded
    @POST("api/user/editUserGender")
    Call<CommonResponse> updateGender(@Field("sex") String sex);

    /**
     * birth is sent as a plain string, in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("api/user/editUserBirth")
    Call<CommonResponse> updateDate(@Field("birth") String birth);

    @FormUrlEncoded
    @POST("api/user/editCountryCode")
    Call<CommonResponse> updateRegion(@Field("countryCode") String countryCode);

    /**
     * iconUrl is a URL, such as the data.path that an uploadPic reply returns.
     */
    @FormUrlEncoded
    @POST("api/user/editAvatar")
    Call<CommonResponse> updateAvatar(@Field("iconUrl") String iconUrl);

    /** The file part is named "file"; data.path is the URL the picture is served under. */
    @Multipart
    @POST("api/upload/pic")
    Call<UploadFileResponse> uploadPic(@Part MultipartBody.Part file);

    /**
     * Carries no fields, so the token header is the only user data sent.
     */
    @POST("api/user/delete")
    Call<CommonResponse> deleteUser();

    /** images: the uploaded pictures' URLs joined by commas. */
    @FormUrlEncoded
    @POST("api/feedback/submit")
    Call<CommonResponse> submitFeedback(@Field("images") String images, @Field("content") String content, @Field("type") String type,
            @Field("contact") String contact, @Field("device") String device);
}
