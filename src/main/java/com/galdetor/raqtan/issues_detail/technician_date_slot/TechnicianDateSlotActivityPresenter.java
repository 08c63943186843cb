/*
 * Drives the date-slot view from the interactor's callbacks. loadFirstPage resets the view and
 * requests with code 0, while loadNextPage requests with code 1 and leaves the view untouched. The
 * echoed code decides whether a result is a first load or an appended page. It also decides
 * whether a failure shows a full error view or a retry prompt. onDestroy nulls the view so that
 * later callbacks are dropped.
 */
package com.galdetor.raqtan.issues_detail.technician_date_slot;

import com.galdetor.raqtan.models.DateSlot.DateObject;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class TechnicianDateSlotActivityPresenter implements TechnicianDateSlotActivityContract.DateSlotIntractor.OnFinishedListener, TechnicianDateSlotActivityContract.Presenter {

    TechnicianDateSlotActivityContract.DateSlotIntractor dateSlotIntractor;
    TechnicianDateSlotActivityContract.DateSlotView dateSlotView;


    public TechnicianDateSlotActivityPresenter(TechnicianDateSlotActivityContract.DateSlotView dateSlotView,
                                               TechnicianDateSlotActivityContract.DateSlotIntractor dateSlotIntractor) {
        this.dateSlotIntractor = dateSlotIntractor;
        this.dateSlotView = dateSlotView;
    }

    @Override
    public void onSuccess(DateObject data, int requestCount) {
        // Responses can arrive after onDestroy, so callbacks with no view are ignored.
        if (dateSlotView == null)
            return;

        if (requestCount==0) {

            // The total page count is set before the data and page counters are updated, so paging
            // decisions see the new total.
            dateSlotView.updateTotalPage(data);
            dateSlotView.hideProgress();
            dateSlotView.setData(data);
            dateSlotView.updatePagesFirstLoad();
        }
        else
        {
            // On a next-page load, the loading footer is removed before the new slots are added.
            dateSlotView.removeLoadingFooter();
            dateSlotView.updateTotalPage(data);
            dateSlotView.setData(data);
            dateSlotView.updatePagesNextLoad();
        }
    }

    @Override
    public void onFailure(String error, int requestCount) {
        if (dateSlotView == null)
            return;
        // A failed first load replaces the content with an error view. A failed next page keeps
        // the list and offers a retry.
        if (requestCount==0)
            dateSlotView.showErrorView(error);
        else
            dateSlotView.showRetry(error);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (dateSlotView == null)
            return;

        // Server errors hide progress and show a dialog whatever the request code was.
        dateSlotView.hideProgress();
        dateSlotView.showErrorDialog(errorResponse.getMessage());
    }

    @Override
    public void onDestroy() {
        dateSlotView = null;
    }

    @Override
    public void loadFirstPage(String token, String technicianId, String customerLocationId, String pagination_date) {
        // The view is used here without a null check, so this must not be called after onDestroy.
        dateSlotView.clearAdapterAndList();
        dateSlotView.showProgress();
        dateSlotView.hideErrorView();
        dateSlotIntractor.getDateSlot(this, token, technicianId, customerLocationId, pagination_date,0);
    }

    @Override
    public void loadNextPage(String token, String technicianId, String customerLocationId, String pagination_date) {
        dateSlotIntractor.getDateSlot(this, token, technicianId, customerLocationId, pagination_date,1);
    }
}
