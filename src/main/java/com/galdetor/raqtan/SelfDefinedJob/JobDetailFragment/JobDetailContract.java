/*
 * Declares the three roles of the job-detail screen. The view shows a loader, job data or an error
 * message. The presenter starts a fetch by token and delivery id and is released on destroy. The
 * interactor performs the fetch and reports back through OnFinishedListener with success, error or
 * failure.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDList.SDListModelData;

public interface JobDetailContract {

    interface JobDetailView {

        void showLoader();

        void hideLoader();

        void setData(SDListModelData sdListModelData);

        void showErrorView(String errorView);
    }

    interface Presenter {


        void onDestroy();

        void getData(String token, String delivery_id);

    }

    interface JobDetailIntractor {

        interface OnFinishedListener {

            void onSuccess(SDListModelData response);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t);

        }

        void getJobDetail(OnFinishedListener onFinishedListener, String token, String delivery_id);
    }

}
