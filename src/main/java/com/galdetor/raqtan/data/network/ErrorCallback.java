/*
 * Single-method callback that receives one error message as text; ErrorHandler reports through it.
 */
package com.galdetor.raqtan.data.network;

public interface ErrorCallback
        <T> {
    void onError(String errorString);
}
