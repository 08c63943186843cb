package com.galdetor.raqtan.data.api;

import android.os.Handler;
import android.os.Looper;

import com.galdetor.raqtan.BuildConfig;
import com.galdetor.raqtan.data.network.ApiInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the backend's Retrofit instance, built on the first getClient call and returned on every later call.
 * The base address is BuildConfig._BASE_URL unless the system property "raqtan.base_url" names another one.
 */
public class RetrofitApiClient {

    public static final String BASE_URL_PROPERTY = "raqtan.base_url";
    private static Retrofit retrofit;
    private static ApiInterface apiInterface;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(22, TimeUnit.SECONDS);
            httpClient.writeTimeout(22, TimeUnit.SECONDS);
            httpClient.readTimeout(22, TimeUnit.SECONDS);
            httpClient.addInterceptor(interceptor);

            // Scalars first, so that @Body String and @Part String go out raw; models go through Gson.
            // Answers are handed to the callers on the main thread, where they touch the views.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, BuildConfig._BASE_URL))
                    .client(httpClient.build())
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized ApiInterface getApiInterface() {
        if (apiInterface == null) {
            apiInterface = getClient().create(ApiInterface.class);
        }
        return apiInterface;
    }
}
