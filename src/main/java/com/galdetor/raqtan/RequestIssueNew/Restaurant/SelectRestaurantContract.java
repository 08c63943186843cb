/*
 * Declares the three roles of the restaurant-selection screen. A view is driven by the presenter.
 * An interactor fetches the list and reports back through OnFinishedListener. A presenter starts
 * the request and is told when the view goes away.
 */
package com.galdetor.raqtan.RequestIssueNew.Restaurant;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface SelectRestaurantContract {
    interface RestaurantChooseView {
        void showProgress();
        void hideProgress();
        void hideErrorView();
        void showErrorView(Throwable throwable);
        void setDataToRecyclerView(Restaurant restaurant);
        void showErrorDialog(String message);
    }

    interface RestaurantChooseIntractor {

        /**
         * In the shown implementation, onError carries a non-200 response or an exception thrown
         * while handling one, and onFailure carries a call that failed without a usable response.
         */
        interface OnFinishedListener {
            void onSuccess(Restaurant restaurant);
            void onError(ErrorResponse errorResponse);
            void onFailure(Throwable t);
        }

        void getRestaurantList(OnFinishedListener onFinishedListener, String customer_id, String token);

    }

    interface Presenter {
        void onDestroy();

        void requestDataFromServer(String customer_id, String token);
    }
}
