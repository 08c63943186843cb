/*
 * Callback pair for a request: it receives the response as text on success, or an error message on
 * failure.
 */
package com.galdetor.raqtan.data.network;

public interface NetworkCallback
        <T> {
    public void onResponse(String response);

    public void onError(String errorString);
}
