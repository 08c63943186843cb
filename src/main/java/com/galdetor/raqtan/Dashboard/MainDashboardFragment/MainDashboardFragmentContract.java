/*
 * Declares the view, presenter and interactor roles of the dashboard screen. The presenter drives
 * the view's progress, error dialog and refresh button, and the interactor answers each
 * getDashboardJobs call through OnFinishedListener: onSuccess with the data, onError with an
 * ErrorResponse, or onFailure with the transport error.
 */
package com.galdetor.raqtan.Dashboard.MainDashboardFragment;

import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface MainDashboardFragmentContract {

    interface DashboardView {
        void showProgress();

        void hideProgress();

        void showErrorDialog(String message);

        void getData(DashboardJobModel dashboardJobModel);

        public void showRefreshBtn();

        public void hideRefreshBtn();
    }

    interface Presenter {
        void onDestroy();

        void getJobData(String token);
    }

    interface DashboardFramgentIntractor {

        interface OnFinishedListener {
            void onFailure(Throwable t);

            void onSuccess(DashboardJobModel dashboardJobModel);

            void onError(ErrorResponse errorResponse);
        }

        void getDashboardJobs(OnFinishedListener onFinishedListener, String token);
    }

}
