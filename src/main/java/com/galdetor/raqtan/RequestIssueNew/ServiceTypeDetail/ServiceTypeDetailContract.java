/*
 * Defines the three roles of the service detail screen. A view shows progress, errors and a
 * ServiceDetailModel. An interactor fetches that model by access token and service id and reports
 * back through OnFinishedListener. A presenter starts the request and is detached from the view in
 * onDestroy.
 */
package com.galdetor.raqtan.RequestIssueNew.ServiceTypeDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;

public interface ServiceTypeDetailContract {

    interface SelectServiceDetailView {
        void showProgress();
        void hideProgress();
        void hideErrorView();
        void showErrorView(Throwable t);
        void showErrorDialog(String message);
        void setData(ServiceDetailModel data);
    }

    interface SelectServiceDetailIntractor {
        interface OnFinishedListener {
            void onSuccess(ServiceDetailModel data);
            void onFailure(Throwable t);
            void onError(ErrorResponse errorResponse);

        }

        void getServiceDetail(OnFinishedListener onFinishedListener, String accessToken, String serviceId);

    }

    interface Presenter {
        void onDestroy();
        void requestDataFromServer(String accessToken, String serviceId);
    }
}
