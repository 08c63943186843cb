/*
 * Declares the three contracts that split the quotations screen. The view renders states and the
 * adapter, and the presenter reacts to refresh, search and paging. The model fetches a page and
 * reports back through a callback.
 */
package com.galdetor.raqtan.documents;

import com.galdetor.raqtan.Adapters.documents.QuotationsAdapter;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;

import java.util.List;

public class QuotationsMVP {

    interface View {

        void showAvLoadingLayout();

        void setQuotationsAdapter(QuotationsAdapter quotationsAdapter);

        void openQuotationDetails(QuotationResponse quotationResponse);

        void showNotConnectedToInternetDialogue(boolean addCancelButton, boolean isNeedToSwipeRefresh);

        void showLinearIssues();

        void showLinearNoIssuesFound();

        void setRefreshComplete();

    }

    interface Presenter {
        void setViewAndModel(QuotationsMVP.View view, QuotationsMVP.Model model, String accessToken);

        void onPullToRefresh();

        void searchQuotations(String search);

        void onLoadMore();
    }

    interface Model {
        /**
         * The implementation in QuotationsModel reads the first two entries of status as separate
         * request values, so callers pass at least two.
         */
        void getQuotations(String accessToken, boolean isPaginationRequired, int pageNo, List<String> status, String search,
                           QuotationsModel.IQuotationsModel iQuotationsModel);
    }


}
