/*
 * Declares the three roles of the select-item screen. The view shows loaders, errors and data for
 * restaurants, branches and assets. The presenter is what the screen calls to start requests. The
 * interactor performs the network calls and reports back through one listener interface per
 * request kind. The presenter implements all three listeners, so results flow from interactor to
 * presenter to view.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectItem;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public interface SelectItemContract {

    /**
     * Callbacks the presenter drives. The asset methods come in first-page and next-page forms,
     * and clearAdapterAndList runs before a first page is requested.
     */
    interface SelectItemView {

        void showRestaurantLoader();

        void hideRestaurantLoader();

        void showBranchLoader();

        void hideBranchLoader();

        void showAssetLoader();

        void hideAssetLoader();

        void showErrorViewRestaurant(String error);

        void showErrorViewAsset(Throwable error);

        void showRetryAsset(Throwable error);

        void hideErrorViewAsset();

        void showErrorViewBranch(String error);

        void getRestaurantData(RestaurantData data);

        void getBranchData(RestaurantDataBranches data);

        void setAssetData(List<AssetData> data);

        void updateTotalPage(AssetPagination pagination);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void resetCurrentPage();

        void showNoAssetBox();

        void showErrorDialogAsset(String message);

        void removeLoadingFooter();

        void hideNoAssetBox();

        void clearAdapterAndList();
    }

    /**
     * onDestroy detaches the view, and callbacks that check for it then do nothing.
     */
    interface Presenter {

        void requestRestaurantData(String token, String customer_id);

        void requestBranchData(String token, String customer_id, String restaurant_id);

        void loadFirstPageAsset(String token, String customer_id, String restaurant_id, int page);

        void loadNextPageAsset(String token, String customer_id, String restaurant_id, int page);

        void callSlackNotification(String token, String customer_product_id);

        void onDestroy();
    }

    interface SelectItemIntractor {

        /**
         * Each listener separates three outcomes: success with data, a transport failure as a
         * Throwable, and an ErrorResponse built from an HTTP error or a body that could not be
         * read.
         */
        interface OnFinishedListenerRestaurantData {

            void onSuccessRestaurant(RestaurantData data);

            void onFailureRestaurant(Throwable t);

            void onErrorRestaurant(ErrorResponse errorResponse);
        }

        interface onFinishedListenerBranchData {

            void onSuccessBranch(RestaurantDataBranches data);

            void onFailureBranch(Throwable t);

            void onErrorBranch(ErrorResponse errorResponse);

        }

        /**
         * Success and failure carry back the flag given to getAssetListData, but onErrorAsset does
         * not. The caller must remember which page kind it asked for.
         */
        interface OnFinishedListenerAssetData {

            void onSuccessAsset(Asset data, int flag);

            void onFailureAsset(Throwable t, int flag);

            void onErrorAsset(ErrorResponse errorResponse);
        }

        /**
         * Argument order differs: token comes last in the restaurant and branch calls but first in
         * the asset call.
         */
        void getRestaurantData(OnFinishedListenerRestaurantData onFinishedListener, String customer_id, String token);

        void getBranchData(onFinishedListenerBranchData onFinishedListener, String customer_id, String restaurant_id, String token);

        void getAssetListData(OnFinishedListenerAssetData onFinishedListener, String token, String customer_id, String restaurant_id, int page, int flag);

        /**
         * Takes no listener, so its result is never reported back.
         */
        void getSlackNotificationData(String token, String customer_product_id);
    }

}
