/*
 * Reads the four sign-up fields, shows progress and passes the text to the interactor, with itself
 * as the listener. Each of the three callbacks hides progress. The result then either stores the
 * user and moves to phone login, or shows an error message. onDestroy clears the view reference,
 * and every callback checks it for null, so results that arrive after the view is gone are
 * dropped.
 */
package com.galdetor.raqtan.LoginModule.signUp;

import android.widget.EditText;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.utils.LanguagePref;

public class SignUpPresenter implements SignUpContract.presenter ,SignUpContract.UserIntractor.onFinishedListener{

    private SignUpContract.SignUpView signUpView;
    private SignUpContract.UserIntractor userIntractor;

    public SignUpPresenter(SignUpContract.SignUpView signUpView, SignUpContract.UserIntractor userIntractor) {
        this.signUpView = signUpView;
        this.userIntractor=userIntractor;
    }

    @Override
    public void onDestroy() {
        signUpView=null;
    }

    @Override
    public void onSuccessValidation(EditText Email, EditText Password , EditText username ,EditText company, String udid) {
        String email=Email.getText().toString();
        String password=Password.getText().toString();
        String username1=username.getText().toString();
        String company1=company.getText().toString();
        if (signUpView!=null){
            signUpView.showProgress();
        }
        // The interactor is called even when the view is already null. The request still runs;
        // only its result is ignored.
        userIntractor.setUser(this,email,password,username1,company1,udid);

    }

    @Override
    public void onSuccess(User user) {
        if (signUpView!=null) {
            signUpView.hideProgress();
            signUpView.storeUserIdToSharedPreferences(user);
            signUpView.goToPhoneLogin();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (signUpView!=null){
            signUpView.hideProgress();
            String message;
            // This path only receives transport failures, so the message speaks of connectivity
            // rather than the server. "ar" selects Arabic, and any other stored language gets
            // English.
            if (LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")){
               message="يظهر بأنه لا يوجد لديك اتصال بالانترنت..";

            }
            else {
                message="Looks like you are not connected to internet.";
            }
            signUpView.showError(message);

        }

    }

    @Override
    public void OnError(ErrorResponse errorResponse) {
        // The message shown is whatever the interactor put in the ErrorResponse: the server's
        // first message, or the localized "999" text.
        if (signUpView!=null){
            signUpView.hideProgress();
            signUpView.showError(errorResponse.getMessage());
        }
    }
}
