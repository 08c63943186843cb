/*
 * Sits between the map view and the interactor: view requests go to the interactor with this
 * presenter as listener, and its callbacks come back to the view. Every callback checks the view
 * for null, so results arriving after onDestroy are dropped. Place lookups show progress when they
 * start, and each of their three outcomes hides it.
 */
package com.galdetor.raqtan.CustomPlacePicker.map;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Places.CityResponse;

public class MapPresenter implements MapContract.MapIntractor.OnFinishedListener, MapContract.MapIntractor.onFinisedListenerPlaces, MapContract.Presenter {
    private MapContract.MapView homeView;
    private MapContract.MapIntractor homeIntractor;

    public MapPresenter(MapContract.MapIntractor homeIntractor, MapContract.MapView homeView) {
        this.homeIntractor = homeIntractor;
        this.homeView = homeView;
    }

    @Override
    public void onDestroy() {
        // Clearing the view is what silences late callbacks; the interactor and any pending calls
        // keep running.
        homeView = null;
    }

    @Override
    public void requestDataFromServer(String input, String data) {
        // The last argument is the tag that the interactor echoes back in onSuccess or onFailure.
        homeIntractor.getData(this, input, data);
    }

    @Override
    public void requestDataFromServer(String input, String location, String data) {
        homeIntractor.getData(this, input, location, data);
    }

    @Override
    public void checkForPlaces(Double lat, Double longtiude) {
        homeView.showProgress();
        homeIntractor.getPlacesData(this,lat,longtiude);
    }

    @Override
    public void onFailure(String tag) {
        if (homeView != null) {
            // The tag is ignored; every getData failure shows the same localized unknown-error
            // message.
            homeView.showFailure(new Throwable(SphereApp.getAppContext().getString(R.string.error_msg_unknown)));
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        if (homeView != null) {
            // The response is passed untyped, so the view must use the tag to know which model it
            // holds.
            homeView.setDataToView(response, tag);
        }
    }

    @Override
    public void onSuccessPlaces(CityResponse response) {
        if (homeView!=null){
            homeView.checkForPlacesData(response);
            homeView.hideProgress();
        }
    }

    @Override
    public void onFailurePlaces(Throwable t) {
        if (homeView!=null){
            homeView.showFailure(t);
            homeView.hideProgress();
        }
    }

    @Override
    public void onErrorPlaces(ErrorResponse errorResponse) {
        if (homeView!=null){
          homeView.showErrorPlaces(errorResponse);
          homeView.hideProgress();
        }
    }
}
