/*
 * Sits between the view and the interactor and is the interactor's listener. A first-page load
 * resets the list, shows progress and requests with flag 0. A next-page load requests with flag 1
 * and leaves the view alone. Each result is routed back to the matching view methods by flag.
 * After onDestroy the view is null, and every callback returns early.
 */
package com.galdetor.raqtan.RequestIssue.SelectDateActivity;

import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class DateSlotActivityPresenter implements DateSlotActivityContract.DateSlotIntractor.OnFinishedListener,
        DateSlotActivityContract.Presenter {


    DateSlotActivityContract.DateSlotView dateSlotView;
    DateSlotActivityContract.DateSlotIntractor dateSlotIntractor;

    public DateSlotActivityPresenter(DateSlotActivityContract.DateSlotView dateSlotView, DateSlotActivityContract.DateSlotIntractor dateSlotIntractor) {
        this.dateSlotIntractor = dateSlotIntractor;
        this.dateSlotView = dateSlotView;
    }



    @Override
    public void onSuccess(DateObject dateObject, int flag) {
        // Results can arrive after onDestroy, so a missing view means the result is dropped.
        if (dateSlotView == null) {
            return;
        }
        // A first page hides the full-screen progress. A next page instead removes the list's
        // loading footer before the new data is appended.
        if (flag == 0) {
            dateSlotView.updateTotalPage(dateObject);
            dateSlotView.hideProgress();
            dateSlotView.setData(dateObject);
            dateSlotView.updatePagesFirstLoad();

        } else {
            dateSlotView.removeLoadingFooter();
            dateSlotView.updateTotalPage(dateObject);
            dateSlotView.setData(dateObject);
            dateSlotView.updatePagesNextLoad();

        }
    }



    @Override
    public void onFailure(String t, int flag) {
        if (dateSlotView == null) {
            return;
        }
        // A failed first page replaces the screen with the error view. A failed next page only
        // offers a retry, so items already loaded stay visible.
        if (flag == 0) {
            dateSlotView.showErrorView(t);
        } else {
            dateSlotView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (dateSlotView == null) {
            return;
        }
        // Server errors hide the progress and show a dialog whatever kind of load was running.
        dateSlotView.hideProgress();
        dateSlotView.showErrorDialog(errorResponse.getMessage());
    }



    @Override
    public void onDestroy() {
    // Only the view reference is cleared. A request already enqueued still completes and reaches
    // the null checks above.
    dateSlotView = null;

    }

    @Override
    public void loadFirstPage(String api_token, String customer_location_id, String customer_product_id, String job_type_id,String date) {
        // Clearing the adapter first ensures the new first page does not add to items from an
        // earlier date.
        dateSlotView.clearAdapterAndList();
        dateSlotView.showProgress();
        dateSlotView.hideErrorView();
        dateSlotIntractor.getDateSlot(this, api_token, customer_location_id, customer_product_id,job_type_id,date,0);

    }

    @Override
    public void loadNextPage(String api_token, String customer_location_id, String customer_product_id, String job_type_id,String date) {
        dateSlotIntractor.getDateSlot(this, api_token, customer_location_id, customer_product_id,job_type_id,date,1);
    }



}
