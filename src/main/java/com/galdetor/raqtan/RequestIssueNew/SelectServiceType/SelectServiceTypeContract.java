/*
 * Defines the roles for the service type screen. The interactor fetches types for a token and an
 * equipment id and reports one of three outcomes to OnFinishedListener. The view shows progress,
 * errors or data. The presenter starts requests and is released through onDestroy.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceType;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.serviceType.ServiceTypeModel;

public interface SelectServiceTypeContract {

    interface SelectServiceTypeIntractor {
        interface OnFinishedListener {

            void onSuccess(ServiceTypeModel serviceTypeModel);

            void onFailure(Throwable throwable);

            void onError(ErrorResponse errorResponse);
        }

        /**
         * The listener is passed on each call, so results go back to whichever presenter made that
         * request.
         */
        void getServiceType(OnFinishedListener onFinishedListener, String token, String equipmentId);
    }

    interface SelectServiceTypeView {
        void showProgress();

        void hideProgress();

        void hideErrorView();

        void showErrorView(Throwable t);

        void setDataToRecyclerView(ServiceTypeModel serviceTypeModel);

        void showErrorDialog(String errorMsg);
    }

    interface Presenter {

        void requestDataFromServer(String token, String equipmentId);

        void onDestroy();

    }
}
