/*
 * Connects the service detail view to the interactor. requestDataFromServer shows progress, hides
 * any error view and starts the fetch, passing itself as the listener. Each callback then hides
 * progress and shows the data, an error view or an error dialog. onDestroy drops the view, and the
 * null checks in the callbacks make responses that arrive later do nothing.
 */
package com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;

public class ServiceTypeDetailPresenter implements ServiceTypeDetailContract.Presenter, ServiceTypeDetailContract.SelectServiceDetailIntractor.OnFinishedListener {

    private ServiceTypeDetailContract.SelectServiceDetailIntractor selectServiceDetailIntractor;
    private ServiceTypeDetailContract.SelectServiceDetailView selectServiceDetailView;

    public ServiceTypeDetailPresenter(final ServiceTypeDetailContract.SelectServiceDetailView selectServiceDetailView, ServiceTypeDetailContract.SelectServiceDetailIntractor selectServiceDetailIntractor) {
        this.selectServiceDetailIntractor = selectServiceDetailIntractor;
        this.selectServiceDetailView = selectServiceDetailView;
    }

    @Override
    public void onDestroy() {
        // Only the view is cleared; a request already in flight still completes, but its result is
        // then ignored.
        selectServiceDetailView = null;
    }

    @Override
    public void requestDataFromServer(String accessToken, String serviceId) {
        // The view is used without a null check, so this must be called before onDestroy.
        selectServiceDetailView.showProgress();
        selectServiceDetailView.hideErrorView();
        selectServiceDetailIntractor.getServiceDetail(this, accessToken, serviceId);
    }


    @Override
    public void onSuccess(ServiceDetailModel data) {
        if (selectServiceDetailView != null) {
            selectServiceDetailView.hideProgress();
            selectServiceDetailView.setData(data);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (selectServiceDetailView != null) {
            selectServiceDetailView.showErrorView(t);
            selectServiceDetailView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (selectServiceDetailView != null) {
            selectServiceDetailView.hideProgress();
            // The message is either the HTTP status message or the interactor's language-dependent
            // fallback text.
            selectServiceDetailView.showErrorDialog(errorResponse.getMessage());
        }
    }
}
