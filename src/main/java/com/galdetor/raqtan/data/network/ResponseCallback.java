/*
 * Callback that receives either the parsed body of type T or one error message; ResponseParser
 * calls it.
 */
package com.galdetor.raqtan.data.network;

public interface ResponseCallback
        <T> {
    public void onError(String errorString);

    public void onResponse(T response);
}
