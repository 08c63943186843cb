/*
 * Keeps the paging and search state for the order list and turns interactor replies into view
 * states. Each fetchOrders call increments requestId and captures the new value, so only the
 * latest request's reply is applied. Refresh and search restart at page 1, load-more advances the
 * page, and a failed request moves it back. Page 1 replaces the adapter and later pages are
 * appended to it. The presenter is the adapter's click listener and forwards taps to the view.
 */
package com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity;

import com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.List;

public class SDJobListPresenter implements SDJobListContract.Presenter, OrderAdapter.IOrderAdapter {

    private SDJobListContract.View view;
    private SDJobListContract.Model model;
    private OrderAdapter issuesAdapter;
    private HelperUtils helperUtils;
    /**
     * A 1-based page number sent to the server. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageNo = 1;
    private PaginationResponse paginationResponse;
    private String accessToken = "";
    private String searchKeyword = "";
    /**
     * Stays true from sending a request until the latest request's reply arrives; onLoadMore
     * refuses to start another request while it is set.
     */
    private boolean isLoading = false;
    private int requestId = 0;

    public SDJobListPresenter(HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
    }

    @Override
    public void setViewAndModel(SDJobListContract.View view, SDJobListContract.Model model, String accessToken) {
        this.view = view;
        this.model = model;
        this.accessToken = accessToken;
    }

    public void fetchOrders() {
        isLoading = true;
        // Example: a load-more raises requestId to 2, then a search raises it to 3; when the
        // page-2 reply arrives it still carries 2 and is discarded.
        final int currentRequest = ++requestId;
        model.getIssues(accessToken, true, pageNo, searchKeyword, new SDJobListIntractor.IIssuesListModel() {
            @Override
            public void onSuccess(List<SDListModelData> orders, PaginationResponse pagination) {
                if (currentRequest != requestId) {
                    return;
                }
                isLoading = false;
                paginationResponse = pagination;
                checkResponseAndSetUI(orders, true);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (currentRequest != requestId) {
                    return;
                }
                isLoading = false;
                // This undoes onLoadMore's increment so the next scroll asks for the same page
                // again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                view.setRefreshComplete();
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                if (currentRequest != requestId) {
                    return;
                }
                isLoading = false;
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                view.setRefreshComplete();
            }
        });
    }

    private void checkResponseAndSetUI(List<SDListModelData> orders, boolean isResponseReceivedFromServer) {
        // A null list shows the empty panel on any page, even when earlier rows exist; only on
        // page 1 is the adapter also dropped.
        if (orders == null) {
            view.showLinearNoIssuesFound();
            if (pageNo == 1) {
                issuesAdapter = null;
            }
            view.setRefreshComplete();
        } else {
            if (orders.size() == 0) {
                // An empty page shows the empty view only when nothing is listed yet or the list
                // is being replaced; otherwise existing rows stay visible.
                if (issuesAdapter == null || pageNo == 1) {
                    issuesAdapter = null;
                    view.showLinearNoIssuesFound();
                }
                view.setRefreshComplete();
            } else {
                // With no adapter yet, as on a first load or after a search, the list panel is
                // faded in before rows are set.
                if (issuesAdapter == null) {
                    view.showLinearIssues();
                }
                setupIssuesAdapter(orders, isResponseReceivedFromServer);
                view.setRefreshComplete();
            }
        }
    }

    private void setupIssuesAdapter(List<SDListModelData> orders, boolean isResponseReceivedFromServer) {
        if (pageNo == 1) {
            issuesAdapter = new OrderAdapter(orders, this);
            view.setIssuesAdapter(issuesAdapter);
        } else {
            // With no adapter past page 1, the page starts a new list instead of being appended.
            if (issuesAdapter == null) {
                issuesAdapter = new OrderAdapter(orders, this);
                view.setIssuesAdapter(issuesAdapter);
            } else {
                issuesAdapter.addAll(orders);
            }
        }
    }

    @Override
    public void onPullToRefresh() {
        // The current search keyword is kept. The loading frame appears only when there is no
        // adapter or it holds no orders; otherwise the old rows stay visible. Offline, the refresh
        // header is stopped and the dialog opens with its pull-to-refresh retry.
        if (helperUtils.isInternetAvailable()) {
            pageNo = 1;
            fetchOrders();
            if (issuesAdapter == null) {
                view.showAvLoadingLayout();
            } else {
                if (issuesAdapter.getOrders().size() == 0) {
                    view.showAvLoadingLayout();
                }
            }
        } else {
            view.setRefreshComplete();
            view.showNotConnectedToInternetDialogue(false, true);
        }
    }


    @Override
    public void onSearchIssues(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        pageNo = 1;
        // Dropping the adapter makes the reply build a fresh list, and an empty result then shows
        // the empty panel.
        issuesAdapter = null;
        fetchOrders();
    }

    @Override
    public void onItemClick(SDListModelData issueModel) {
        view.openIssueDetailActivity(issueModel);
    }

    @Override
    public void onLoadMore() {
        // The next page is asked for only while the server total exceeds the rows shown and no
        // request is in flight.
        if (!isLoading && paginationResponse != null && issuesAdapter != null && paginationResponse.getTotal() > issuesAdapter.getItemCount()) {
            pageNo = pageNo + 1;
            fetchOrders();
        }
    }



}
