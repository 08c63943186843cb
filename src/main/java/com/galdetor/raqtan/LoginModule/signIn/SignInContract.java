/*
 * Defines the three roles of email sign-in. The presenter receives validated input, and the
 * interactor performs the request and reports through four listener methods. The view shows
 * progress, stores results and navigates.
 */
package com.galdetor.raqtan.LoginModule.signIn;

import android.widget.EditText;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.User;

public interface SignInContract {
    interface presenter {

        void onDestroy();

        void onSuccessValidation(EditText email, EditText password, String udid);

    }

    interface SignInView {

        void showProgress();

        void hideProgress();

        void setUserToSharedPreferences(User User);

        void goToDashboardActivity();

        void goToPhoneLogin();

        void storeUserIdToSharedPreferences(String id);

        void shownError(String errorMsg);
    }

    interface UserIntractor {

        interface onFinishedListener {
            void onSuccess(User user);
            void onFailure(Throwable t);
            /**
             * Used when the server asks for phone verification, carrying the user id to store
             * before switching to phone login.
             */
            void OnPhoneSuccess(String id);

            void onError(ErrorResponse errorMsg);
        }

        void setUser(onFinishedListener onFinishedListener, String email, String password, String udid);
    }
}
