/*
 * Sits between the activity and SDDetailIntractor. requestDataFromServer shows progress and starts
 * the fetch with this presenter as listener. Each callback hides progress and forwards the result
 * to the view. Once onDestroy clears the view, the null checks drop any later callbacks.
 */
package com.galdetor.raqtan.RequestIssueNew.SDDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDDetail.SDDetailModel;

public class SDDetailPresenter implements SDDetailContract.SDDetailIntractor.OnFinishedListener, SDDetailContract.Presenter {

    private SDDetailContract.SDDetailView sdDetailView;
    private SDDetailContract.SDDetailIntractor sdDetailIntractor;


    public SDDetailPresenter(SDDetailContract.SDDetailView sdDetailView, SDDetailContract.SDDetailIntractor sdDetailIntractor) {
        this.sdDetailView = sdDetailView;
        this.sdDetailIntractor = sdDetailIntractor;
    }

    @Override
    public void onDestroy() {
        sdDetailView = null;
    }

    @Override
    public void requestDataFromServer(String token,String serviceTypeId) {
        sdDetailView.showProgress();
        sdDetailView.hideErrorView();
        sdDetailIntractor.getServiceDetail(this,token,serviceTypeId);
    }

    @Override
    public void onSuccess(SDDetailModel sdDetailModel) {
        if (sdDetailView != null) {
            sdDetailView.hideProgress();
            sdDetailView.setData(sdDetailModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request goes to showErrorView with the Throwable, whereas onError shows the
        // server's message through showErrorDialog.
        if (sdDetailView != null) {
            sdDetailView.showErrorView(t);
            sdDetailView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        if (sdDetailView != null) {
            sdDetailView.hideProgress();
            sdDetailView.showErrorDialog(error.getMessage());
        }
    }
}
