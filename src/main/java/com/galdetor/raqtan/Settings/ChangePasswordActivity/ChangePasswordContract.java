/*
 * Declares the three roles of the change-password flow: the view the presenter drives with
 * progress, success and error calls, the presenter the view submits to, and the interactor that
 * performs the request and reports success, a server error or a failed call to its listener.
 */
package com.galdetor.raqtan.Settings.ChangePasswordActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

import okhttp3.ResponseBody;

/**
 * Contract class to represent deferent types
 * of relations between View, Presenter and Intractor
 */

public interface ChangePasswordContract {
    interface ChangePasswordView{
        void showProgress();
        void hideProgress();
        void showSuccessDialog(ResponseBody response);
        void showErrorDialog(String message);
    }

    interface Presenter{
        void onDestroy();
        void onSubmitData(String token,String old_password,String new_password,String confirm_password);
    }

    interface ChangePasswordIntractor{
        interface OnFinishedListener{
            void onSuccess(ResponseBody response);
            void onError(ErrorResponse errorResponse);
            void onFailure(Throwable t);
        }

        void changePassword(OnFinishedListener onFinishedListener,String token,String old_password,String new_password,String confirm_password);
    }
}
