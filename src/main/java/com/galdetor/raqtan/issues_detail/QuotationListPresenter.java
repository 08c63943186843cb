/*
 * Loads a job's quotation data through the model and decides which sections of the view to show.
 * fetchQuotations shows the loader. On success it stores the response, hides the loader and runs
 * checkResponseAndSetUI; errors and failures only hide the loader. The stored response backs
 * openFirstQuotationInList and getFirstQuotationInList, so both depend on a completed successful
 * fetch. setViewAndModel must run before any fetch.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotationListPresenter implements QuotationListMVP.Presenter {

    private QuotationListMVP.View view;
    private QuotationListMVP.Model model;
    /**
     * Last successful response. It is null until the first onSuccess and is replaced by each later
     * one.
     */
    private QuotationMainResponse globalQuotationMainResponse = null;
    private HelperUtils helperUtils;

    public QuotationListPresenter(HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
    }

    @Override
    public void setViewAndModel(QuotationListMVP.View newView, QuotationListMVP.Model newModel) {
        this.view = newView;
        this.model = newModel;
    }

    @Override
    public void fetchQuotations(String accessToken, String jobId, boolean shouldOpenInvoice){

        view.showAvLoadingLayout();
        model.getQuotations(accessToken, jobId,
                new QuotationListModel.IQuotationsListModel() {
                    @Override
                    public void onSuccess(QuotationMainResponse quotationMainResponse) {
                        globalQuotationMainResponse = quotationMainResponse;
                        view.hideAvLoadingLayout();
                        checkResponseAndSetUI(quotationMainResponse, shouldOpenInvoice);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // The error carries a message, but only the loader is hidden. No empty or
                        // offline state is shown.
                        view.hideAvLoadingLayout();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideAvLoadingLayout();
                        t.printStackTrace();
                    }
                });
    }

    private void saveQuotationResponsesInRoomDatabase(QuotationMainResponse quotationMainResponse) {
    }

    /**
     * Works through independent checks in order: the quotation list or its empty text, then
     * single-quotation data, then the invoice section, then optional invoice opening, then the
     * service report section. For example, 2 quotations and 0 invoices lead to
     * setQuotationResponse, then setQuotationData with the first quotation, then
     * hideInvoiceLayout.
     */
    private void checkResponseAndSetUI(QuotationMainResponse quotationMainResponse, boolean shouldOpenInvoice) {

        if (quotationMainResponse.getQuotation() != null) {
            //quotations are available
            if(quotationMainResponse.getQuotation().size() > 0) {
                view.setQuotationResponse(quotationMainResponse);
            } else {
                view.showTxtNoQuotationsFound();
            }
        } else {
            view.showTxtNoQuotationsFound();
        }

        // The first quotation goes to setQuotationData only when invoices are null or empty and at
        // least one quotation exists.
        if((quotationMainResponse.getInvoice() == null || quotationMainResponse.getInvoice().size() == 0)
                && quotationMainResponse.getQuotation() != null && quotationMainResponse.getQuotation().size() != 0)
            view.setQuotationData(quotationMainResponse.getQuotation().get(0));



        if (quotationMainResponse.getInvoice() != null) {
            //invoices are available
            if(quotationMainResponse.getInvoice().size() > 0) {
                view.setInvoiceResponse(quotationMainResponse);

                // The multi-invoice list is hidden first. setMultiInvoiceData is called only when
                // the first invoice carries a non-null, non-empty multi-invoice data list.
                view.hideMultiInvoiceRecycler();
                if(quotationMainResponse.getInvoice().get(0).getMutliInvoiceDetail() != null && quotationMainResponse.getInvoice().get(0).getMutliInvoiceDetail().getData() != null && quotationMainResponse.getInvoice().get(0).getMutliInvoiceDetail().getData().size() > 0) {
                    view.setMultiInvoiceData(quotationMainResponse.getInvoice().get(0).getMutliInvoiceDetail().getData());
                }
            } else {
                view.hideInvoiceLayout();
            }
        } else {
            view.hideInvoiceLayout();
        }

        // Opens the first invoice with no quotation. It reads invoice 0 directly, so it relies on
        // the invoice list having at least one entry.
        if(shouldOpenInvoice) {
            //open the first invoice
            view.openQuotationDetail(null, quotationMainResponse.getInvoice().get(0));
        }

        // The status is lower-cased before comparison. For example, "Invoiced (Paid)" matches,
        // while "Paid" does not.
        if(view.getJobStatus().toLowerCase().equals("invoiced (paid)") || view.getJobStatus().toLowerCase().equals("invoiced (not paid)")) {
            showServiceCompletionSection(quotationMainResponse);
        }
    }

    /**
     * Builds a one-item list whose only entry is an InvoiceResponse with the localized report
     * title as its id, and hands it to the view with the full response.
     */
    private void showServiceCompletionSection(QuotationMainResponse quotationMainResponse) {
        InvoiceResponse invoiceResponse = new InvoiceResponse();
        invoiceResponse.setId(view.getResourceString(R.string.service_completion_report));
        List<InvoiceResponse> data = new ArrayList<>();
        data.add(invoiceResponse);
        view.setServiceCompletionReportsData(data, quotationMainResponse);
    }

    public void openFirstQuotationInList() {
        // Does nothing before a successful fetch. Otherwise it opens quotation 0 with no invoice,
        // which needs a non-empty quotation list.
        if(globalQuotationMainResponse != null)
            view.openQuotationDetail(globalQuotationMainResponse.getQuotation().get(0), null);
    }

    public QuotationResponse getFirstQuotationInList() {
        // Unlike openFirstQuotationInList there is no null check. Call it only after a successful
        // fetch that returned at least one quotation.
        return globalQuotationMainResponse.getQuotation().get(0);
    }
}
