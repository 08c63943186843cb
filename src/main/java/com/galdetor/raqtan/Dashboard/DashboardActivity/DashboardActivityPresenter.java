/*
 * Connects the dashboard view to the interactor: getJobData starts the fetch with the presenter
 * itself as listener, and each result callback hides progress, then forwards the data or an error
 * message to the view. After onDestroy the view is null, so late callbacks return without touching
 * it.
 */
package com.galdetor.raqtan.Dashboard.DashboardActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class DashboardActivityPresenter implements DashboardActivityContract.DashboardActivityIntractor.OnFinishedListener, DashboardActivityContract.Presenter {
    private DashboardActivityContract.DashboardActivityIntractor dashboardActivityIntractor;
    private DashboardActivityContract.DashboardView dashboardView;

    public DashboardActivityPresenter(DashboardActivityContract.DashboardView dashboardView, DashboardActivityContract.DashboardActivityIntractor dashboardActivityIntractor) {
        this.dashboardActivityIntractor = dashboardActivityIntractor;
        this.dashboardView = dashboardView;
    }

    @Override
    public void onDestroy() {
        // The network call keeps running; its result is dropped by the null checks below.
        dashboardView = null;
    }

    @Override
    public void getJobData(String token) {
        dashboardActivityIntractor.getDashboardJobs(this, token);
    }


    @Override
    public void onSuccess(DashboardJobModel dashboardJobModel) {
        if (dashboardView == null) return;
        dashboardView.hideProgress();
        dashboardView.getData(dashboardJobModel);
    }

    @Override
    public void onFailure(Throwable t) {
        // Every transport failure is shown as a no-internet message, in Arabic or English by the
        // saved language, whatever the throwable's cause.
        if (dashboardView == null) return;
        dashboardView.hideProgress();
        dashboardView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")?"يظهر بأنه لا يوجد لديك اتصال بالانترنت..":"Looks like you are not connected to internet.");
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Shows the interactor's message: the HTTP reason phrase, or the localized server-issue
        // text for code "999".
        if (dashboardView == null) return;
        dashboardView.hideProgress();
        dashboardView.showErrorDialog(errorResponse.getMessage());
    }
}
