package com.galdetor.raqtan.data.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Public entry points for the generic requests. They go through NetworkHandler, which adds the
 * stored token and turns every status other than 200 into a failure, and hand the caller either the
 * raw response text or a message meant for display, always on the main thread, since callers
 * update their views from it.
 */
public class RequestHandler {

    /**
     * GET on a path relative to the base URL, with the params sent as the query string.
     */
    public static void callGetRequest(String url, Map<String, String> params, final NetworkCallback<ResponseBody> callback) {
        NetworkHandler.getRequest(url, params, toRetrofitCallback(callback));
    }

    /**
     * POST on a path relative to the base URL. Each field goes out as a text/plain multipart part.
     */
    public static void callPostRequest(String url, Map<String, String> params, final NetworkCallback<ResponseBody> callback) {
        NetworkHandler.postRequest(url, params, toRetrofitCallback(callback));
    }

    private static Callback<ResponseBody> toRetrofitCallback(final NetworkCallback<ResponseBody> callback) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // NetworkHandler passes only code 200 on, so the body is the success payload. An
                // empty body is handed on as an empty string.
                // Retrofit buffers a ResponseBody result, so reading it here does not touch the
                // network.
                ResponseBody body = response.body();
                try {
                    final String text = body != null ? body.string() : "";
                    onMainThread(() -> callback.onResponse(text));
                } catch (IOException e) {
                    final String message = errorText(e);
                    onMainThread(() -> callback.onError(message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                final String message = errorText(t);
                onMainThread(() -> callback.onError(message));
            }
        };
    }

    /**
     * Runs at once when already on the main thread (Retrofit's usual callback thread on a device),
     * otherwise posts to it.
     */
    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * NetworkHandler's Throwables carry display texts. Transport errors may carry none, so the
     * exception's class name stands in then.
     */
    private static String errorText(Throwable t) {
        String message = t.getMessage();
        return message != null ? message : t.getClass().getSimpleName();
    }
}
