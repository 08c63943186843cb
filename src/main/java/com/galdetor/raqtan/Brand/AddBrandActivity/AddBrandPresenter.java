/*
 * Links the add-brand screen to the interactor. A validated submit shows progress and starts the
 * upload with this object as the listener. Each result callback then hides progress and shows a
 * success or error dialog. The view reference is the shared state: onDestroy clears it, and every
 * callback returns early when it is null, because the upload can finish after the screen is gone.
 */
package com.galdetor.raqtan.Brand.AddBrandActivity;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.Brand.AddBrandResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class AddBrandPresenter implements AddBrandContract.Presenter, AddBrandContract.AddBrandIntractor.OnFinishedListener {

    private AddBrandContract.AddBrandView addBrandView;
    private AddBrandContract.AddBrandIntractor addBrandIntractor;

    public AddBrandPresenter(AddBrandContract.AddBrandView addBrandView, AddBrandContract.AddBrandIntractor addBrandIntractor) {
        this.addBrandView = addBrandView;
        this.addBrandIntractor = addBrandIntractor;
    }

    @Override
    public void onDestroy() {
        addBrandView = null;
    }

    @Override
    public void onSuccessValidation(String token, EditText title, File file, String customer_id) {
        // Assumes the view is still attached; unlike the callbacks, this method has no null check.
        addBrandView.showProgress();
        addBrandIntractor.addBrand(this,token,title.getText().toString(),file,customer_id);

    }

    @Override
    public void onSuccess(AddBrandResponse response) {
        if (addBrandView == null) return;

        addBrandView.hideProgress();
        addBrandView.showSuccessDialog(response.getResponse().getData());
    }

    @Override
    public void onFailure(Throwable t) {
        if (addBrandView == null) return;
        addBrandView.hideProgress();
        String errorMessage;
        // Every transport failure is shown as a no-connection message, whatever the throwable is;
        // only the language preference selects the text.
        if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
            errorMessage ="يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
        } else {
            errorMessage ="Looks like you are not connected to internet.";
        }
        addBrandView.showErrorDialog(errorMessage);

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (addBrandView == null) return;
        addBrandView.hideProgress();
        addBrandView.showErrorDialog(errorResponse.getMessage());

    }
}
