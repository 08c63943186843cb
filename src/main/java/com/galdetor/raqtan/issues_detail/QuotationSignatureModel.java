/*
 * Sends signature submissions to the server through Retrofit and turns each outcome into a
 * listener call. Both methods build an IssueService from the shared client, enqueue the call
 * asynchronously and handle the response the same way. A reply with its inner response goes to
 * onSuccess. A missing body, a missing inner response or any exception during handling goes to
 * onError with code "999" and a server-problem message. A transport failure goes to onFailure with
 * its Throwable. The message is the Arabic one when the saved language is "ar" and the English one
 * otherwise.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationAcceptRejectResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuotationSignatureModel implements QuotationSignatureMVP.Model {

    /**
     * onError stands for a reply that arrived but could not be used, and onFailure for a request
     * that did not complete.
     */
    public interface IQuotationSignatureModel{

        void onSuccess(QuotationAcceptRejectResponse quotationAcceptRejectResponse);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);

    }

    @Override
    public void acceptRejectQuotation(String accessToken, String jobId, String naming, String email, String phone,
                                      boolean isAccept, RequestBody requestBody,
                                      IQuotationSignatureModel listener) {

        // A new IssueService proxy is built on every call from the client that RetrofitApiClient
        // returns.
        Retrofit retrofit = RetrofitApiClient.getClient();

        IssueService issueService = retrofit.create(IssueService.class);

        Call<QuotationAcceptRejectMainResponse> call = null;

        // Both endpoints take the same arguments, so only the chosen call differs and the handling
        // below is shared.
        if(isAccept){
            call = issueService.acceptQuotation(accessToken,jobId,naming,email,phone,requestBody);
        }else {
            call = issueService.rejectQuotation(accessToken,jobId,naming,email,phone,requestBody);
        }

        // enqueue returns at once; the listener is called later from Retrofit's callback.
        call.enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {

                try {

                    // Retrofit gives a null body for a non-2xx status, so such a reply is reported
                    // here as error 999 rather than as a failure.
                    QuotationAcceptRejectMainResponse quotationAcceptRejectMainResponse = response.body();

                    if (quotationAcceptRejectMainResponse == null) {

                        listener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                        "يظهر أن هنالك خطأ في السيرفر" :
                                        "Looks like we are having a server issue"));

                        return;
                    }

                    // A body that parsed but lacks the inner response is treated the same way as
                    // having no body.
                    if (quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse() == null) {
                        listener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                        "يظهر أن هنالك خطأ في السيرفر" :
                                        "Looks like we are having a server issue"));

                        return;
                    }

                    // Only the inner response reaches the listener; the outer wrapper is dropped.
                    listener.onSuccess(quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse());

                } catch (Exception e) {

                    // Catches anything thrown above, including an exception from
                    // listener.onSuccess, so a listener error also leads to onError being called.
                    listener.onError(new ErrorResponse("999",
                            LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                    "يظهر أن هنالك خطأ في السيرفر" :
                                    "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                // Network and response-conversion problems arrive here without a usable reply and
                // are passed on unchanged.
                listener.onFailure(t);
            }
        });
    }

    /**
     * Follows the same flow as acceptRejectQuotation, but always against the job-signature
     * endpoint and with no accept flag.
     */
    @Override
    public void postJobSignature(String accessToken, String jobId, String naming, String email, String phone,
                                 RequestBody requestBody, IQuotationSignatureModel listener) {

        Retrofit retrofit = RetrofitApiClient.getClient();

        IssueService issueService = retrofit.create(IssueService.class);

        Call<QuotationAcceptRejectMainResponse> call = issueService.postJobSignature(accessToken,jobId,naming,email,phone,requestBody);

        call.enqueue(new Callback<QuotationAcceptRejectMainResponse>() {
            @Override
            public void onResponse(Call<QuotationAcceptRejectMainResponse> call, Response<QuotationAcceptRejectMainResponse> response) {

                try {

                    QuotationAcceptRejectMainResponse quotationAcceptRejectMainResponse = response.body();

                    // Follows the same null-body rule as acceptRejectQuotation: a non-2xx status
                    // ends up here.
                    if (quotationAcceptRejectMainResponse == null) {

                        listener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                        "يظهر أن هنالك خطأ في السيرفر" :
                                        "Looks like we are having a server issue"));

                        return;
                    }

                    if (quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse() == null) {
                        listener.onError(new ErrorResponse("999",
                                LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                        "يظهر أن هنالك خطأ في السيرفر" :
                                        "Looks like we are having a server issue"));

                        return;
                    }

                    // As above, the listener receives only the inner response.
                    listener.onSuccess(quotationAcceptRejectMainResponse.getQuotationAcceptRejectResponse());

                } catch (Exception e) {

                    // An exception thrown by listener.onSuccess is also turned into onError here.
                    listener.onError(new ErrorResponse("999",
                            LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                                    "يظهر أن هنالك خطأ في السيرفر" :
                                    "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<QuotationAcceptRejectMainResponse> call, Throwable t) {
                // The Throwable reaches the listener unchanged, with no localized message added.
                listener.onFailure(t);
            }
        });

    }

}
