/*
 * Sits between the view and the interactor during email sign-in: it reads the field text, shows
 * progress and starts the request, then turns each interactor result into view calls. Every
 * callback checks the view reference, which onDestroy clears, so results arriving after teardown
 * are ignored.
 */
package com.galdetor.raqtan.LoginModule.signIn;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;

public class SignInPresenter implements SignInContract.presenter, SignInContract.UserIntractor.onFinishedListener {
    private SignInContract.SignInView signInView;
    private SignInContract.UserIntractor userIntractor;

    public SignInPresenter(SignInContract.SignInView signInView, SignInContract.UserIntractor userIntractor) {
        this.signInView = signInView;
        this.userIntractor = userIntractor;
    }

    @Override
    public void onDestroy() {

        signInView = null;
    }

    @Override
    public void onSuccessValidation(EditText email, EditText password, String udid) {
        String email_edt = email.getText().toString();
        String pass_edt = password.getText().toString();

        if (null != signInView) {
            signInView.showProgress();
        }


        // Passes itself as the listener, so the interactor's result comes back to the four methods
        // below.
        userIntractor.setUser(this, email_edt, pass_edt, udid);
    }

    @Override
    public void onSuccess(User User) {
        if (null != signInView) {
            signInView.hideProgress();
            // Storing before navigating matters, because goToDashboardActivity reads the user back
            // from SharedPrefManager to choose the screen.
            signInView.setUserToSharedPreferences(User);
            signInView.goToDashboardActivity();
        }
    }

    @Override
    public void onFailure(Throwable t) {

        if (null != signInView) {
            signInView.hideProgress();
            String msgContact;
            // onFailure means no HTTP response arrived, so the no-connection text is shown, in
            // Arabic when the language is exactly "ar".
            if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")) {
                msgContact = "يظهر بأنه لا يوجد لديك اتصال بالانترنت..";
            } else {
                msgContact = "Looks like you are not connected to internet.";
            }
            signInView.shownError(msgContact);
        }
    }

    @Override
    public void OnPhoneSuccess(String id) {

        if (null != signInView) {
            signInView.hideProgress();
            // Saves the id taken from the 431 body, then opens phone number entry.
            signInView.storeUserIdToSharedPreferences(id);
            signInView.goToPhoneLogin();
        }
    }


    @Override
    public void onError(ErrorResponse errorMsg) {
        if (null != signInView) {
            signInView.hideProgress();
            signInView.shownError(errorMsg.getMessage());
        }
    }
}
