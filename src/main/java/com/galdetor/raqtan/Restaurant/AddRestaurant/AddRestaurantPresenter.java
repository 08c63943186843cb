/*
 * Drives the add-restaurant request between a view and an interactor. onSuccessValidation shows
 * progress and hands the token, trimmed name, optional file and customer id to the interactor,
 * which answers through this presenter's onSuccess, onError or onFailure. Each callback checks the
 * view first, because onDestroy clears it and a reply can come after the screen is gone. Only when
 * the view is still set does a callback hide progress and show a dialog.
 */
package com.galdetor.raqtan.Restaurant.AddRestaurant;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

/**
 * Presenter for adding a restaurant, shared by AddRestaurantActivity and the sign-up
 * AddRestFragment. It shows progress before the request and hides it in every interactor callback.
 */
public class AddRestaurantPresenter implements AddRestaurantContract.Presenter, AddRestaurantContract.AddRestaurantIntractor.OnFinishedListener {

    private AddRestaurantContract.AddRestaurantView addRestaurantView;
    private AddRestaurantContract.AddRestaurantIntractor addRestaurantIntractor;

    public AddRestaurantPresenter(AddRestaurantContract.AddRestaurantView addRestaurantView, AddRestaurantContract.AddRestaurantIntractor addRestaurantIntractor) {
        this.addRestaurantView = addRestaurantView;
        this.addRestaurantIntractor = addRestaurantIntractor;
    }

    @Override
    public void onSuccessValidation(String token, EditText etName, File file, String customer_id) {
        if (addRestaurantView != null) {
            addRestaurantView.showProgress();
        }
        // The name is trimmed; file may be null, in which case the interactor sends an empty
        // image part.
        addRestaurantIntractor.addRestaurant(this, token, etName.getText().toString().trim(), file, customer_id);
    }

    @Override
    public void onDestroy() {
        // Only the view is dropped, and the interactor may still call back. Each callback then
        // finds a null view and does nothing.
        addRestaurantView = null;
    }

    @Override
    public void onSuccess(MyRestaurantResponse response) {
        if (addRestaurantView != null) {
            addRestaurantView.hideProgress();
            // The view gets only the restaurant data inside the response, not the whole response.
            // This relies on the body carrying a response object.
            addRestaurantView.showSuccessDialog(response.getResponse().getRestaurantData());
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addRestaurantView != null) {
            addRestaurantView.hideProgress();
            addRestaurantView.showErrorDialog(errorResponse.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (addRestaurantView != null) {
            addRestaurantView.hideProgress();
            String msg;
            // The stored language picks the message: "ar" gets the Arabic text and any other
            // language gets the English one. The Throwable itself is not shown to the user.
            if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar"))
                msg = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
            else
                msg = "Looks like you are not connected to internet.";
            addRestaurantView.showErrorDialog(msg);
        }
    }
}
