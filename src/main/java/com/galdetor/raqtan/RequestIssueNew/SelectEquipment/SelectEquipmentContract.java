/*
 * Defines the three roles of the equipment picker: the view the activity implements, the presenter
 * that starts page loads, and the interactor that fetches assets and reports back through
 * OnFinishedListener. The int flag given to getAssetList comes back unchanged in onSuccess and
 * onFailure, so the listener can tell which kind of request finished.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectEquipment;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Asset.AssetPagination;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import java.util.List;

public interface SelectEquipmentContract {
    interface SelectEquipmentView {
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void setData(List<AssetData> assetData);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(AssetPagination pagination);

        void removeLoadingFooter();

        void showRetry(Throwable t);

        void clearAdapterandList();

        void resetCurrentPage();

        void showErrorDialog(String message);

    }

    interface Presenter {
        void onDestroy();

        void loadFirstPage(String token, String customer_location_id, String restaurant_id, int currentPage);

        void loadNextPage(String token, String customer_location_id, String restaurant_id, int currentPage);
    }

    interface SelectEquipmentIntractor {
        interface OnFinishedListener {
            void onSuccess(Asset assetData, int flag);

            void onFailure(Throwable t, int flag);

            /**
             * Carries no flag, so a listener must track on its own which request is pending.
             */
            void onError(ErrorResponse errorResponse);
        }

        void getAssetList(OnFinishedListener onFinishedListener, String token, String customer_location_id, String restaurant_id, int currentPage, int flag);
    }
}
