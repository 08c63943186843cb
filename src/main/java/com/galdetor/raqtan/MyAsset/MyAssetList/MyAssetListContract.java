/*
 * Declares the three roles of the asset list screen: a view that the fragment implements, a
 * presenter that loads first and next pages by token, customer ID, page number and search text,
 * and an interactor that reports each fetch to an OnFinishedListener.
 */
package com.galdetor.raqtan.MyAsset.MyAssetList;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface MyAssetListContract {
    public interface MyAssetView {

        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void setData(Restaurant restaurant);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(Restaurant restaurant);

        void removeLoadingFooter();

        void showRetry(Throwable t);

        void clearAdapterAndList();

        void resetCurrentPage();

        void setNoOfRestaurant(Restaurant restaurant);

        void showErrorDialog(String message);
    }

    public interface Presenter {

        void loadFirstPage(String token, String customerId, int Page,String search_text);

        void loadNextPage(String Token, String customerId, int currentPage,String search_text);

        void onDestroy();

    }

    public interface MyAssetIntractor {

        /**
         * onFailure and onSuccess receive an int flag and a keyword alongside the outcome,
         * matching the flag and search_text parameters of getMyAssetList, while onError receives a
         * parsed ErrorResponse instead of a Throwable.
         */
        interface OnFinishedListener {

            void onFailure(Throwable throwable, int flag, String keyword);
            void onError(ErrorResponse errorResponse);
            void onSuccess(Restaurant restaurant,int flag,String keyword);

        }

        void getMyAssetList(OnFinishedListener onFinishedListener,
                            String Token,
                            String customerId, int page, int flag,String search_text);
    }
}
