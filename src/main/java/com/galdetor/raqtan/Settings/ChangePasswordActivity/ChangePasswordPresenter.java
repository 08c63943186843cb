/*
 * Mediates between the change-password screen and the interactor: submitting shows the progress
 * loader and starts the request with this presenter as listener, and each result hides the loader
 * before passing success or an error message to the view. onDestroy drops the view reference, and
 * every callback returns early when it is null, so a result that arrives afterwards is ignored.
 */
package com.galdetor.raqtan.Settings.ChangePasswordActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

public class ChangePasswordPresenter implements ChangePasswordContract.ChangePasswordIntractor.OnFinishedListener, ChangePasswordContract.Presenter{
    private ChangePasswordContract.ChangePasswordView changePasswordView;
    private ChangePasswordContract.ChangePasswordIntractor changePasswordIntractor;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordView changePasswordView, ChangePasswordContract.ChangePasswordIntractor changePasswordIntractor) {
        this.changePasswordView = changePasswordView;
        this.changePasswordIntractor = changePasswordIntractor;
    }

    @Override
    public void onDestroy() {
        changePasswordView = null;
    }

    @Override
    public void onSubmitData(String token, String old_password, String new_password, String confirm_password) {
        // The loader is shown before the asynchronous request starts; each callback below hides it
        // again.
        changePasswordView.showProgress();
        changePasswordIntractor.changePassword(this,token,old_password,new_password,confirm_password);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        if (changePasswordView == null) return;
        changePasswordView.hideProgress();
        changePasswordView.showSuccessDialog(response);
    }

    @Override
    public void onFailure(Throwable t) {
        if (changePasswordView == null) return;
        changePasswordView.hideProgress();
        // Failed calls always get a fixed no-connection message chosen by the stored language,
        // whatever the throwable contains.
        changePasswordView.showErrorDialog((LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet."));
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (changePasswordView == null) return;
        changePasswordView.hideProgress();
        // Server errors show the message the interactor already extracted or chose.
        changePasswordView.showErrorDialog(errorResponse.getMessage());
    }
}
