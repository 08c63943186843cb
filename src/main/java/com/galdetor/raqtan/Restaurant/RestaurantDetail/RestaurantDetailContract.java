/*
 * Declares the view, presenter and interactor roles for loading a restaurant's branch list. The
 * presenter drives the view and calls the interactor. The interactor reports back through
 * OnFinishedListener with one of four outcomes: a branch list, a transport failure, a server error
 * object or a single validation message.
 */
package com.galdetor.raqtan.Restaurant.RestaurantDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public interface RestaurantDetailContract {


    interface RestaurantDetailView {

        void showProgress();

        void hideProgress();

        void setDataToRecyclerView(List<RestaurantDataBranches> restaurantDataBranches);

        void hideErrorView();

        void showErrorView(Throwable throwable);

        void showErrorDialog(String message);

        void setRestaurantData();
    }


    interface Presenter {

        void requestDataFromServer(String authToken,String restaurant_id,String customer_id,String keyword,int pagination,int page);

        void onDestroy();

    }

    interface RestaurantDetailIntractor {

        /**
         * The interactor picks one of these callbacks per request, depending on how the call
         * ended.
         */
        interface OnFinishedListener {

            void onSuccess(List<RestaurantDataBranches> restaurantDataBranches);

            void onFailure(Throwable t);

            void onServerError(ErrorResponse errorResponse);

            void onValidationError(String errorMessage);
        }

        void getRestaurantDetail(OnFinishedListener onFinishedListener,String authToken, String restaurant_id,String customer_id,String keyword,int pagination,int page);
    }
}
