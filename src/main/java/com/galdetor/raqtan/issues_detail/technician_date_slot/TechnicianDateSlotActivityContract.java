/*
 * Declares the contracts for the technician date-slot screen: a view with progress, error and
 * paging hooks, an interactor that fetches a DateObject asynchronously, and a presenter that
 * starts first-page and next-page loads. The int passed to getDateSlot comes back in the listener
 * callbacks, so the receiver can tell a first load from a next-page load.
 */
package com.galdetor.raqtan.issues_detail.technician_date_slot;

import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface TechnicianDateSlotActivityContract {


    interface DateSlotView {


        void showProgress();

        void hideProgress();

        void clearAdapterAndList();

        void setData(DateObject data);

        void hideErrorView();

        void showRetry(String error);

        void showErrorView(String error);

        void updateTotalPage(DateObject data);

        void updatePagesFirstLoad();

        void removeLoadingFooter();

        void resetCurrentPage();

        void updatePagesNextLoad();

        void showErrorDialog(String errorMessage);
    }

    interface DateSlotIntractor {
        /**
         * Receives the interactor's result. The count argument echoes the request code, where 0
         * means a first load and 1 means a later page.
         */
        interface OnFinishedListener {
            void onSuccess(DateObject data, int requestCount);

            void onFailure(String error, int requestCount);

            /**
             * Used when the server answers with a non-success status. It carries that status code
             * and message, and not the request code.
             */
            void onError(ErrorResponse errorResponse);
        }

        void getDateSlot(OnFinishedListener onFinishedListener, String token, String technicianId, String customerLocationId, String pagination_date, int requestCode);
    }

    interface Presenter {

        void onDestroy();

        void loadFirstPage(String token, String technicianId, String customerLocationId, String pagination_date);

        void loadNextPage(String token, String technicianId, String customerLocationId, String pagination_date);

    }
}
