/*
 * Declares the package-private contracts between the invoices screen, its presenter and its model.
 */
package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.Adapters.documents.InvoicesAdapter;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;

import java.util.List;

public class InvoicesMVP
{
    interface Model
    {
        /**
         * Returns nothing, so results can reach the caller only through the callback argument.
         */
        void getInvoices(String searchParam, boolean isSearch, int currentPage, List<String> previousInvoiceIds, String token, InvoicesModel.IInvoicesModel callback);
    }

    interface Presenter
    {
        /**
         * The fragment calls this in onCreate, before any load request.
         */
        void setViewAndModel(View view, Model model, String token);
        void onPullToRefresh();
        void onLoadMore();
        void searchInvoices(String key);
    }

    interface View
    {
        void setInvoicesAdapter(InvoicesAdapter invoicesAdapter);
        void setRefreshComplete();
        void showAvLoadingLayout();
        void showLinearIssues();
        void showLinearNoIssuesFound();
        /**
         * The flags tell whether the failed request was a search or a pull-to-refresh, which
         * decides the dialog's retry action.
         */
        void showNotConnectedToInternetDialogue(boolean isSearch, boolean isPullToRefresh);
        void openInvoiceDetails(InvoiceResponse invoiceResponse);
    }
}
