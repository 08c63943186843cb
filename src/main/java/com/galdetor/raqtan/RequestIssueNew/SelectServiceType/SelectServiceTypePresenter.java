/*
 * Connects the service type screen to its interactor. A load request shows progress and clears the
 * error view, then the fetch starts with the presenter itself as the listener. Each result is
 * routed back to the view. onDestroy drops the view reference and every callback checks for null,
 * so a result that arrives after the screen is gone is ignored.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceType;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;

public class SelectServiceTypePresenter implements SelectServiceTypeContract.Presenter, SelectServiceTypeContract.SelectServiceTypeIntractor.OnFinishedListener {
    private SelectServiceTypeContract.SelectServiceTypeView selectServiceTypeView;
    private SelectServiceTypeContract.SelectServiceTypeIntractor selectServiceTypeIntractor;

    public SelectServiceTypePresenter(SelectServiceTypeContract.SelectServiceTypeView selectServiceTypeView, SelectServiceTypeContract.SelectServiceTypeIntractor selectServiceTypeIntractor) {
        this.selectServiceTypeIntractor = selectServiceTypeIntractor;
        this.selectServiceTypeView = selectServiceTypeView;
    }

    @Override
    public void onDestroy() {
        selectServiceTypeView = null;
    }

    @Override
    public void requestDataFromServer(String token, String id) {
        selectServiceTypeView.showProgress();
        selectServiceTypeView.hideErrorView();
        // Passing this as the listener means the result comes back through onSuccess, onError or
        // onFailure below.
        selectServiceTypeIntractor.getServiceType(this, token,id);
    }


    @Override
    public void onSuccess(ServiceTypeModel serviceTypeModel) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.setDataToRecyclerView(serviceTypeModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (selectServiceTypeView != null) {
            // Network failures go to the error view with the throwable. HTTP errors, handled in
            // onError, show a dialog with the message instead.
            selectServiceTypeView.showErrorView(t);
            selectServiceTypeView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse response) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(response.getMessage());
        }
    }

}
