/*
 * Connects the branch-list view to the interactor. It passes itself as the listener, so each
 * network outcome comes back to one of its four callbacks and is turned into view calls. Every
 * callback first hides the progress loader, then shows data, an error view or an error dialog.
 * onDestroy drops the view reference, and the callbacks skip all work once it is null, so
 * responses that arrive after teardown are ignored.
 */
package com.galdetor.raqtan.Restaurant.RestaurantDetail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public class RestaurantDetailPresenter implements RestaurantDetailContract.RestaurantDetailIntractor.OnFinishedListener, RestaurantDetailContract.Presenter {

    private RestaurantDetailContract.RestaurantDetailView restaurantDetailView;
    private RestaurantDetailContract.RestaurantDetailIntractor restaurantDetailIntractor;

    public RestaurantDetailPresenter(RestaurantDetailContract.RestaurantDetailView restaurantDetailView, RestaurantDetailContract.RestaurantDetailIntractor restaurantDetailIntractor) {
        this.restaurantDetailView = restaurantDetailView;
        this.restaurantDetailIntractor = restaurantDetailIntractor;
    }

    @Override
    public void onDestroy() {
        restaurantDetailView = null;
    }

    @Override
    public void requestDataFromServer(String authToken, String restaurant_id, String customer_id, String keyword, int pagination,int page) {
        // The view is used here without a null check, so requests must be made before onDestroy.
        restaurantDetailView.hideErrorView();
        restaurantDetailView.showProgress();
        restaurantDetailIntractor.getRestaurantDetail(this,authToken,restaurant_id,customer_id,keyword,pagination,page);
    }

    @Override
    public void onSuccess(List<RestaurantDataBranches> restaurantDataBranches) {
        if (null != restaurantDetailView) {
            restaurantDetailView.hideProgress();
            restaurantDetailView.setDataToRecyclerView(restaurantDataBranches);
            restaurantDetailView.setRestaurantData();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (null != restaurantDetailView) {
            restaurantDetailView.hideProgress();
            // Transport failures get the full error view, while server and validation errors below
            // only raise a dialog and leave the current list as it is.
            restaurantDetailView.showErrorView(t);
        }
    }

    @Override
    public void onServerError(ErrorResponse errorResponse) {
        if (null != restaurantDetailView) {
            restaurantDetailView.hideProgress();
            restaurantDetailView.showErrorDialog(errorResponse.getMessage());
        }
    }

    @Override
    public void onValidationError(String errorMessage) {
        if (null != restaurantDetailView) {
            restaurantDetailView.hideProgress();
            restaurantDetailView.showErrorDialog(errorMessage);
        }
    }
}
