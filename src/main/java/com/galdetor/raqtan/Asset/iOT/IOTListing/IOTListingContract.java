/*
 * Defines the three roles of the IoT statistics list. The presenter is what the screen calls to
 * load pages, and the view lists the operations the presenter drives. The interactor fetches one
 * page and reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.Asset.iOT.IOTListing;

import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseData;
import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

public interface IOTListingContract {
    interface Presenter {
        void loadFirstPage(String token, String device_id, String health_type, String date, int currentPage);

        void loadNextPage(String token, String device_id, String health_type, String date, int currentPage);

        void onDestroy();

    }

    interface IOTListView {
        void clearAdapterAndList();

        void hideErrorView();

        void hideProgress();

        void removeLoadingFooter();

        void resetCurrentPage();

        void setData(List<IOTStatisticsResponseData> result);

        void showErrorDialog(String message);

        void showErrorView(Throwable throwable);

        void showProgress();

        void showRetry(Throwable throwable);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(Pagination pagination);
    }

    interface IOTListIntractor {

        /**
         * flag is 0 for a first page and 1 for a following page; IOTListingIntractor passes it
         * unchanged to onSuccess and onFailure.
         */
        void getEquipmentStatistics(OnFinishedListener onFinishedListener, String token, String device_id, String health_type, String date, int currentPage, int flag);

        interface OnFinishedListener {

            void onSuccess(IOTStatisticsResponseEnt iotStatisticsEnt, int flag);

            void onFailure(Throwable t, int flag);

            /**
             * Covers server-reported and parse errors; it carries no flag, so the receiver must
             * track which kind of page was requested.
             */
            void onError(ErrorResponse errorResponse);
        }
    }
}
