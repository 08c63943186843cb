/*
 * Defines the three roles of the service detail screen. The view shows progress, errors and data,
 * and the presenter starts the request and is detached in onDestroy. The interactor fetches the
 * details and reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.RequestIssueNew.SDDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDDetail.SDDetailModel;

public interface SDDetailContract {

    interface SDDetailView {

        void showProgress();

        void hideProgress();

        void showErrorView(Throwable throwable);

        void hideErrorView();

        void setData(SDDetailModel sdDetailModel);
        void showErrorDialog(String message);
    }

    interface Presenter {

        void requestDataFromServer(String token,String serviceTypeId);

        void onDestroy();

    }

    interface SDDetailIntractor {

        void getServiceDetail(OnFinishedListener listener, String token,String serviceTypeId);

        /**
         * onFailure carries a failed request, while onError carries a server reply already turned
         * into an ErrorResponse.
         */
        interface OnFinishedListener {
            void onSuccess(SDDetailModel sdDetailModel);

            void onFailure(Throwable t);

            void onError(ErrorResponse error);
        }
    }
}
