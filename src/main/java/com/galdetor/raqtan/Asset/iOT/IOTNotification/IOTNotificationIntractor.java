/*
 * Requests one page of an equipment's IoT notifications and reports the outcome through the
 * OnFinishedListener. A 200 reply goes to onSuccess and any other status goes to onError with that
 * code and the first server message. A network failure goes to onFailure. The flag passed in comes
 * back with success and failure, so the presenter can tell a first page from a later one.
 */
package com.galdetor.raqtan.Asset.iOT.IOTNotification;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one page of an equipment's IoT notifications and reports the result to the listener.
 */
public class IOTNotificationIntractor implements IOTNotificationContract.NotificationIntractor {
    @Override
    public void getNotification(OnFinishedListener onFinishedListener, String token, String equipmentId, int page, int flag) {
        Call<IOTNotificationResponse> call = RetrofitApiClient.getClient().create(AssetService.class).getIOTNotifications(token, equipmentId, true, page);
        call.enqueue(new Callback<IOTNotificationResponse>() {
            @Override
            public void onResponse(Call<IOTNotificationResponse> call, Response<IOTNotificationResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Any nonzero flag is reported as 1, so a caller passing 2 gets 1 back,
                        // while 0 stays 0.
                        onFinishedListener.onSuccess(response.body(), flag == 0 ? 0 : 1);
                    } else {
                        // A missing body, unreadable JSON or an empty message array throws here
                        // and lands in the catch below.
                        Error error = new Gson().fromJson(response.errorBody().string(), Error.class);
                        String[] errorMessages = error.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), errorMessages[0]));
                    }
                } catch (Exception e) {
                    // Reports code "999" with a generic server-issue message, in Arabic when the
                    // saved language is "ar" and in English otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<IOTNotificationResponse> call, Throwable t) {
                // Uses the same 0/1 flag mapping as success.
                onFinishedListener.onFailure(t, flag == 0 ? 0 : 1);
            }
        });
    }
}
