/*
 * Fetches a job's quotations and invoices through Retrofit and turns the outcome into callback
 * calls. The request is enqueued, so getQuotations returns at once and the callback runs later.
 * HTTP replies lead to onSuccess or onError. A request that gets no reply leads to onFailure with
 * the original Throwable.
 */
package com.galdetor.raqtan.issues_detail;

import android.content.Context;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.Error406;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotationListModel implements QuotationListMVP.Model {

    /**
     * onSuccess is used for HTTP 200. onError is used for any other reply and for a reply that
     * cannot be processed. onFailure is used when no reply is received.
     */
    public interface IQuotationsListModel {
        void onSuccess(QuotationMainResponse quotationMainResponse);

        void onError(ErrorResponse errorResponse);

        void onFailure(Throwable t);
    }

    @Override
    public void getQuotations(String accessToken, String jobId, IQuotationsListModel callback) {
        // Builds the IssueService interface from the client returned by RetrofitApiClient, once
        // per request.
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        Call<QuotationMainResponse> call = issueService.getQuotationsByJobId(accessToken, jobId);

        call.enqueue(new Callback<QuotationMainResponse>() {

            @Override
            public void onResponse(Call<QuotationMainResponse> call, Response<QuotationMainResponse> response) {

                try {
                    // Only 200 goes to onSuccess. Other replies pass on the first message of the
                    // error body; an unreadable error body ends in the catch below.
                    if (response.code() == 200) {
                        QuotationMainResponse quotationMainResponse = response.body();
                        callback.onSuccess(quotationMainResponse);
                    } else {
                        // The error body is parsed as Error406 whatever the status code. A missing
                        // error object, an empty message list or malformed JSON throws, and
                        // control lands in the catch.
                        Error406 error406 = new Gson().fromJson(response.errorBody().string(), Error406.class);
                        // The code is fixed at "999" for every error this model reports.
                        callback.onError(new ErrorResponse("999", error406.getError().getMessages().get(0)));
                    }
                } catch (Exception e) {
                    // Any exception in the try block, including one thrown from inside
                    // callback.onSuccess, is reported as a generic server message. The language
                    // preference picks the text: "ar" gives the Arabic message and any other value
                    // gives the English one.
                    Context context = SphereApp.getAppContext();
                    String message;
                    if (LanguagePref.getInstance(context).getLanguage().equals("ar"))
                        message = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        message = "Looks like we are having a server issue";
                    callback.onError(new ErrorResponse("999", message));
                }

            }

            @Override
            public void onFailure(Call<QuotationMainResponse> call, Throwable t) {
                // The Throwable is passed through unchanged, without wrapping or localisation.
                callback.onFailure(t);
            }
        });
    }
}
