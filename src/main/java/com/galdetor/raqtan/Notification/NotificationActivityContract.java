/*
 * Defines the three roles of the notification screen. The view renders state, the presenter drives
 * loading, and the interactor fetches pages and reports back through OnFinishedListener. The
 * implementations pass an int flag through the interactor: 0 marks a first-page load and 1 marks a
 * next-page load.
 */
package com.galdetor.raqtan.Notification;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Notification.NotificationResponse;

public interface NotificationActivityContract {

    interface NotificationView {
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void setData(NotificationResponse notificationResponse);

        void updatePagesFirstLoad();

        void updatePagesNextLoad();

        void updateTotalPage(NotificationResponse notificationResponse);

        void removeLoadingFooter();

        void showRetry(Throwable throwable);

        void clearAdapterAndList();

        void resetCurrentPage();

        void showErrorDialog(String message);
    }

    interface Presenter {
        void onDestroy();

        void loadFirstPage(String token, int page);

        void loadNextPage(String token, int page);
    }

    interface NotificationIntractor {

        interface OnFinishedListener {
            /**
             * The flag given to getNotification comes back here, so the listener can tell which
             * kind of load finished.
             */
            void onSuccess(NotificationResponse notificationResponse, int flag);

            /**
             * Carries no flag, so a listener that needs to know which load failed must track it
             * itself.
             */
            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable throwable, int flag);
        }

        void getNotification(NotificationIntractor.OnFinishedListener onFinishedListener, String token, int page, int flag);

    }
}
