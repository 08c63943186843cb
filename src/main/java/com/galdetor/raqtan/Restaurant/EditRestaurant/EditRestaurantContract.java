/*
 * Declares the MVP pieces for editing a restaurant: the view shows progress, success, errors and a
 * fixed validation alert; the presenter starts a save from the validated name field and an
 * optional image file; the interactor runs the upload and reports through OnFinishedListener.
 */
package com.galdetor.raqtan.Restaurant.EditRestaurant;

import android.widget.EditText;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

import java.io.File;

public interface EditRestaurantContract {
    interface EditRestaurantView {

        void showProgress();

        void hideProgress();

        void showSuccessDialog(RestaurantData restaurantData);

        void showErrorDialog(String msg);

        void showValidationDialog();

    }
    interface Presenter {
        void onDestroy();

        /**
         * Takes the EditText rather than its text, plus a File that is null when no new image was
         * picked in EditRestaurantActivity.
         */
        void onSuccessValidation(String token, EditText tvName, File file, String customer_id, String restaurant_id);
    }

    interface EditRestaurantIntractor {
        interface OnFinishedListener {

            void onSuccess(MyRestaurantResponse restaurantResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse error);
        }

        /**
         * Two request variants: one uploads an optional image File, the other takes the image as a
         * String.
         */
        void editRestaurant(OnFinishedListener onFinishedListener, String token, String restaurantName, File file, String restaurant_id);
        void editRestaurantDelete(OnFinishedListener onFinishedListener, String token, String restaurantName, String file, String ImageDelete, String restaurant_id);

    }
}
