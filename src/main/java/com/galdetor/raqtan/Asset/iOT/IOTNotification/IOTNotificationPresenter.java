/*
 * Drives the notification list by passing each load to the interactor with flag 0 for a first page
 * and 1 for a next page. It then turns the echoed flag into the matching view calls. onError
 * receives no flag, so nextPageLoading records which kind of load was started last. loadFirstPage
 * clears the list and resets that state before it asks.
 */
package com.galdetor.raqtan.Asset.iOT.IOTNotification;

import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Sits between the IoT notification screen and its interactor. Every entry checks the view, so
 * calls made after onDestroy are ignored.
 */
public class IOTNotificationPresenter implements IOTNotificationContract.NotificationIntractor.OnFinishedListener, IOTNotificationContract.Presenter {
    private IOTNotificationContract.NotificationView notificationView;
    private IOTNotificationContract.NotificationIntractor notificationIntractor;
    /**
     * Set to true by loadNextPage and to false by loadFirstPage; only onError reads it.
     */
    private boolean nextPageLoading;

    public IOTNotificationPresenter(IOTNotificationContract.NotificationView notificationView, IOTNotificationContract.NotificationIntractor notificationIntractor) {
        this.notificationView = notificationView;
        this.notificationIntractor = notificationIntractor;
    }

    @Override
    public void onDestroy() {
        notificationView = null;
    }

    @Override
    public void loadFirstPage(String token, String equipmentId, int page) {
        if (notificationView != null) {
            // A first-page load always starts from an empty adapter.
            notificationView.clearAdapterAndList();
            notificationView.showProgress();
            notificationView.hideErrorView();
            // Reset here so that an error on this request shows no retry.
            nextPageLoading = false;
            notificationIntractor.getNotification(this, token, equipmentId, page, 0);
        }
    }

    @Override
    public void loadNextPage(String token, String equipmentId, int page) {
        if (notificationView != null) {
            nextPageLoading = true;
            notificationIntractor.getNotification(this, token, equipmentId, page, 1);
        }
    }

    @Override
    public void onSuccess(IOTNotificationResponse notificationResponse, int flag) {
        if (notificationView != null) {
            // Flag 0 hides the full-screen progress and marks a first load. Flag 1 removes the
            // loading footer instead and marks a next-page load.
            if (flag == 0) {
                notificationView.updateTotalPage(notificationResponse);
                notificationView.hideProgress();
                notificationView.setData(notificationResponse);
                notificationView.updatePagesFirstLoad();
            } else {
                notificationView.removeLoadingFooter();
                notificationView.updateTotalPage(notificationResponse);
                notificationView.setData(notificationResponse);
                notificationView.updatePagesNextLoad();
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (notificationView != null) {
            notificationView.hideProgress();
            notificationView.showErrorDialog(errorResponse.getMessage());
            // A next-page error also shows retry, so the same page can be asked for again; a
            // first-page error shows only the dialog.
            if (nextPageLoading) {
                notificationView.showRetry(new Throwable(errorResponse.getMessage()));
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int flag) {
        if (notificationView != null) {
            // A network failure on a first page shows the full error view, while one on a later
            // page shows retry.
            if (flag == 0) {
                notificationView.showErrorView(throwable);
            } else {
                notificationView.showRetry(throwable);
            }
        }
    }
}
