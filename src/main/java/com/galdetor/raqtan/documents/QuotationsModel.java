/*
 * Fetches one page of quotations over Retrofit and hands the outcome to the caller's
 * IQuotationsModel callback. The call is enqueued, so getQuotations returns at once and the
 * callback fires later. Any exception while reading the reply or delivering it through onSuccess
 * becomes onError with a localized server message. A transport failure goes to onFailure
 * unchanged.
 */
package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.models.documents.GetQuotationsMainResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuotationsModel implements QuotationsMVP.Model {

    @Override
    public void getQuotations(String accessToken, boolean isPaginationRequired, int pageNo, List<String> status,
                              String search, IQuotationsModel iQuotationsModel) {

        IssueService jobService = RetrofitApiClient.getClient().create(IssueService.class);
        // status.get(0) and status.get(1) become two separate query values. A list with fewer than
        // two entries throws IndexOutOfBoundsException before any request is made.
        Call<GetQuotationsMainResponse> quotationsCall = jobService.getQuotations(
                accessToken, isPaginationRequired, pageNo, status.get(0), status.get(1), search);
        quotationsCall.enqueue(new Callback<GetQuotationsMainResponse>() {
            @Override
            public void onResponse(Call<GetQuotationsMainResponse> call, Response<GetQuotationsMainResponse> response) {

                try {

                    // A non-2xx reply has a null body, so response.body() throws here and the
                    // catch below turns it into a server error.
                    List<QuotationResponse> quotationResponseList = response.body().getData();
                    iQuotationsModel.onSuccess(quotationResponseList, response.body().getPagination());

                } catch (Exception e) {

                    // Code "999" marks this locally built error. The text follows the saved
                    // language preference: the Arabic message for "ar", English for anything else.
                    iQuotationsModel.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                            "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));

                }
            }

            @Override
            public void onFailure(Call<GetQuotationsMainResponse> call, Throwable t) {
                // Network and conversion failures arrive here and are passed through without
                // wrapping.
                iQuotationsModel.onFailure(t);
            }
        });
    }


    public interface IQuotationsModel {
        void onSuccess(List<QuotationResponse> quotationResponseList, PaginationResponse paginationResponse);

        void onError(ErrorResponse errorResponse);

        void onFailure(Throwable t);
    }

}
