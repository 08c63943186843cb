package com.galdetor.raqtan.data.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit helpers shared by the services.
 */
public class APIHelper {

    /**
     * Enqueues the call and, when the transport fails (no connection, timeout), enqueues a clone of
     * it again, at most {@code retries} more times. Only the last failure reaches the callback. Any
     * HTTP response, whatever its code, goes to onResponse at once and is not retried.
     */
    public static <T> void enqueueWithRetry(Call<T> call, final int retries, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            private int retryCount = 0;

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A cancelled call is not retried: the caller asked for it to stop.
                if (retryCount++ < retries && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
