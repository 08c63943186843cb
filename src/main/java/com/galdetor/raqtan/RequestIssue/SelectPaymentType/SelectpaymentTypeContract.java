/*
 * Groups the presenter, view and interactor interfaces for the card-payment step. The interactor
 * reports each request back through its nested listener.
 */
package com.galdetor.raqtan.RequestIssue.SelectPaymentType;

import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class SelectpaymentTypeContract {



    interface Presenter {

        void onDestroy();

        void requestDataFromServer( String card_number, String cvv, String expiry_month, String expiry_year,String email , String customer_id ,String token);

    }


    interface SelectPaymentTypeView {

        void showProgress();

        void hideProgress();

        void gotoPaymentIssue(ThreeDCard card);

        void showErrorDialog(String errorMessage);
    }


    interface SelectPaymentTypeIntractor {

        /**
         * The shown interactor calls exactly one of these per request: onSuccess for HTTP 200,
         * onError for any other response, and onFailure when no response arrived.
         */
        interface OnFinishedListener {

            void onSuccess(ThreeDCard card);

            void onFailure(Throwable t);

            void onError(ErrorResponse response);
        }

        void getSelectPaymentData(OnFinishedListener onFinishedListener, String card_number, String cvv, String expiry_month, String expiry_year , String email , String customer_id ,String token );

    }


}
