package com.galdetor.raqtan.RequestIssueNew.Review;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;

/**
 * Contract of the review step: the screen submits the collected request through the presenter,
 * and the interactor posts it to customer/issue/create.
 */
public interface ReviewContract {

    interface ReviewView {
        void showProgress();

        void hideProgress();

        /**
         * Receives the id of the created job.
         */
        void showSuccessDialog(String issueId);

        void showErrorDialog(String message);
    }

    interface Presenter {
        void onDestroy();

        void onSubmitData(String token, RequestServiceModel requestServiceModel);
    }

    interface ReviewIntractor {

        interface OnFinishedListener {
            /**
             * issueId is the id of the created job, or an empty string when the reply carries none.
             */
            void onSuccess(String issueId);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        void createIssue(OnFinishedListener onFinishedListener, String token, RequestServiceModel requestServiceModel);
    }
}
