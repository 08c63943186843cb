/*
 * Declares the three roles of the quotation list screen. The presenter is given a view and a
 * model, asks the model for a job's quotations, and drives the view's loading, empty, quotation,
 * invoice and report states from the result. The model answers through
 * QuotationListModel.IQuotationsListModel instead of a return value, so results arrive later.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.MutliInvoiceDataEnt;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;

import java.util.List;

public interface QuotationListMVP {

    interface View {

        void hideInvoiceLayout();
        void downloadServiceCompletionReport();
        String getResourceString(int resourceId);

        void showAvLoadingLayout();

        void hideAvLoadingLayout();

        void showTxtNoInternet();

        void showTxtNoQuotationsFound();

        void openQuotationDetail(QuotationResponse quotationResponse, InvoiceResponse invoiceResponse);

        void showLinearQuotations();

        void setQuotationResponse(QuotationMainResponse quotationMainResponse);

        void setServiceCompletionReportsData(List<InvoiceResponse> data, QuotationMainResponse quotationMainResponse);

        void setInvoiceResponse(QuotationMainResponse quotationMainResponse);

        String getJobStatus();

        void setQuotationData(QuotationResponse quotationResponse);

        void openInvoicePDF(MutliInvoiceDataEnt mutliInvoiceDataEnt);

        void setMultiInvoiceData(List<MutliInvoiceDataEnt> data);

        void hideMultiInvoiceRecycler();
    }

    interface Presenter {
        /**
         * Must be called before fetchQuotations, which uses both references without checking them.
         */
        void setViewAndModel(View newView, Model model);

        /**
         * When shouldOpenInvoice is true, the presenter opens the first invoice once data arrives.
         */
        void fetchQuotations(String accessToken, String jobId, boolean shouldOpenInvoice);
    }

    interface Model {
        void getQuotations(String accessToken, String issueId, QuotationListModel.IQuotationsListModel callback);
    }
}
