/*
 * Defines the three roles of restaurant selection: the presenter asks the interactor for
 * restaurants matching a keyword, and the interactor reports back through OnFinishedListener. The
 * presenter then turns each of its three outcomes into calls on the view.
 */
package com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public interface RestaurantChooseContract {



    interface RestaurantChooseView {

        void setDataToRecyclerView(Restaurant restaurant);

        void showProgress();

        void hideProgress();

        void showErrorView(Throwable throwable);

        void hideErrorView();

        void showErrorDialog(String messageError);

        void clearAdapterAndList();
    }

    /**
     * Restaurant presenter that executes methods related UI
     * gets data from OnFinishedListener and updates UI
     */

    interface Presenter {

        void onDestroy();

        void requestDataFromServer(String keyword, String custoemr_id, String token);


    }


    /**
     * Restaurant interactor is responsible of communicating with backend
     */

    interface RestaurantChooseIntractor {

        interface OnFinishedListener {
            void onSuccess(Restaurant restaurant, String keyword);

            /**
             * Transport-level failure, as opposed to onError, which carries a server or parsing
             * problem as an ErrorResponse.
             */
            void onFailure(Throwable t, String keyword);

            void onError(ErrorResponse errorResponse);

        }

        /**
         * Returns before the result arrives; the outcome is delivered later through the listener.
         */
        void getRestaurantList(OnFinishedListener onFinishedListener, String keyword, String custoemr_id, String token);

    }

}
