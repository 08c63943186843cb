/*
 * Defines the three roles of the restaurant-choosing screen. The intractor fetches one page of
 * restaurants and reports through OnFinishedListener. The presenter turns first-page and next-page
 * requests into those fetches, and the view receives the rows, paging updates and error states.
 */
package com.galdetor.raqtan.Store.FetchedAssetChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface FetchedAssetChooseContract {
    /**
     * Intractor Interface
     */
    interface FetchAssetChooseIntractor {
        interface OnFinishedListener {
            /**
             * page and direction are handed back with each success or failure, together with the
             * result or throwable.
             */
            void  onSuccess(Restaurant result, int page, final String direction);

            /**
             * Gets a parsed ErrorResponse, while onFailure gets a Throwable.
             */
            void onError(ErrorResponse error);

            void onFailure(Throwable t, int page, final String direction);

        }

        void getFetchAssetChooseList(OnFinishedListener onFinishedListener, String token,String customerId, int currentPage, int limit, String search_result);

    }

    /**
     * Presenter Interface
     */
    interface Presenter {

        void onDestroy();

        void loadFirstPage(String token,String customerId,int currentPage,  String search_result);

        void loadNextPage(String token, String customerId, int currentPage, String search_result);
    }

    /**
     * View Interface
     */
    interface FetchAssetChooseView{
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void setData(Restaurant result);

        void updatePagesFirstLoad();

        void updateTotalPage(Restaurant result);

        void removeLoadingFooter();

        void showRetry(Throwable t);

        /**
         * FetchAssetChooseActivity replaces its adapter here, and resetCurrentPage returns the
         * paging fields to page 1.
         */
        void clearAdapterAndList();

        void resetCurrentPage();

        void showErrorDialog(String arg1);

        /**
         * Receives the whole Restaurant response, whose pagination carries the total count.
         */
        void setNoOfRestaurant(Restaurant result);

        void updatePagesNextLoad();
    }


}
