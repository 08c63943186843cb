/*
 * Declares the add-card contract. The view shows progress, errors and the next step with a
 * ThreeDCard. The presenter takes the card details and token, and the interactor calls the server
 * and reports back through OnFinishedListener.
 */
package com.galdetor.raqtan.RequestIssueNew.AddCard;

import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface AddCardContract {
    interface AddCardView {
        void showErrorDialog(String msg);

        void gotoPaymentIssue(ThreeDCard card);

        void showProgress();

        void hideProgress();
    }

    interface AddCardIntractor {
        void addCardApi(OnFinishedListener listener,String card_number,String cvv,String expiry_month,String expiry_year,
                        String email,String customer_id,String token);

        /**
         * onSuccess carries the parsed reply, onError a server-side failure with a code and
         * message, and onFailure a call that produced no HTTP reply.
         */
        interface OnFinishedListener {
            void onSuccess(ThreeDCard card);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }
    }

    interface Presenter {
        void addCard(String card_number,String cvv,String expiry_month,String expiry_year,String email,String customer_id,String token);
        void onDestroy();
    }
}
