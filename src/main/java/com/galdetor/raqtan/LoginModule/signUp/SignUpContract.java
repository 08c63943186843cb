/*
 * Defines the sign-up contract. The presenter takes the form fields and hands them to the
 * interactor, the interactor reports back through onFinishedListener, and the presenter then
 * drives the view's progress, error, storage and navigation methods.
 */
package com.galdetor.raqtan.LoginModule.signUp;

import android.widget.EditText;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.User;

public interface SignUpContract {
    interface UserIntractor{
        void setUser(onFinishedListener listener, String email, String password, String username, String company, String udid);


        /**
         * OnError carries a server-side or parsing error as a code and message. onFailure carries
         * a transport Throwable. onSuccess carries the registered user.
         */
        interface onFinishedListener{
            void OnError (ErrorResponse errorResponse);
            void onSuccess(User user);
            void onFailure(Throwable t);
        }
    }
    interface SignUpView{
        void showProgress();
        void hideProgress();
        void showError(String message);
        void storeUserIdToSharedPreferences(User user);
        void goToPhoneLogin();



    }

    interface presenter{
        void onDestroy();
        void onSuccessValidation(EditText Email, EditText Password, EditText username, EditText company, String udid);


    }

}
