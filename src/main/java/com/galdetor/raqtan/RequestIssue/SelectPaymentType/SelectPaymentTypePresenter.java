/*
 * Connects the card-payment view to its interactor. requestDataFromServer shows progress and
 * passes this presenter as the callback. The interactor then calls exactly one of onSuccess,
 * onError or onFailure. Each callback hides progress and then either moves on with the card or
 * shows a message. After onDestroy the view reference is null, so late callbacks do nothing.
 */
package com.galdetor.raqtan.RequestIssue.SelectPaymentType;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class SelectPaymentTypePresenter implements SelectpaymentTypeContract.Presenter, SelectpaymentTypeContract.SelectPaymentTypeIntractor.OnFinishedListener {

    private SelectpaymentTypeContract.SelectPaymentTypeView selectPaymentTypeView;
    private SelectpaymentTypeContract.SelectPaymentTypeIntractor selectPaymentTypeIntractor;

    public SelectPaymentTypePresenter(SelectpaymentTypeContract.SelectPaymentTypeView selectPaymentTypeView, SelectpaymentTypeContract.SelectPaymentTypeIntractor selectPaymentTypeIntractor) {

        this.selectPaymentTypeIntractor = selectPaymentTypeIntractor;
        this.selectPaymentTypeView = selectPaymentTypeView;

    }

    @Override
    public void onDestroy() {
        selectPaymentTypeView = null;

    }


    @Override
    public void requestDataFromServer(String card_number, String cvv, String expiry_month, String expiry_year ,String email , String customer_id ,String token) {

        // The view is used without a null check, so this must not be called after onDestroy.
        selectPaymentTypeView.showProgress();
        selectPaymentTypeIntractor.getSelectPaymentData(this, card_number, cvv, expiry_month, expiry_year,email,customer_id,token);

    }

    @Override
    public void onSuccess(ThreeDCard card) {
        // The guard drops results that arrive after onDestroy.
        if (selectPaymentTypeView != null) {
            selectPaymentTypeView.hideProgress();
            selectPaymentTypeView.gotoPaymentIssue(card);
        }
    }

    @Override
    public void onFailure(Throwable t) {

        if (selectPaymentTypeView != null) {
            selectPaymentTypeView.hideProgress();

            // Every transport failure shows the same no-connection text, whatever the throwable
            // was. The text is Arabic when the stored language is "ar".
            LanguagePref pref = LanguagePref.getInstance(SphereApp.getAppContext());
            String message = pref.getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.";
            selectPaymentTypeView.showErrorDialog(message);

        }

    }

    @Override
    public void onError(ErrorResponse errorResponse) {

        if (selectPaymentTypeView != null) {
            selectPaymentTypeView.hideProgress();
            // Shows the message the interactor put in the ErrorResponse. Its code is not used
            // here.
            selectPaymentTypeView.showErrorDialog(errorResponse.getMessage());

        }


    }
}
