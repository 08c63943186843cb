/*
 * Ties the order list screen together: the presenter receives a View and a Model through
 * setViewAndModel, asks the Model for pages of orders, and drives the View's loading, list, empty
 * and no-internet states.
 */
package com.galdetor.raqtan.SelfDefinedJob.SDJobListActivity;

import com.galdetor.raqtan.Adapters.SelfDefined.OrderAdapter;
import com.galdetor.raqtan.models.SDList.SDListModelData;

public interface SDJobListContract {

    interface Model {
        void getIssues(String accessToken, boolean pagination, int pageNumber, String searchKeyword, SDJobListIntractor.IIssuesListModel issuesListModel);
    }

    interface View {
        void setIssuesAdapter(OrderAdapter issuesAdapter);

        void openIssueDetailActivity(SDListModelData issueResponse);

        void setRefreshComplete();

        void showAvLoadingLayout();

        void showLinearIssues();

        void showLinearNoIssuesFound();

        /**
         * The two flags tell the dialog's retry whether to repeat a search or a pull-to-refresh.
         */
        void showNotConnectedToInternetDialogue(boolean isSearch, boolean isPullToRefresh);
    }

    interface Presenter {
        void setViewAndModel(View view, Model model, String accessToken);

        void onPullToRefresh();

        void onSearchIssues(String searchKeyword);

        void onLoadMore();
    }
}
