/*
 * Fetches one page of notifications asynchronously and turns the outcome into one of the
 * listener's three callbacks. Status 200 goes to onSuccess with the response body. Any other
 * status goes to onError with the status code and the first server message. A transport failure
 * goes to onFailure. In both onSuccess and onFailure, the flag passed in is normalized before it
 * is returned.
 */
package com.galdetor.raqtan.Notification;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.NotificationService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Notification.NotificationResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivityIntractor implements NotificationActivityContract.NotificationIntractor {
    @Override
    public void getNotification(NotificationActivityContract.NotificationIntractor.OnFinishedListener onFinishedListener, String token, int page, int flag) {
        Call<NotificationResponse> getNotificationEndPoint = RetrofitApiClient.getClient().create(NotificationService.class).getNotifications(token, true, page);
        getNotificationEndPoint.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    if (response.code() == 200) {
                        // A flag of 0 is passed back as 0, and any other value is passed back as
                        // 1.
                        if (flag == 0) {
                            onFinishedListener.onSuccess(response.body(), 0);

                        } else {
                            onFinishedListener.onSuccess(response.body(), 1);
                        }
                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String[] errorMessages = error.getError().getMessages();
                        // The status code is stored as a string, together with the first of the
                        // server's error messages.
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), errorMessages[0]);
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    // Reached when parsing the error body fails or the message array is empty. It
                    // reports code "999" with a localized server-issue message.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));

                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                if (flag == 0) {
                    // onFailure receives the original throwable, so the view can classify timeouts
                    // itself.
                    onFinishedListener.onFailure(t, 0);
                } else {
                    onFinishedListener.onFailure(t, 1);
                }
            }
        });
    }
}
