/*
 * Turns a failed Retrofit response into one error message and passes it to an ErrorCallback. For
 * status 406, the error body is read as Error406 JSON and its first message is reported. Codes
 * 404, 405, 500 and 504 map to fixed texts, and any other code gives "Error!" followed by the
 * number.
 */
package com.galdetor.raqtan.data.network;

import com.google.gson.Gson;
import com.galdetor.raqtan.models.JobIssue.Error406;

import retrofit2.Response;

public class ErrorHandler
        <T> {
    public void parseError(Response<T> response, final ErrorCallback<T> errorCallback) {
        Gson gson = new Gson();
        try {
            if (response.code() == 406) {
                String errorString = response.errorBody().string();
                Error406 error406 = gson.fromJson(errorString, Error406.class);
                errorCallback.onError(error406.getError().getMessages().get(0));
            } else if (response.code() == 404) {
                errorCallback.onError("404 Error. Page not found");

            } else if (response.code() == 405) {
                errorCallback.onError("405 Error. Method not allowed.");
            } else if (response.code() == 500) {
                errorCallback.onError("500 Server Error.");
            } else if (response.code() == 504) {
                errorCallback.onError("504 Server Error.");
            } else {
                errorCallback.onError("Error! " + response.code());
            }
        } catch (Exception e) {
            // Any failure while reading or parsing the 406 body falls back to the generic code
            // message. This includes a null error body or an empty message list.
            errorCallback.onError("Error! " + response.code());
        }
    }

}
