/*
 * Mediates between the restaurant screen and the interactor. requestDataFromServer resets the view
 * and starts an asynchronous fetch with this presenter as listener, and each callback hides the
 * progress indicator and shows data, an error view or an error dialog. The view reference is the
 * only mutable state: onDestroy clears it so that late callbacks are dropped.
 */
package com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public class RestaurantPresenter implements RestaurantChooseContract.Presenter, RestaurantChooseContract.RestaurantChooseIntractor.OnFinishedListener {

    private RestaurantChooseContract.RestaurantChooseView restaurantChooseView;

    private RestaurantChooseContract.RestaurantChooseIntractor restaurantChooseIntractor;

    public RestaurantPresenter(RestaurantChooseContract.RestaurantChooseView restaurantChooseView, RestaurantChooseContract.RestaurantChooseIntractor restaurantChooseIntractor) {

        this.restaurantChooseIntractor = restaurantChooseIntractor;
        this.restaurantChooseView = restaurantChooseView;
    }

    /**
     * called when activity on destroy to avoid memory lek
     */
    @Override
    public void onDestroy() {
        // Only the view is released; a request in flight still completes and its callback finds
        // null.
        restaurantChooseView = null;
    }

    /**
     * Request data from interactor and update recyclerview
     */
    @Override
    public void requestDataFromServer(String keyword, String custoemr_id, String token) {
        // Must not run after onDestroy, because unlike the callbacks it does not check for a null
        // view.
        restaurantChooseView.clearAdapterAndList();
        restaurantChooseView.showProgress();
        restaurantChooseView.hideErrorView();
        // Each request registers this presenter as listener, so results are applied in arrival
        // order.
        restaurantChooseIntractor.getRestaurantList(this, keyword, custoemr_id, token);
    }


    @Override
    public void onSuccess(Restaurant restaurant, String keyword) {

        //view may already be detached by onDestroy
        if (restaurantChooseView != null) {
            restaurantChooseView.hideProgress();
            restaurantChooseView.setDataToRecyclerView(restaurant);
        }

    }

    @Override
    public void onFailure(Throwable t, String keyword) {


        //view may already be detached by onDestroy
        if (restaurantChooseView != null) {

            // Transport failures show the error view with the throwable, while server errors go to
            // a dialog in onError.
            restaurantChooseView.showErrorView(t);
            restaurantChooseView.hideProgress();


        }


    }

    @Override
    public void onError(ErrorResponse errorResponse) {

        //view may already be detached by onDestroy
        if (restaurantChooseView != null) {
            restaurantChooseView.hideProgress();
            // The message is either the HTTP status message or the localized server-issue text
            // from the interactor.
            restaurantChooseView.showErrorDialog(errorResponse.getMessage());
        }


    }


}
