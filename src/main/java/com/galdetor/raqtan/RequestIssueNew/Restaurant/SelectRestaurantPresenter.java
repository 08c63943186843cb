/*
 * Mediates between the restaurant-selection view and the interactor. requestDataFromServer shows
 * the loader, hides any error panel, and starts the fetch with this presenter as listener. Each
 * callback updates the view only while it is still attached, because responses can arrive after
 * onDestroy has dropped it.
 */
package com.galdetor.raqtan.RequestIssueNew.Restaurant;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;

public class SelectRestaurantPresenter implements SelectRestaurantContract.Presenter, SelectRestaurantContract.RestaurantChooseIntractor.OnFinishedListener {

   private SelectRestaurantContract.RestaurantChooseView selectRestaurantView;
   private SelectRestaurantContract.RestaurantChooseIntractor selectRestaurantIntractor;

    public SelectRestaurantPresenter(SelectRestaurantContract.RestaurantChooseView selectRestaurantView, SelectRestaurantContract.RestaurantChooseIntractor selectRestaurantIntractor) {
        this.selectRestaurantIntractor = selectRestaurantIntractor;
        this.selectRestaurantView = selectRestaurantView;
    }

    @Override
    public void onDestroy(){
        // After this, every callback becomes a no-op. requestDataFromServer uses the view without
        // a check, so it expects an attached view.
        selectRestaurantView = null;
    }

    @Override
    public void requestDataFromServer(String customer_id, String token) {
        selectRestaurantView.showProgress();
        selectRestaurantView.hideErrorView();
        selectRestaurantIntractor.getRestaurantList(this,customer_id, token);
    }

    @Override
    public void onSuccess(Restaurant restaurant) {
        if(selectRestaurantView!=null){
            selectRestaurantView.hideProgress();
            selectRestaurantView.setDataToRecyclerView(restaurant);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // showErrorView leaves the loader alone when the error panel is already visible. The
        // hideProgress call after it makes sure the loader is dismissed in that case too.
        if(selectRestaurantView!=null){
            selectRestaurantView.showErrorView(t);
            selectRestaurantView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Server-side errors leave the list and error panel as they are and report the message in
        // a dialog instead.
        if(selectRestaurantView!=null){
            selectRestaurantView.hideProgress();
            selectRestaurantView.showErrorDialog(errorResponse.getMessage());
        }
    }

}
