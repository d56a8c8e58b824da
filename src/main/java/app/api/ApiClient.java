package app.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.session.UserSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder of the app server's Retrofit service. The server's address is the setting SERVER_PROPERTY;
 * the services are built again when it changes. Each request carries the stored session token
 * (header "token") and, for localizedApi, the language (header "lang"); replies are delivered on the
 * main thread.
 */
public final class ApiClient {
    /** Setting: scheme, host and port of the app server (also the host of its web pages). */
    public static final String SERVER_PROPERTY = "app.server";
    /**
     * Used while the SERVER_PROPERTY setting is unset.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static ApiService service;
    /** Shared by every service, so all calls go through one dispatcher. */
    public static OkHttpClient client;
    private static String serviceHost;
    private static final Map<String, ApiService> localizedServices = new HashMap<>();

    private ApiClient() {
    }

    public static String host() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public static synchronized ApiService api() {
        String host = host();
        // A changed host rebuilds the shared client and the default service. The cached localized
        // services are dropped because their base URL is the old host.
        if (service == null || !host.equals(serviceHost)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("JiMaShiApi", message));
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            client = new OkHttpClient.Builder().addInterceptor(logging).build();
            serviceHost = host;
            localizedServices.clear();
            service = create(null);
        }
        return service;
    }

    /** lang is one of en, ca, de, es, fr, it, ja, uk. */
    public static synchronized ApiService localizedApi(String lang) {
        // Brings client and serviceHost up to date before a localized service is built or reused.
        api();
        ApiService localized = localizedServices.get(lang);
        if (localized == null) {
            localized = create(lang);
            localizedServices.put(lang, localized);
        }
        return localized;
    }

    public static ApiService getInstance() {
        return api();
    }

    public static ApiService getService() {
        return api();
    }

    public static ApiService forLanguage(String lang) {
        return localizedApi(lang);
    }

    /** The session's token, "" when there is none. */
    static String token() {
        return UserSession.INSTANCE.token;
    }

    private static ApiService create(String lang) {
        // Each service gets its own client derived from the shared one. The headers are added per
        // request, so a token changed after creation is still sent.
        OkHttpClient langClient = client.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = token();
            // While logged out there is no token header at all, not an empty one.
            if (token != null && !token.isEmpty()) {
                request.header("token", token);
            }
            if (lang != null) {
                request.header("lang", lang);
            }
            return chain.proceed(request.build());
        }).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(serviceHost + "/index.php/")
                .client(langClient)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
