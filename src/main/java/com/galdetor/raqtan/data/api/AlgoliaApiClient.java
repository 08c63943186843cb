/*
 * Lazily builds one shared Retrofit instance for the search index, from which AlgoliaService
 * endpoints can be created through getClient.
 */
package com.galdetor.raqtan.data.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlgoliaApiClient {

    private static final String BASE_URL = "https://ALGOLIA_APP_ID-3.algolia.net/1/indexes/";
    /** System property that points the client at another index host (the backend stand-in's "search/1/indexes/"). */
    public static final String BASE_URL_PROPERTY = "raqtan.search_url";
    /**
     * Built on the first getClient call and reused afterwards, so the base URL property is read
     * only once per process.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Connect, write and read each time out after 22 seconds, and the interceptor logs
            // full request and response bodies.
            httpClient.connectTimeout(22, TimeUnit.SECONDS);
            httpClient.writeTimeout(22, TimeUnit.SECONDS);
            httpClient.readTimeout(22, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            // Retrofit rejects a base URL whose path lacks a trailing slash, so a value set in the
            // property must end with '/'. Callbacks from enqueue are posted to the Android main
            // thread.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                    .client(httpClient.build())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

}
