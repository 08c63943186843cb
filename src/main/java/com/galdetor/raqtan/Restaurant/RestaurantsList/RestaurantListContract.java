/*
 * Declares the view, presenter and interactor roles for the restaurant search list. The interactor
 * reports a Restaurant result or a failure, both tagged with the searched keyword, or else a
 * server error object. The view can also clear its list and update the restaurant count.
 */
package com.galdetor.raqtan.Restaurant.RestaurantsList;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface RestaurantListContract {


    interface RestaurantListView {

        void showProgress();

        void hideProgress();

        void setDataToRecyclerView(Restaurant restaurants);

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void showErrorDialog(String message);

        void setNoOfRestaurant();

        void clearAdapterAndList();

    }


    interface Presenter {

        void requestDataFromServer(String keyword, String customer_id, String authToken);

        void onDestroy();

    }

    interface RestaurantListIntractor {

        interface OnFinishedListener {

            void onSuccess(Restaurant restaurants, String keyword);

            void onFailure(Throwable t, String keyword);

            void onError(ErrorResponse errorResponse);
        }

        void getRestaurantList(OnFinishedListener onFinishedListener, String keyword, String customer_id, String authToken);
    }
}
