/*
 * MVP contract for creating a restaurant: the presenter receives the name field, an optional logo
 * file and the ids, and the interactor uploads them. The interactor reports through
 * OnFinishedListener. The view shows progress, the created restaurant or an error.
 */
package com.galdetor.raqtan.Restaurant.AddRestaurant;

import android.widget.EditText;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.MyRestaurantResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

import java.io.File;

public interface AddRestaurantContract {

    interface AddRestaurantIntractor {
        interface OnFinishedListener {
            void onSuccess(MyRestaurantResponse response);

            void onError(ErrorResponse errorResponse);

            void onFailure(Throwable t);
        }

        void addRestaurant(OnFinishedListener onFinishedListener, String token, String title, File file, String customer_id);

    }


    interface AddRestaurantView {

        void showProgress();

        void hideProgress();

        void showSuccessDialog(RestaurantData restaurantData);

        void showErrorDialog(String error);

    }

    interface Presenter {

        /**
         * Receives the name EditText rather than its text; file may be null when no logo was
         * picked.
         */
        void onSuccessValidation(String token, EditText etName, File file, String customer_id);

        void onDestroy();
    }

}
