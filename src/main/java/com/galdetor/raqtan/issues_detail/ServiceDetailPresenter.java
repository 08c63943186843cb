/*
 * Mediates between the service detail view and the interactor. View actions are forwarded to the
 * interactor with the presenter itself as the listener, and the interactor's results are passed
 * back to the view. A post shows a progress indicator before the request and hides it on either
 * outcome, while the question fetch shows none. After onDestroy clears the view reference, results
 * from requests still in flight are dropped rather than delivered.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.cancel.CancelEnt;

import okhttp3.ResponseBody;

public class ServiceDetailPresenter implements ServiceDetailContract.Presenter,
        ServiceDetailContract.ServiceDetailIntractor.OnFinishedListener,
        ServiceDetailContract.ServiceDetailIntractor.OnFinishedListenerPost{

    private ServiceDetailContract.ServiceDetailView serviceDetailView;
    private ServiceDetailContract.ServiceDetailIntractor serviceDetailIntractor;

    public ServiceDetailPresenter(ServiceDetailContract.ServiceDetailIntractor serviceDetailIntractor,
                                  ServiceDetailContract.ServiceDetailView serviceDetailView) {
        this.serviceDetailIntractor = serviceDetailIntractor;
        this.serviceDetailView = serviceDetailView;
    }

    @Override
    public void onDestroy() {
        // Only the view is released; requests already enqueued keep running, and their callbacks
        // reach the null checks below.
        serviceDetailView = null;
    }

    @Override
    public void getQuestionFromServer(String atoken) {
        serviceDetailIntractor.getQuestions(this,atoken);

    }

    @Override
    public void postAnswer(String atoken,String job_id,String answer_id) {
        // Progress is shown here and hidden in onSuccessPost or onErrorPost, so each post has to
        // end in exactly one of those.
        serviceDetailView.showProgress();
        serviceDetailIntractor.postAnswer(this,atoken,job_id,answer_id);
    }


    @Override
    public void onSuccessGet(CancelEnt response) {

        if (serviceDetailView != null) {
            serviceDetailView.setDataToRecyclerView(response);
        }
    }

    @Override
    public void onErrorGet(String message) {
        if (serviceDetailView != null) {
            // Errors from the fetch pass true as the second argument, while onErrorPost passes
            // false.
            serviceDetailView.showErrorDialog(message,true);
        }
    }

    @Override
    public void onSuccessPost(ResponseBody responseBody) {
        if (serviceDetailView!=null){
            serviceDetailView.hideProgress();
            serviceDetailView.showSuccess(responseBody);
        }
    }

    @Override
    public void onErrorPost(String message) {
        if (serviceDetailView!=null){
            serviceDetailView.hideProgress();
            serviceDetailView.showErrorDialog(message,false);
        }
    }
}
