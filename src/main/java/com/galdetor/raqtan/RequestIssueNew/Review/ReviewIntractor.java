/*
 * Sends a reviewed service request to the server asynchronously through Retrofit and turns the
 * reply into one call on the given listener. A 200 reply gives onSuccess with the job id, or an
 * empty string when there is none. A 406 or any other status gives onError with the status code as
 * text and the server's first message. A transport failure gives onFailure. Any exception while
 * reading or parsing gives onError with code "999" and a generic message.
 */
package com.galdetor.raqtan.RequestIssueNew.Review;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RequestIssue;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.IssueEntResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the reviewed request to customer/issue/create. A 200 reply is {"data": job}, whose id is
 * passed on; 406 and other codes carry their first server message.
 */
public class ReviewIntractor implements ReviewContract.ReviewIntractor {

    @Override
    public void createIssue(final OnFinishedListener onFinishedListener, String token, RequestServiceModel requestServiceModel) {
        // A new service proxy is built on each call, from the shared client.
        RequestIssue requestIssue = RetrofitApiClient.getClient().create(RequestIssue.class);
        Call<ResponseBody> call = requestIssue.createIssue(token, requestServiceModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.code() == 200) {
                        // Stays "" when the body, its data object or the id is absent. For
                        // example, {"data":{}} leads to onSuccess("").
                        String issueId = "";
                        ResponseBody body = response.body();
                        if (body != null) {
                            IssueEntResponse issueEntResponse = gson.fromJson(body.string(), IssueEntResponse.class);
                            if (issueEntResponse != null && issueEntResponse.getIssueResponseEntData() != null
                                    && issueEntResponse.getIssueResponseEntData().getId() != null) {
                                // String.valueOf turns the parsed id into text, so an id of 42 is
                                // passed on as "42".
                                issueId = String.valueOf(issueEntResponse.getIssueResponseEntData().getId());
                            }
                        }
                        onFinishedListener.onSuccess(issueId);
                    } else if (response.code() == 406) {
                        // With no error body, requireNonNull throws. With an empty message list,
                        // get(0) throws. Both cases end in the catch below with code "999".
                        Error406 error406 = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), Error406.class);
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), String.valueOf(error406.getError().getMessages().get(0))));
                    } else {
                        Error error = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), Error.class);
                        String[] messages = error.getError().getMessages();
                        // An empty messages array makes messages[0] throw, which also ends in the
                        // "999" fallback.
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), messages[0]));
                    }
                } catch (Exception e) {
                    // The fallback text depends on the stored language: "ar" selects the Arabic
                    // message, and any other value selects the English one.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                            ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport-level failures, with no HTTP reply, hand the throwable on unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
