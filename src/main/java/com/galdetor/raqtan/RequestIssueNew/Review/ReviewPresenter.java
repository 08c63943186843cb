/*
 * Drives one submission. onSubmitData shows progress and passes this presenter to the interactor
 * as its listener. Each later callback hides progress and shows a success or error dialog,
 * provided the view is still attached.
 */
package com.galdetor.raqtan.RequestIssueNew.Review;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.utils.LanguagePref;

/**
 * Presenter of the review step. Progress is shown before the request and hidden in every
 * callback; callbacks arriving after onDestroy are ignored.
 */
public class ReviewPresenter implements ReviewContract.Presenter, ReviewContract.ReviewIntractor.OnFinishedListener {

    private ReviewContract.ReviewView reviewView;
    private ReviewContract.ReviewIntractor reviewIntractor;

    public ReviewPresenter(ReviewContract.ReviewView reviewView, ReviewContract.ReviewIntractor reviewIntractor) {
        this.reviewView = reviewView;
        this.reviewIntractor = reviewIntractor;
    }

    @Override
    public void onDestroy() {
        // Only the view is dropped. A request already sent keeps running, and its callback then
        // finds reviewView null and does nothing.
        reviewView = null;
    }

    @Override
    public void onSubmitData(String token, RequestServiceModel requestServiceModel) {
        if (reviewView != null) {
            reviewView.showProgress();
        }
        // The request is sent even when the view is already null. In that case no progress is
        // shown, and the result is ignored.
        reviewIntractor.createIssue(this, token, requestServiceModel);
    }

    @Override
    public void onSuccess(String issueId) {
        if (reviewView != null) {
            reviewView.hideProgress();
            reviewView.showSuccessDialog(issueId);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (reviewView != null) {
            reviewView.hideProgress();
            String message;
            // Every transport failure is reported as a missing connection, in Arabic when the
            // stored language is "ar" and otherwise in English.
            if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                message = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
            else
                message = "Looks like you are not connected to internet.";
            reviewView.showErrorDialog(message);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (reviewView != null) {
            reviewView.hideProgress();
            // Only the message is shown. The status code in errorResponse, including the "999"
            // fallback, is not displayed.
            reviewView.showErrorDialog(errorResponse.getMessage());
        }
    }
}
