package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.Adapters.documents.InvoicesAdapter;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the current page and the last pagination info. Page 1 replaces the adapter; later pages
 * append to it.
 */
public class InvoicesPresenter implements InvoicesMVP.Presenter, InvoicesAdapter.IInvoiceAdapter {
    private InvoicesMVP.View view;
    private InvoicesMVP.Model model;

    private InvoicesAdapter invoicesAdapter;
    private HelperUtils helperUtils;
    private int pageNo = 1;
    private String accessToken = "";
    private String searchTerm = "";

    private PaginationResponse paginationResponse;

    public InvoicesPresenter(HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
    }

    @Override
    public void setViewAndModel(InvoicesMVP.View view, InvoicesMVP.Model model, String accessToken) {
        this.view = view;
        this.model = model;
        this.accessToken = accessToken;
    }

    @Override
    public void onPullToRefresh() {
        if (helperUtils.isInternetAvailable()) {
            // Reset before fetching so the result replaces the list instead of being appended to
            // it.
            pageNo = 1;
            fetchInvoices("");
            // The loading layout is shown only when nothing is listed yet and no progress dialog
            // is up, so refreshing an existing list keeps it visible.
            if (invoicesAdapter == null) {
                if (!DialogHelper.checkIsShowing())
                    view.showAvLoadingLayout();
            } else if (invoicesAdapter.getInvoices().size() == 0) {
                if (!DialogHelper.checkIsShowing())
                    view.showAvLoadingLayout();
            }
        }
    }

    /**
     * Results are applied to whatever pageNo holds when the response arrives, so callers set
     * pageNo before calling.
     */
    public void fetchInvoices(String invoice_number) {
        searchTerm = invoice_number;
        List<String> invoiceStatuses = new ArrayList<>();
        invoiceStatuses.add("PAID");
        invoiceStatuses.add("PENDING");


        model.getInvoices(accessToken, true, pageNo, invoiceStatuses, invoice_number, new InvoicesModel.IInvoicesModel() {
            @Override
            public void onSuccess(List<InvoiceResponse> data, PaginationResponse paginationResponse) {
                DialogHelper.hideProgressLoader();
                // Kept so onLoadMore can compare the server total with the loaded item count.
                InvoicesPresenter.this.paginationResponse = paginationResponse;
                checkResponseAndSetUI(data, true);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                DialogHelper.hideProgressLoader();
                // Undo the increment from onLoadMore so the same page is requested again next
                // time; page 1 never drops below 1.
                if (pageNo > 1)
                    --pageNo;
                view.setRefreshComplete();
            }

            @Override
            public void onFailure(Throwable t) {
                DialogHelper.hideProgressLoader();
                t.printStackTrace();
                if (pageNo > 1)
                    --pageNo;
                view.setRefreshComplete();
            }
        });
    }

    /*
     * Checks the response data and set UI
     * */
    private void checkResponseAndSetUI(List<InvoiceResponse> list, boolean isResponseReceivedFromServer) {
        // On a null or empty result the adapter is left unchanged and the refresh header is
        // stopped. The empty-state layout is shown, except for an empty later page while rows are
        // listed.
        if (list == null) {
            view.showLinearNoIssuesFound();
            view.setRefreshComplete();
            return;
        } else if (list.size() == 0) {
            if (invoicesAdapter == null) {
                view.showLinearNoIssuesFound();
                view.setRefreshComplete();
                return;
            }
            if (pageNo == 1)
                view.showLinearNoIssuesFound();
            view.setRefreshComplete();
            return;
        }
        view.showLinearIssues();
        if (invoicesAdapter == null)
            view.showLinearIssues();

        setupIssuesAdapter(list, isResponseReceivedFromServer);
        view.setRefreshComplete();
    }

    /*
     * Sets up the Issue Adapter according to the pageNo i.e. if its first page simply set the
     * new adapter, if its greater than first page, then append the data to current list
     * #addAll method adds data to current list. You could check this method in the Adapter
     * */
    private void setupIssuesAdapter(List<InvoiceResponse> data, boolean isResponseReceivedFromServer) {
        // Later pages also create a fresh adapter if none exists yet, for example when page 1 came
        // back empty.
        if (pageNo == 1) {
            invoicesAdapter = new InvoicesAdapter(data, this);
            view.setInvoicesAdapter(invoicesAdapter);
        } else {
            if (invoicesAdapter == null) {
                invoicesAdapter = new InvoicesAdapter(data, this);
                view.setInvoicesAdapter(invoicesAdapter);
            } else
                invoicesAdapter.addAll(data);
        }
    }

    /*
     * On Loading more of data, when we reach the end of list, this method is called which
     * checks whether more items remain, then increases the page no and calls fetchInvoices
     * again; the next page data is then appended to the current list of the adapter
     * */
    @Override
    public void onLoadMore() {
        if (paginationResponse != null) {
            if (invoicesAdapter != null) {
                // Example: total 45 with 40 shown requests the next page; with 45 shown nothing
                // happens.
                if (paginationResponse.getTotal() > invoicesAdapter.getItemCount()) {
                    ++pageNo;
                    fetchInvoices(searchTerm);
                }
            }
        }
    }

    @Override
    public void searchInvoices(String invoice_number) {
        // Unlike onPullToRefresh, the loading layout is shown here even while a progress dialog is
        // up.
        if (helperUtils.isInternetAvailable()) {
            pageNo = 1;
            fetchInvoices(invoice_number);
            if (invoicesAdapter == null) {
                view.showAvLoadingLayout();
            } else if (invoicesAdapter.getInvoices().size() == 0) {
                view.showAvLoadingLayout();
            }
        }
    }

    @Override
    public void onInvoiceItemItemClick(InvoiceResponse invoiceResponse) {
        view.openInvoiceDetails(invoiceResponse);
    }
}
