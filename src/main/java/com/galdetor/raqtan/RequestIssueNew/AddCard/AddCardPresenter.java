/*
 * Connects the add-card view to the interactor. addCard shows progress and starts the request, and
 * the interactor calls back into this object when it finishes. onDestroy drops the view so that a
 * reply arriving after the screen is gone is ignored. Each callback checks for that before hiding
 * progress and showing a result or an error.
 */
package com.galdetor.raqtan.RequestIssueNew.AddCard;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Card.ThreeDCard;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

public class AddCardPresenter implements AddCardContract.AddCardIntractor.OnFinishedListener, AddCardContract.Presenter {

    private AddCardContract.AddCardIntractor addCardIntractor;
    private AddCardContract.AddCardView addCardView;

    public AddCardPresenter(AddCardContract.AddCardView addCardView, AddCardContract.AddCardIntractor addCardIntractor) {
        this.addCardIntractor = addCardIntractor;
        this.addCardView = addCardView;
    }
    @Override
    public void onDestroy() {
        addCardView = null;
    }


    @Override
    public void addCard(String card_number,String cvv,String expiry_month,String expiry_year,String email,String customer_id,String token) {
        // The view is used here without a null check, so addCard must be called before onDestroy.
        addCardView.showProgress();
        addCardIntractor.addCardApi(this,card_number,cvv,expiry_month,expiry_year,email,customer_id,token);
    }
    @Override
    public void onSuccess(ThreeDCard card) {
        if (addCardView != null) {
            addCardView.hideProgress();
            addCardView.gotoPaymentIssue(card);
        }
    }


    @Override
    public void onFailure(Throwable t) {
        if (addCardView != null) {
            addCardView.hideProgress();
            String lan = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
            // Any transport failure shows the same connectivity message, in Arabic when the saved
            // language is "ar" and in English otherwise. The Throwable itself is not shown.
            addCardView.showErrorDialog(lan.equals("ar")? "يظهر بأنه لا يوجد لديك اتصال بالانترنت..":
                    "Looks like you are not connected to internet.");
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addCardView != null) {
            addCardView.hideProgress();
            // Shows the message chosen by the interactor; the code in errorResponse is not used
            // here.
            addCardView.showErrorDialog(errorResponse.getMessage());
        }
    }


}
