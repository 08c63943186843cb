/*
 * Sits between the activity and the interactor. requestDataFromServer shows the loader, hides the
 * error layout and starts the fetch with the presenter itself as the listener. The three result
 * callbacks forward to the view only while it is set, and onDestroy clears it so that late replies
 * are dropped.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEnt;

public class ServiceProviderPresenter implements ServiceProviderContract.ServiceProviderIntractor.OnFinishedListener, ServiceProviderContract.Presenter {

    private ServiceProviderContract.ServiceProviderView serviceProviderView;
    private ServiceProviderContract.ServiceProviderIntractor serviceProviderIntractor;

    public ServiceProviderPresenter(ServiceProviderContract.ServiceProviderView serviceProviderView, ServiceProviderIntractor serviceProviderIntractor) {
        this.serviceProviderIntractor = serviceProviderIntractor;
        this.serviceProviderView = serviceProviderView;
    }

    @Override
    public void onDestroy() {
        this.serviceProviderView = null;

    }

    @Override
    public void requestDataFromServer(
            String token,
            String customer_location_id,
            String customer_product_id,
            String job_type_id,
            String keyword) {

        // Unlike the callbacks, this method does not check the view for null, so it must not be
        // called after onDestroy.
        serviceProviderView.showProgress();
        serviceProviderView.hideErrorView();
        serviceProviderIntractor.getServiceProvider(this,
                token,
                customer_location_id,
                customer_product_id,
                job_type_id,
                keyword);
    }

    @Override
    public void onSuccess(ServiceProviderEnt serviceProviderEnt) {
        if (this.serviceProviderView != null) {
            serviceProviderView.hideProgress();
            serviceProviderView.setDataToRecyclerView(serviceProviderEnt);
        }
    }



    @Override
    public void onFailure(Throwable t) {
        if (this.serviceProviderView != null) {
            // The error layout is shown before the loader is hidden, and showErrorView also hides
            // the loader on its own.
            serviceProviderView.showErrorView(t);
            serviceProviderView.hideProgress();
        }

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (this.serviceProviderView != null) {
            serviceProviderView.hideProgress();
            // Shows the server's message, or the 999 fallback text, in a dialog rather than in the
            // error layout.
            serviceProviderView.showErrorDialog(errorResponse.getMessage());
        }

    }
}
