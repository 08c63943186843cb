/*
 * Groups the view, presenter and model contracts of the issues list screen. The presenter gets its
 * view, model and access token through setViewAndModel. It asks the model for one page of issues
 * filtered by status and search keyword, and the results come back through
 * IssueListModel.IIssuesListModel. The view also exposes hooks for local storage and the
 * no-connection dialog.
 */
package com.galdetor.raqtan.issues_list;

import android.widget.ImageView;

import com.galdetor.raqtan.Adapters.issues.IssuesAdapter;
import com.galdetor.raqtan.models.JobIssue.IssueResponse;

public class IssueListMVP {


    interface View{
        void hideLoader(String reason);

        void showLoader();

        void setIssuesAdapter(IssuesAdapter adapter);

        void showLinearIssues();

        void showLinearNoIssuesFound();

        String getIssueType();

        void setRefreshComplete();

        void showAvLoadingLayout();

        String getLocallySavedIssues();

        void saveIssueResponse(String resp);

        void showNotConnectedToInternetDialogue(boolean isNotfromCureMe,boolean isCancellbale);

        void openIssueDetailActivity(IssueResponse issue, ImageView imgIssues);

    }


    interface Presenter{
        /**
         * Must be called before any load, because the presenter uses the view, model and token
         * without null checks.
         */
        void setViewAndModel(View view, Model model, String accessToken);

        void onPullToRefresh();

        void updateIssuesReponseInAdapter(IssueResponse issueResponse, boolean isCalledFromClosedServices);

        void onLoadMore();

        void onSearchIssues(String searchText);
    }

    interface Model{
        /**
         * Results are delivered asynchronously to the callback, not returned.
         */
        void getIssues(String accessToken, boolean fromOpen,  int pageNo, String status, String searchKeyWord,  IssueListModel.IIssuesListModel issuesListModel);
    }

}
