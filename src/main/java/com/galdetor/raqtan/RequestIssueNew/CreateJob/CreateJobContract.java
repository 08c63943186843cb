/*
 * Declares how the job-creation screen, its presenter and the network layer talk to each other.
 * The presenter starts requests through the interactor and passes itself as the listener. The
 * interactor reports the first submission through OnFinishedListener and a payment retry through
 * OnFinishedListenerCard. The presenter turns those reports into calls on the view. The
 * isSelfDefined flag goes through every step, so the view knows which kind of request finished.
 */
package com.galdetor.raqtan.RequestIssueNew.CreateJob;

import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.Error.ErrorResponseBody;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.RequestIssue.RequestServiceModel;
import com.galdetor.raqtan.models.extra.PaymentRetryModel;

import okhttp3.ResponseBody;

public interface CreateJobContract {
    interface Presenter {
        void onDestroy();

        /**
         * The presenter calls createProduct when isSelfDefined is true and createIssue when it is
         * false.
         */
        void onSubmitData(String token, RequestServiceModel requestServiceModel, boolean isSelfDefined);

        void onRetry(String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined);
    }

    interface CreateJobIntractor {
        void createIssue(OnFinishedListener onFinishedListener, String token, RequestServiceModel requestServiceModel);

        void retryCard(OnFinishedListenerCard onFinishedListenerCard, String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined);

        void createProduct(OnFinishedListener onFinishedListener, String token, RequestServiceModel requestServiceModel);

        void retryPayment(OnFinishedListenerCard onFinishedListenerCard, String token, PaymentRetryModel paymentRetryModel, boolean isSelfDefined);

        interface OnFinishedListener {
            void onSuccess(ResponseBody responseBody, boolean isSelfDefined);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);

            /**
             * Unlike onError, this carries the server's error id together with the code and first
             * message.
             */
            void onCardError(ErrorResponseBody errorResponse, boolean isSelfDefined);

            void on3DPayment(ThreeDCard threeDCard, boolean isSelfDefined);
        }

        /**
         * Has no card-error callback, so every non-success retry response arrives as onErrorCard.
         */
        interface OnFinishedListenerCard {
            void onSuccessCard(ResponseBody responseBody, boolean isSelfDefined);

            void onFailureCard(Throwable t);

            void onErrorCard(ErrorResponse errorResponse);

            void on3DPaymentCard(ThreeDCard threeDCard, boolean isSelfDefined);
        }
    }

    interface CreateJobView {
        void showProgress();

        void hideProgress();

        void showCardProgress();

        void hideCardProgress();

        /**
         * isCard is true for a retry result and false for the first submission, matching which
         * progress indicator was shown.
         */
        void showSuccessDialog(boolean isSelfDefined, ResponseBody responseBody, boolean isCard);

        void showCardError(ErrorResponseBody errorResponseBody, boolean isSelfDefined);

        void show3DScreen(boolean isSelfDefined, ThreeDCard threeDCard, boolean isCard);

        void showErrorDialog(String message);
    }
}
