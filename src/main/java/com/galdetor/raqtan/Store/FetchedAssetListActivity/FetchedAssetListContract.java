/*
 * Declares the view, presenter and interactor roles for the fetched-asset list. The presenter asks
 * the interactor for a page with a flag, and the interactor's OnFinishedListener reports success,
 * failure or an error response back for the presenter to apply to the view.
 */
package com.galdetor.raqtan.Store.FetchedAssetListActivity;

import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Sync.Sync;
import com.galdetor.raqtan.models.Sync.SyncData;

import java.util.ArrayList;
import java.util.List;

public interface FetchedAssetListContract {

     interface FetchedAssetListView {
        void showProgress();

        void hideProgress();

        void setData(ArrayList<SyncData> result);

        void hideErrorView();

        void showErrorView(Throwable throwable);




        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void removeLoadingFooter();

        void showRetry(Throwable throwable);

        void clearAdapterandList();

        void updateTotalPage(AssetPagination result);


        void showErrorDialog(String message);

        void resetCurrentPage();

        void showTotalAsset(List<SyncData> result);
    }

     interface Presenter {

        void onDestroy();


        /**
         * The presenter passes the page to the interactor with flag 0 from loadFirstPage and flag
         * 1 from loadNextPage.
         */
        void loadFirstPage(String dynamic_url, String customer_id, String token, int page, String search);

        void loadNextPage(String dynamic_url, String customer_id, String token, int nextPage, String search);
    }

     interface FetchedAssetListIntractor {
        void getFetchedAssetList(FetchedAssetListContract.FetchedAssetListIntractor.OnFinishedListener onFinishedListener,String dynamic_url, String customer_id, String token, int page, int flag, String search);

        interface OnFinishedListener {
            /**
             * flag and search_token echo the request's flag and search; onError carries neither.
             */
            void onSuccess(Sync result, int flag , String search_token);

            void onFailure(Throwable t, int flag , String search_token);

            void onError(ErrorResponse errorResponse);
        }


    }

}
