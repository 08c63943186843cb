/*
 * Performs the two network requests behind the service detail screen and turns each outcome into a
 * callback on a listener supplied by the caller. getQuestions fetches the cancel answers, and
 * postAnswer sends a cancel request for a job with a chosen answer id. Both build an IssueService
 * from RetrofitApiClient, enqueue the call asynchronously and return at once. HTTP 200 is the only
 * success code; any other status is read as a JSON error body whose first message is reported.
 * Transport failures and parsing exceptions go through the same error callback.
 */
package com.galdetor.raqtan.issues_detail;

import com.google.gson.Gson;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Error.Error;
import com.galdetor.raqtan.models.cancel.CancelEnt;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailIntractor implements ServiceDetailContract.ServiceDetailIntractor {
    @Override
    public void getQuestions(OnFinishedListener onFinishedListener, String token) {
        IssueService service = RetrofitApiClient.getClient().create(IssueService.class);
        Call<CancelEnt> call=service.getCancelAnswers(token,"cancel");
        call.enqueue(new Callback<CancelEnt>() {
            @Override
            public void onResponse(Call<CancelEnt> call, Response<CancelEnt> response) {
                try {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, takes the error branch.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body() != null) {
                            onFinishedListener.onSuccessGet(response.body());
                        }
                    } else {
                        Gson gson = new Gson();
                        // The error body must decode into Error with at least one message. A null
                        // body, malformed JSON or an empty message array throws, and the catch
                        // below reports the exception's text instead.
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        String msg = error.getError().getMessages()[0];

                        onFinishedListener.onErrorGet(msg);
                    }


                } catch (Exception e) {
                    onFinishedListener.onErrorGet(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CancelEnt> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as on a network error; the
                // Throwable's message can be null.
                onFinishedListener.onErrorGet(t.getMessage());
            }
        });
    }

    @Override
    public void postAnswer(OnFinishedListenerPost onFinishedListenerPost, String atoken,String job_id,String answer_id) {
        IssueService service = RetrofitApiClient.getClient().create(IssueService.class);
        Call<ResponseBody> call=service.cancelJob(atoken,job_id,answer_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Unlike getQuestions, a 200 here is passed on even when the body is null, so
                    // onSuccessPost must accept null.
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                            onFinishedListenerPost.onSuccessPost(response.body());

                    } else {
                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.errorBody().string(), Error.class);
                        // Same error contract as getQuestions: only the first message of the
                        // decoded Error is reported.
                        String msg = error.getError().getMessages()[0];

                        onFinishedListenerPost.onErrorPost(msg);
                    }




                } catch (Exception e) {
                    onFinishedListenerPost.onErrorPost(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListenerPost.onErrorPost(t.getMessage());
            }
        });
    }
}
