/*
 * Presenter for a job detail screen: getData shows the loader and asks the interactor for one
 * delivery's detail, passing itself as the completion listener, and onSuccess, onFailure or
 * onError then update the view and hide the loader. onDestroy drops the view reference, and each
 * callback checks it for null, so a reply that arrives after destruction changes nothing.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDList.SDListModelData;

public class JobDetailPresenter implements JobDetailContract.Presenter, JobDetailContract.JobDetailIntractor.OnFinishedListener {

    private JobDetailContract.JobDetailView jobDetailView;
    private JobDetailContract.JobDetailIntractor jobDetailIntractor;

    public JobDetailPresenter(JobDetailContract.JobDetailView jobDetailView, JobDetailIntractor jobDetailIntractor) {
        this.jobDetailIntractor = jobDetailIntractor;
        this.jobDetailView = jobDetailView;
    }

    @Override
    public void onDestroy() {
        jobDetailView = null;
    }

    @Override
    public void getData(String token, String delivery_id) {
        jobDetailView.showLoader();
        jobDetailIntractor.getJobDetail(this, token, delivery_id);
    }


    @Override
    public void onSuccess(SDListModelData order) {

        if (jobDetailView != null) {
            // A null order still hides the loader but leaves whatever the view already shows.
            if (order != null) {
                jobDetailView.setData(order);
            }
            jobDetailView.hideLoader();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (jobDetailView != null) {
            jobDetailView.showErrorView(
                    t.getMessage()
            );
            jobDetailView.hideLoader();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (jobDetailView != null) {
            jobDetailView.showErrorView(
                    errorResponse.getMessage()
            );
            jobDetailView.hideLoader();
        }
    }
}
