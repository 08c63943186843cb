/*
 * Keeps the paging state for the issues list and turns model results into adapter and view
 * updates. fetchIssues maps the view's issue type to a status and requests page pageNo with the
 * current keyword. A success stores the pagination and fills the adapter. An error or failure
 * steps pageNo back, so the next load retries the same page. Refresh and search restart at page 1,
 * and load-more advances only while the server total exceeds the adapter's item count.
 */
package com.galdetor.raqtan.issues_list;

import android.content.Context;
import android.widget.ImageView;

import com.galdetor.raqtan.Adapters.issues.IssuesAdapter;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.List;

public class IssueListPresenter implements IssueListMVP.Presenter, IssuesAdapter.IIssuesAdapter {

    private IssueListMVP.View view;

    private IssueListMVP.Model model;
    private IssuesAdapter issuesAdapter;
    /**
     * One-based page index. onLoadMore raises it before requesting, and failures lower it again.
     */
    private int pageNo=1;
    /**
     * Stays null until the first successful fetch.
     */
    private PaginationResponse paginationResponse;
    private String accessToken = "";
    private String searchKeyword = "";
    private Context context;
    private HelperUtils helperUtils;


    public IssueListPresenter(Context context, HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
        this.context = context;
    }

    @Override
    public void setViewAndModel(IssueListMVP.View view, IssueListMVP.Model model, String accessToken) {
        this.view = view;
        this.model = model;
        this.accessToken = accessToken;
    }

    public void fetchIssues() {
        String status = "";
        // The checks run in order, so a type containing "open" wins over "close". For example,
        // "Closed Issues" gives "closed", and a type matching none sends an empty status.
        if (view.getIssueType().toLowerCase().contains("open")){
            status = "open";
        } else  if (view.getIssueType().toLowerCase().contains("close")){
            status = "closed";
        } else  if (view.getIssueType().toLowerCase().contains("pending")){
            status = "pending";
        }
        // The fromOpen argument is always true here.
        model.getIssues(accessToken, true,pageNo, status,searchKeyword,new IssueListModel.IIssuesListModel() {
            @Override
            public void onSuccess(List<IssueResponse> issuesList, PaginationResponse response) {
                paginationResponse = response;
                checkResponseAndSetUI(issuesList, true);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
               // Rolls back the page that failed, never going below 1. For example, load-more
               // moves to page 3, the request fails, and pageNo returns to 2.
               if (pageNo > 1 )
                   pageNo--;
                view.hideLoader(errorResponse.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                if (pageNo > 1 )
                    pageNo--;
                view.hideLoader(t.getMessage());
            }
        });
    }

    private void checkResponseAndSetUI(List<IssueResponse> issuesList, boolean isResponseReceivedFromServer) {


        // A null list shows the empty state even when items are already displayed.
        if (issuesList == null) {
          view.showLinearNoIssuesFound();
          return;
        }else if (issuesList.size() ==0){
            // An empty page shows the empty state only when nothing is displayed yet. An empty
            // later page leaves the current list as it is. Neither early return calls
            // setRefreshComplete.
            if (issuesAdapter == null){
                view.showLinearNoIssuesFound();
            }
            return;
        }

        // The list layout is switched in only when the first items arrive.
        if (issuesAdapter == null)
            view.showLinearIssues();

        setupIssuesAdapter(issuesList, isResponseReceivedFromServer);
        view.setRefreshComplete();
    }



    private void setupIssuesAdapter(List<IssueResponse> issues, boolean isResponseReceivedFromServer) {

            // Page 1 always replaces the adapter. Later pages append to the existing adapter, or
            // fill a new one when none exists.
            if (pageNo == 1) {
                issuesAdapter = new IssuesAdapter(context, this, false);
                issuesAdapter.addAll(issues);
                view.setIssuesAdapter(issuesAdapter);
            }
            else{
                if (issuesAdapter == null){
                issuesAdapter = new IssuesAdapter(context, this, false);
                issuesAdapter.addAll(issues);
                view.setIssuesAdapter(issuesAdapter);
            }else{
                issuesAdapter.addAll(issues);
            }
        }
    }

    /**
     * Dereferences paginationResponse, so it is valid only after a successful fetch.
     */
    public int getIssuesListCount() {

        return paginationResponse.getTotal();
    }

    @Override
    public void onPullToRefresh() {
        // Offline, the refresh spinner is stopped and a cancellable no-connection dialog is shown
        // instead of fetching.
        if (helperUtils.isInternetAvailable()) {
            pageNo = 1;
            fetchIssues();

            // The full-screen loader appears only when there is no adapter or it is empty.
            // Otherwise the pull-to-refresh indicator is enough.
            if (issuesAdapter == null) {
                view.showAvLoadingLayout();
                return;
            }

            if (issuesAdapter.getIssues().size() == 0) {
                view.showAvLoadingLayout();
            }
        }else{
                view.setRefreshComplete();

                view.showNotConnectedToInternetDialogue(false,true);

        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing before the first success. For example, with a total of 45 and 20 items
        // shown, page 2 is requested. With 45 shown, nothing is requested.
        if (paginationResponse != null && issuesAdapter!=null && paginationResponse.getTotal() > issuesAdapter.getItemCount()){
            pageNo = pageNo+1;
            fetchIssues();
        }
    }

    @Override
    public void onSearchIssues(String searchText) {
            this.searchKeyword = searchText;
            pageNo = 1;
            // Dropping the adapter makes the result count as a first load. An empty search then
            // shows the empty state, and a non-empty search switches the list layout back in.
            issuesAdapter = null;
            fetchIssues();

    }

    @Override
    public void updateIssuesReponseInAdapter(IssueResponse issueResponse,  boolean isCalledFromClosedServices) {
        // Requires an adapter, meaning at least one successful non-empty fetch since the last
        // search.
        issuesAdapter.updateIssueResponseInList(issueResponse,isCalledFromClosedServices);
    }




    private void saveIssueResponsesInRoomDatabase(List<IssueResponse> responses) {
    }

    @Override
    public void onItemClick(IssueResponse issue, ImageView imgAvatar) {
        // Forwards the adapter's item click, with the avatar image, to the view.
        view.openIssueDetailActivity(issue, imgAvatar);
    }


}
