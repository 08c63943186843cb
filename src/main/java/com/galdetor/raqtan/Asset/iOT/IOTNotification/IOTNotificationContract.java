package com.galdetor.raqtan.Asset.iOT.IOTNotification;

import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Contract for the IoT notification screen of one asset: view callbacks, presenter entry points,
 * and the interactor that fetches one page.
 */
public interface IOTNotificationContract {

    interface NotificationView {
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void setData(IOTNotificationResponse notificationResponse);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(IOTNotificationResponse notificationResponse);

        void removeLoadingFooter();

        void showRetry(Throwable throwable);

        void clearAdapterAndList();

        void resetCurrentPage();

        void showErrorDialog(String message);
    }

    interface Presenter {
        void onDestroy();

        void loadFirstPage(String token, String equipmentId, int page);

        void loadNextPage(String token, String equipmentId, int page);
    }

    interface NotificationIntractor {

        interface OnFinishedListener {
            /**
             * flag is 0 for a first-page load and 1 for a next-page load.
             */
            void onSuccess(IOTNotificationResponse notificationResponse, int flag);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable throwable, int flag);
        }

        void getNotification(OnFinishedListener onFinishedListener, String token, String equipmentId, int page, int flag);
    }
}
