/*
 * Drives the quotations list. It keeps the current page and search term, asks the model for PAID
 * and PENDING quotations, and turns each result into view calls and adapter updates.
 * setViewAndModel must run before any fetch, because every request uses the stored model, view and
 * token. Refresh and search restart at page 1, which builds a fresh adapter, while load-more
 * raises the page and appends. A failed request steps the page back, so the next load-more asks
 * for the same page.
 */
package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.Adapters.documents.QuotationsAdapter;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotationsPresenter implements
        QuotationsMVP.Presenter, QuotationsAdapter.IQuotationsAdapter {

    private QuotationsMVP.View view;
    private QuotationsMVP.Model model;
    private HelperUtils helperUtils;

    private QuotationsAdapter quotationsAdapter;

    /**
     * Pagination from the last successful reply. onLoadMore compares its total with the rows
     * shown, and does nothing until a reply has set it.
     */
    private PaginationResponse paginationResponse;
    /**
     * 1-based page index of the latest request. It is raised before a load-more fetch and lowered
     * again if that fetch fails.
     */
    private int pageNo = 1;
    private String accessToken = "";
    /**
     * Search text of the last fetch, reused by onLoadMore so later pages keep the same filter.
     */
    private String searchTerm = "";

    public QuotationsPresenter(HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
    }

    @Override
    public void setViewAndModel(QuotationsMVP.View view, QuotationsMVP.Model model, String accessToken) {
        this.view = view;
        this.model = model;
        this.accessToken = accessToken;
    }


    @Override
    public void onPullToRefresh() {
        // Without a connection the refresh does nothing, so pageNo and the list stay as they are.
        if (helperUtils.isInternetAvailable()) {
            pageNo = 1;
            // A pull-to-refresh clears any search, since searchTerm is overwritten with the empty
            // string.
            fetchQuotations("");

            // The full-screen loader shows only when there are no rows yet (no adapter, or an
            // empty one) and no progress dialog is already up. Otherwise the existing rows stay
            // visible during the reload.
            if (quotationsAdapter == null) {

                if (!DialogHelper.checkIsShowing()) {
                    view.showAvLoadingLayout();
                }

            } else if (quotationsAdapter.getQuotations().size() == 0) {

                if (!DialogHelper.checkIsShowing()) {
                    view.showAvLoadingLayout();
                }

            }
        }

    }


    public void fetchQuotations(String search) {
        searchTerm = search;
        List<String> status = new ArrayList<>();
        status.add("PAID");
        status.add("PENDING");
        // The statuses go in this order because the model sends index 0 and index 1 as separate
        // parameters.
        model.getQuotations(accessToken,true, pageNo, status, search, new QuotationsModel.IQuotationsModel() {
            @Override
            public void onSuccess(List<QuotationResponse> quotationResponseList, PaginationResponse paginationResponse) {

                DialogHelper.hideProgressLoader();

                QuotationsPresenter.this.paginationResponse = paginationResponse;

                checkResponseAndSetUI(quotationResponseList, true);

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

                DialogHelper.hideProgressLoader();

                // Undoes the increment made by onLoadMore so a retry asks for the same page. For
                // example, a failed page 3 leaves pageNo at 2, and the next load-more requests 3
                // again. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }

                view.setRefreshComplete();

            }

            @Override
            public void onFailure(Throwable t) {

                DialogHelper.hideProgressLoader();

                t.printStackTrace();

                if (pageNo > 1) {
                    pageNo--;
                }

                view.setRefreshComplete();

            }
        });
    }


    private void checkResponseAndSetUI(List<QuotationResponse> quotationResponseList, boolean isResponseReceivedFromServer) {

        // Null and empty results both stop the refresh header and switch to the empty state,
        // except for an empty later page while rows are listed.
        if (quotationResponseList == null) {

            view.showLinearNoIssuesFound();
            view.setRefreshComplete();

        } else {

            if (quotationResponseList.size() == 0) {

                if (quotationsAdapter == null) {

                    view.showLinearNoIssuesFound();

                } else if (pageNo == 1) {

                    view.showLinearNoIssuesFound();

                }
                view.setRefreshComplete();

            } else {

                view.showLinearIssues();

                if (quotationsAdapter == null) {

                    view.showLinearIssues();

                }

                setupIssuesAdapter(quotationResponseList, isResponseReceivedFromServer);

                view.setRefreshComplete();

            }
        }
    }


    private void setupIssuesAdapter(List<QuotationResponse> quotationResponseList, boolean isResponseReceivedFromServer) {

        // Page 1 always replaces the adapter, so a refresh or new search drops the earlier rows.
        // Later pages append, unless no adapter exists yet, in which case that page becomes the
        // whole list.
        if (pageNo == 1) {
            quotationsAdapter = new QuotationsAdapter(quotationResponseList, this);
            view.setQuotationsAdapter(quotationsAdapter);
        } else {
            if (quotationsAdapter == null) {
                quotationsAdapter = new QuotationsAdapter(quotationResponseList, this);
                view.setQuotationsAdapter(quotationsAdapter);
            } else quotationsAdapter.addAll(quotationResponseList);
        }

    }


    @Override
    public void onLoadMore() {
        if (paginationResponse != null && quotationsAdapter != null) {

            // Fetches the next page only while the server total exceeds the rows already held. For
            // example, a total of 45 with 40 rows raises pageNo and fetches, while 40 of 40 does
            // nothing.
            if (paginationResponse.getTotal() > quotationsAdapter.getItemCount()) {

                pageNo += 1;

                fetchQuotations(searchTerm);

            }
        }
    }

    @Override
    public void searchQuotations(String search) {

        if (helperUtils.isInternetAvailable()) {

            // A new search restarts at page 1 so its results replace the current list rather than
            // extend it. Offline, the call is ignored.
            pageNo = 1;

            fetchQuotations(search);

        }

    }

    @Override
    public void onQuotationItemItemClick(QuotationResponse quotationResponse) {

        // Row taps from the adapter go straight to the view with the tapped quotation.
        view.openQuotationDetails(quotationResponse);

    }

}
