/*
 * Coordinates the notification screen: it starts first-page and next-page fetches through the
 * interactor and maps each result onto view calls. A flag of 0 or 1 travels with each fetch, so
 * the success and failure callbacks know which kind of load finished. Every call checks for a null
 * view, so results that arrive after onDestroy are dropped.
 */
package com.galdetor.raqtan.Notification;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Notification.NotificationResponse;

public class NotificationActivityPresenter implements NotificationActivityContract.NotificationIntractor.OnFinishedListener, NotificationActivityContract.Presenter {
    private NotificationActivityContract.NotificationView notificationView;
    private NotificationActivityContract.NotificationIntractor notificationIntractor;
    /**
     * Needed because onError receives no flag; it records whether the latest request was for a
     * next page.
     */
    private boolean nextPageRequested;

    public NotificationActivityPresenter(NotificationActivityContract.NotificationView notificationView, NotificationActivityContract.NotificationIntractor notificationIntractor) {
        this.notificationIntractor = notificationIntractor;
        this.notificationView = notificationView;
    }

    @Override
    public void onDestroy() {
        notificationView = null;
    }

    @Override
    public void loadFirstPage(String token, int page) {
        if (notificationView != null) {
            notificationView.clearAdapterAndList();
            // A first-page load cancels any pending next-page state, so a later error is reported
            // as a dialog only.
            nextPageRequested = false;
            notificationView.showProgress();
            notificationView.hideErrorView();
            notificationIntractor.getNotification(this, token, page, 0);
        }
    }

    @Override
    public void loadNextPage(String token, int page) {
        if (notificationView != null) {
            nextPageRequested = true;
            notificationIntractor.getNotification(this, token, page, 1);
        }
    }

    @Override
    public void onSuccess(NotificationResponse notificationResponse, int flag) {
        if (notificationView != null) {
            if (flag == 0) {
                // The total is updated before updatePagesFirstLoad so the last-page check compares
                // against the new count.
                notificationView.updateTotalPage(notificationResponse);
                notificationView.hideProgress();
                notificationView.setData(notificationResponse);
                notificationView.updatePagesFirstLoad();
            } else {
                // The footer is removed first, which also clears the view's isLoading flag, and
                // only then are the new items added.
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
            // Only a failed next-page request gets the retry footer. The flag is cleared so a
            // later first-page error does not show it.
            if (nextPageRequested) {
                nextPageRequested = false;
                notificationView.showRetry(new Throwable(errorResponse.getMessage()));
            }
            notificationView.showErrorDialog(errorResponse.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable throwable, int flag) {
        if (notificationView != null) {
            // A first-page failure shows the full error layout, while a next-page failure shows a
            // retry row in the list.
            if (flag == 0) {
                notificationView.showErrorView(throwable);
            } else {
                notificationView.showRetry(throwable);
            }
        }
    }
}
