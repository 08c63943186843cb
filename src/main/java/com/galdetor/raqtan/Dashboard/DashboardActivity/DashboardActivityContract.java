/*
 * Defines the MVP contract for dashboard jobs: the view shows progress, data and error text, the
 * presenter starts a load with a token and drops its view on destroy, and the interactor fetches
 * jobs and reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.Dashboard.DashboardActivity;

import com.galdetor.raqtan.models.DashboardJob.DashboardJobModel;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface DashboardActivityContract {
    interface Presenter {
        void onDestroy();
        void getJobData(String token);
    }

    interface DashboardView {
        void showProgress();
        void hideProgress();
        void getData(DashboardJobModel dashboardJobModel);
        void showErrorDialog(String errorResponse);

    }

    interface DashboardActivityIntractor {
        interface OnFinishedListener {
            void onSuccess(DashboardJobModel dashboardJobModel);
            void onFailure(Throwable t);
            void onError(ErrorResponse errorResponse);
        }
        void getDashboardJobs(OnFinishedListener onFinishedListener,String token);
    }

}
