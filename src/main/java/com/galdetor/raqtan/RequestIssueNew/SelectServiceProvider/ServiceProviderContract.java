/*
 * Declares the three roles of the provider-list screen. The view draws progress, errors and
 * results, and the presenter is what the view calls to load data. The interactor fetches from the
 * server and reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEnt;

public interface ServiceProviderContract {

    interface ServiceProviderIntractor {

        /**
         * onError carries a status code and a message from the server or from a parse problem,
         * while onFailure carries the throwable of a call that failed.
         */
        interface OnFinishedListener {

            void onSuccess(ServiceProviderEnt serviceProviderEnt);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t);
        }

        void getServiceProvider(OnFinishedListener onFinishedListener, String token, String customer_location_id, String customer_product_id, String job_type_id, String keyword);
    }

    interface Presenter {

        void onDestroy();

        void requestDataFromServer(String token, String customer_location_id, String customer_product_id, String job_type_id, String keyword);

    }

    interface ServiceProviderView {

        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable throwable);
        void setDataToRecyclerView(ServiceProviderEnt serviceProviderEntData);
        void showErrorDialog(String message);

    }

}
