/*
 * Defines the three roles of the settings screen and how they call each other. The view asks the
 * presenter to submit profile fields or a profile image. The presenter forwards the request to the
 * interactor with itself as listener, and the interactor reports back through one of two listener
 * types.
 */
package com.galdetor.raqtan.Settings.SettingsFragment;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;

import java.io.File;

public interface SettingFragmentContract {

    interface Presenter {
        void onDestroy();

        void onSubmitData(String token, String firstName, String lastName, String companyName, String phoneNumber,String defaultPhone,
                          String address,String vatAddress);
        void onImageSubmitData(String token, File file);

    }

    interface SettingFragmentView {

        void showProgress();

        void hideProgress();

        void showErrorDialog(String message);

        void showSuccessDialog(MyResponse myResponse);
        void setImage(MyResponse myResponse);
    }

    interface SettingFragmentIntractor {


        interface OnFinishedListener {

            void onSuccess(MyResponse myResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);

        }

        /**
         * Shares the onFailure and onError signatures with OnFinishedListener, so one class
         * implementing both serves both requests with the same two methods.
         */
        interface OnFinishedListenerImageUpload {

            void onImageSuccess(MyResponse myResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);

        }
        void updateUserImage(OnFinishedListenerImageUpload onFinishedListenerImageUpload,
                             String token, File file);
        /**
         * The field order here is the order passed through to the profile update request.
         */
        void settingFragment(OnFinishedListener onFinishedListener, String token, String firstName, String lastName, String companyName, String phoneNumber,String defaultPhone,
                             String address,String vatAddress);
    }
}
