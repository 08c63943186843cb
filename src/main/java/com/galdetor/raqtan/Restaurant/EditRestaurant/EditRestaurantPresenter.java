/*
 * Turns the view's already-validated edit input into one of two interactor requests and passes the
 * interactor's outcomes back to the view. onDestroy clears the view reference, and each outcome
 * callback returns early when it is null, so results that arrive after teardown are dropped.
 */
package com.galdetor.raqtan.Restaurant.EditRestaurant;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

/**
 * Presenter for editing a restaurant. It shows progress before each request and hides it in every
 * interactor callback that arrives while the view is attached.
 */
public class EditRestaurantPresenter  implements EditRestaurantContract.Presenter, EditRestaurantContract.EditRestaurantIntractor.OnFinishedListener {

    private EditRestaurantContract.EditRestaurantView editRestaurantView;
    private EditRestaurantContract.EditRestaurantIntractor  editRestaurantIntractor;

    public EditRestaurantPresenter(EditRestaurantContract.EditRestaurantView editRestaurantView, EditRestaurantContract.EditRestaurantIntractor editRestaurantIntractor) {
        this.editRestaurantView = editRestaurantView;
        this.editRestaurantIntractor = editRestaurantIntractor;
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the three callbacks below return early. onSuccessValidation has
        // no such check, so it must only be called while the view is attached.
        editRestaurantView = null;
    }

    @Override
    public void onSuccessValidation(String accessToken, EditText title, File file, String customerId, String restaurantID) {

        editRestaurantView.showProgress();
        // With a file, the edit is sent with the title and that file. Without one,
        // editRestaurantDelete is sent with an empty string after the title, plus customerId,
        // which only this path uses.
        if (file!=null)
            editRestaurantIntractor.editRestaurant(this,
                    accessToken,
                    title.getText().toString(),
                    file,
                    restaurantID);
        else
            editRestaurantIntractor.editRestaurantDelete(this,
                    accessToken,
                    title.getText().toString(),"",
                    customerId,
                    restaurantID);
    }

    @Override
    public void onSuccess(MyRestaurantResponse editRestaurantBranchResponse) {
        if (editRestaurantView == null) return;

        editRestaurantView.hideProgress();
        editRestaurantView.showSuccessDialog(editRestaurantBranchResponse.getResponse().getRestaurantData());
    }

    @Override
    public void onFailure(Throwable t) {
        if (editRestaurantView == null) return;

        editRestaurantView.hideProgress();
        // The message is chosen by language code alone: "ar" gives the first text and any other
        // code the English one. The throwable is not inspected.
        String language = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage();
        String msg;
        if (language.equals("ar"))
            msg = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
        else
            msg = "Looks like you are not connected to internet.";

        editRestaurantView.showErrorDialog(msg);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (editRestaurantView == null) return;

        editRestaurantView.hideProgress();
        // Server-reported errors show the ErrorResponse's own message instead of a fixed text.
        editRestaurantView.showErrorDialog(errorResponse.getMessage());
    }
}
