/*
 * Defines the roles of the asset list screen: the view the activity implements, the interactor
 * that fetches one page of assets, and the presenter that takes first-page and next-page requests.
 * A fetch reports back through OnFinishedListener, whose success and failure calls pass back the
 * flag and keyword given to getAssetList.
 */
package com.galdetor.raqtan.Asset.AssetListActivity;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import java.util.List;

public interface AssetListContract {
    interface AssetListView {
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void setData(List<AssetData> assetDataList);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(AssetPagination assetPagination);

        void removeLoadingFooter();

        void showRetry(Throwable throwable);

        void clearAdapterandList();

        void resetCurrentPage();

        void showErrorDialog(String message);
    }

    interface AssetListIntractor {
        /**
         * onSuccess and onFailure receive the same flag and keyword passed to getAssetList;
         * onError carries an ErrorResponse and neither of those.
         */
        interface OnFinishedListener {
            void onSuccess(Asset model,int flag,String keyword);

            void onFailure(Throwable throwable,int flag,String keyword);

            void onError(ErrorResponse error);
        }

        /**
         * page counts from 1, matching PAGE_START in AssetListActivity.
         */
        void getAssetList(OnFinishedListener onFinishedListener,
                          String token,
                          String customer_location_id,
                          String restaurant_id,
                          int page,
                          int flag,
                          String keyword);
    }


    interface Presenter {
        void onDestroy();

        void loadFirstPage(String token,
                           String customer_location_id,
                           String restaurant_id,
                           int page,
                           String keyword);

        void loadNextPage(String token,
                          String customer_location_id,
                          String restaurant_id,
                          int page,
                          String keyword);


    }
}
