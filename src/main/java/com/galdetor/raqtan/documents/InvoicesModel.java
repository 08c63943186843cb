/*
 * Fetches one page of invoices from the remote service without blocking and reports the outcome
 * through IInvoicesModel. getInvoices builds the service and sends the first two status entries as
 * separate parameters, along with the paging and search values, then enqueues the call. A readable
 * body goes to onSuccess with its pagination. Any exception while reading it becomes onError with
 * code "999" and a message in the user's language, and a transport failure goes to onFailure.
 */
package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.IssueService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.documents.GetInvoicesMainResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicesModel implements InvoicesMVP.Model {
    @Override
    public void getInvoices(String accessToken, boolean pagination, int page, List<String> statusesInList,
                            String invoice_number, IInvoicesModel iInvoicesModel) {
        IssueService issueService = RetrofitApiClient.getClient().create(IssueService.class);
        // The status list must hold at least two entries, or get(1) throws before any request is
        // made.
        Call<GetInvoicesMainResponse> call = issueService.getInvoices(accessToken,
                pagination, page, statusesInList.get(0), statusesInList.get(1), invoice_number);
        call.enqueue(new Callback<GetInvoicesMainResponse>() {
            @Override
            public void onResponse(Call<GetInvoicesMainResponse> call, Response<GetInvoicesMainResponse> response) {
                try {
                    // body() is null for a non-success HTTP status, so such replies end in the
                    // catch below.
                    List<InvoiceResponse> invoiceResponseList = response.body().getData();
                    iInvoicesModel.onSuccess(invoiceResponseList, response.body().getPagination());
                } catch (Exception exc) {
                    // The first message is used when the stored language is "ar".
                    String message = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?
                            "يظهر أن هنالك خطأ في السيرفر" :
                            "Looks like we are having a server issue";
                    iInvoicesModel.onError(new ErrorResponse("999", message));
                }
            }

            @Override
            public void onFailure(Call<GetInvoicesMainResponse> call, Throwable t) {
                iInvoicesModel.onFailure(t);
            }
        });
    }

    public interface IInvoicesModel {
        void onSuccess(List<InvoiceResponse> data, PaginationResponse paginationResponse);

        void onError(ErrorResponse errorResponse);

        void onFailure(Throwable t);
    }
}
