/*
 * Connects the restaurant list view to the interactor. requestDataFromServer resets the view,
 * shows progress and starts the fetch with the presenter itself as the listener. The three
 * callbacks then hide progress and show the data, an error view with a dialog, or a dialog alone.
 * onDestroy drops the view, so callbacks that arrive later do nothing; requestDataFromServer does
 * not check for that, so it needs a live view.
 */
package com.galdetor.raqtan.Restaurant.RestaurantsList;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

public class RestaurantListPresenter implements RestaurantListContract.RestaurantListIntractor.OnFinishedListener, RestaurantListContract.Presenter {

    private RestaurantListContract.RestaurantListView restaurantListView;
    private RestaurantListContract.RestaurantListIntractor restaurantListIntractor;

    public RestaurantListPresenter(RestaurantListContract.RestaurantListIntractor restaurantListIntractor, RestaurantListContract.RestaurantListView restaurantListView) {
        this.restaurantListIntractor = restaurantListIntractor;
        this.restaurantListView = restaurantListView;
    }

    @Override
    public void onDestroy() {
        this.restaurantListView = null;
    }

    @Override
    public void requestDataFromServer(String keyword, String customer_id, String token) {

        // The list is cleared before every request, so the results for a new keyword replace the
        // old rows instead of being appended to them.
        restaurantListView.clearAdapterAndList();
        restaurantListView.hideErrorView();
        restaurantListView.showProgress();

        restaurantListIntractor.getRestaurantList(this, keyword, customer_id, token);
    }

    @Override
    public void onSuccess(Restaurant restaurant, String keyword) {

        // The view may already be gone when the response arrives
        if (restaurantListView == null) {
            return;
        }

        restaurantListView.hideProgress();

        // With a null body, progress is hidden but the list stays empty from the earlier clear,
        // and no error is shown.
        if (restaurant != null) {
            restaurantListView.setDataToRecyclerView(restaurant);
            restaurantListView.setNoOfRestaurant();
        }
    }

    @Override
    public void onFailure(Throwable t, String keyword) {
        if (restaurantListView != null) {
            restaurantListView.hideProgress();
            restaurantListView.showErrorView(t);
            restaurantListView.showErrorDialog(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر بأنه لا يوجد لديك اتصال بالانترنت.." : "Looks like you are not connected to internet.");
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Unlike onFailure, a server error shows only the dialog with the server's message and
        // leaves the error view hidden.
        if (restaurantListView != null) {
            restaurantListView.hideProgress();
            restaurantListView.showErrorDialog(errorResponse.getMessage());
        }
    }
}
