/*
 * Splits a Retrofit response by status. A 200 passes the body to onResponse, and any other code
 * ends in onError with a message. A missing error body gives a fixed message, and an IOException
 * while reading the body gives a message built from the code and the exception text.
 */
package com.galdetor.raqtan.data.network;

import java.io.IOException;

import retrofit2.Response;

public class ResponseParser
        <T> {
    public void parseResponse(Response<T> tResponse, final ResponseCallback<T> callback) {
        if (tResponse.code() == 200) {
            try {
                callback.onResponse(tResponse.body());
            } catch (Exception e) {
                // If the callback's own onResponse throws, the exception is reported to the same
                // callback's onError.
                callback.onError("Server Response Changed");
            }
        } else {
            try {
                String errorString = "";
                // For a non-200 success code such as 204, Retrofit gives a null errorBody, so that
                // case reports a fixed message and returns early.
                if(tResponse.errorBody() != null) {
                    errorString = tResponse.errorBody().string();
                }
                else{
                    callback.onError("Response body is empty");
                    return;
                }

                errorString = handleErrorString(errorString);
                callback.onError(errorString);
            } catch (IOException e) {
                e.printStackTrace();
                // For a 500 response, the message becomes "Error Code: 500 " followed by the
                // exception message.
                StringBuilder errorText = new StringBuilder();
                errorText.append("Error Code: ");
                errorText.append(tResponse.code());
                errorText.append(" ");
                errorText.append(e.getMessage());
                callback.onError(errorText.toString());
            }
        }
    }

    private String handleErrorString(String errorString) {
        return "";
    }
}
