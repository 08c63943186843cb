/*
 * Connects the dashboard view to the interactor. getJobData shows progress and starts the request
 * with the presenter itself as the listener. Each result callback hides progress and then either
 * hands over the data and hides the refresh button, or shows an error dialog and the refresh
 * button. onDestroy drops the view reference, and every callback returns early once it is null, so
 * results that arrive after the screen is gone are ignored.
 */
package com.galdetor.raqtan.Dashboard.MainDashboardFragment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class MainDashboardFragmentPresenter implements MainDashboardFragmentContract.Presenter,
        MainDashboardFragmentContract.DashboardFramgentIntractor.OnFinishedListener {

    MainDashboardFragmentContract.DashboardView mainDashbaordView;
    MainDashboardFragmentContract.DashboardFramgentIntractor dashboardFramgentIntractor;

    public MainDashboardFragmentPresenter(MainDashboardFragmentContract.DashboardView mainDashbaordView, MainDashboardFragmentContract.DashboardFramgentIntractor dashboardFramgentIntractor) {
        this.dashboardFramgentIntractor = dashboardFramgentIntractor;
        this.mainDashbaordView = mainDashbaordView;
    }

    @Override
    public void onDestroy() {
        // Only the view is released; the interactor stays, and a request already queued still
        // completes and calls back into this presenter.
        mainDashbaordView = null;
    }

    @Override
    public void getJobData(String token) {
        mainDashbaordView.showProgress();
        // Passing this makes the presenter the receiver of onSuccess, onError and onFailure for
        // this request.
        dashboardFramgentIntractor.getDashboardJobs(this, token);
    }

    @Override
    public void onSuccess(DashboardJobModel dashboardJobModel) {
        // The view may already be gone when the request finishes
        if (mainDashbaordView == null) {
            return;
        }
        mainDashbaordView.hideProgress();
        mainDashbaordView.getData(dashboardJobModel);
        mainDashbaordView.hideRefreshBtn();
    }

    @Override
    public void onFailure(Throwable t) {
        if (mainDashbaordView == null) {
            return;
        }
        // Every onFailure is shown as a missing connection; the message is localized only when the
        // saved language is "ar".
        String noInternetMessage = "Looks like you are not connected to internet.";
        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
            noInternetMessage = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
        }
        mainDashbaordView.hideProgress();
        mainDashbaordView.showErrorDialog(noInternetMessage);
        mainDashbaordView.showRefreshBtn();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (mainDashbaordView == null) {
            return;
        }
        mainDashbaordView.hideProgress();
        // The message is whatever the interactor put into the ErrorResponse, for example the
        // server-issue text for a non-2xx status.
        mainDashbaordView.showErrorDialog(errorResponse.getMessage());
        mainDashbaordView.showRefreshBtn();
    }
}
