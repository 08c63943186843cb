/*
 * Declares the three roles of a model-view-presenter split for a paged, searchable list of
 * restaurants and their branches. The presenter asks the interactor for one page using an auth
 * key, a customer id, a page number, a load flag and a keyword. Results come back through
 * OnFinishedListener, and the presenter then drives the view through its progress, error, data,
 * paging and count methods.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface PermissionAssetListContract {

    interface PermissionAssetIntractor {
        /**
         * Results come back through this listener. Success and failure both carry the load flag
         * (0 first page, 1 next page) and the search keyword.
         */
        interface OnFinishedListener {
            void onSuccess(Restaurant response, int flag, String keyword);

            /**
             * Unlike the other two callbacks, this one carries neither the load flag nor the
             * keyword, so it cannot tell by itself which kind of load failed.
             */
            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t, int flag, String keyword);
        }


        void getPermissionAssetList(OnFinishedListener onFinishedListener,
                                    String authKey,
                                    String customerId,
                                    int page,
                                    int flag,
                                    String search_result);
    }

    interface PermissionAssetPresenter {

        /**
         * The fragment calls this from its own onDestroy, before its view bindings are released.
         */
        void onDestroy();

        void loadFirstPage(String authkey, String customerId, int page, String search_result);

        void loadNextPage(String authkey, String customerId, int page, String search_result);
    }

    interface PermissionAssetView {

        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void setData(Restaurant data);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void removeLoadingFooter();

        void showErrorDialog(String message);

        void updateTotalPage(Restaurant response);

        void showRetry(Throwable throwable);

        void clearAdapterAndList();

        void resetCurrentPage();

        void setNoOfRestaurant(Restaurant response);
    }
}
