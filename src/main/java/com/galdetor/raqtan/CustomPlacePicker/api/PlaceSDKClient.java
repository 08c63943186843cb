package com.galdetor.raqtan.CustomPlacePicker.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance for the place search service, built on the first getClient call and
 * returned on every later call. The base address comes from the system property
 * "raqtan.places_url" and defaults to the Google Maps web service root.
 */
public class PlaceSDKClient {

    /**
     * The trailing slash lets the relative paths of PlaceSdkServices append after "/maps/api/".
     */
    private static final String DEFAULT_BASE_URL = "https://maps.googleapis.com/maps/api/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(22, TimeUnit.SECONDS);
            httpClient.writeTimeout(22, TimeUnit.SECONDS);
            httpClient.readTimeout(22, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(httpClient.build())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static String baseUrl() {
        String url = System.getProperty("raqtan.places_url", DEFAULT_BASE_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
