/*
 * Defines three roles for the map screen: a view that shows results, a presenter that takes its
 * requests, and an intractor that carries them out and reports back through listeners. Each
 * request carries a string tag that comes back with the reply, so a single setDataToView can
 * handle every kind of response.
 */
package com.galdetor.raqtan.CustomPlacePicker.map;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Places.CityResponse;

public interface MapContract {
    interface MapView {
        void setDataToView(Object responseBody, String tag);

        void clearAdapterAndList();

        void checkForPlacesData(CityResponse cityResponse);

        void showErrorPlaces(ErrorResponse errorResponse);

        void showFailure(Throwable throwable);

        void showProgress();

        void hideProgress();
    }

    interface Presenter {
        /**
         * The two overloads differ by one extra value; MapActivity calls only the two-argument
         * form, with the tags GEOCODE, NEARBYPLACES and PLACEDETAIL.
         */
        void requestDataFromServer(String value, String extra, String tag);

        void onDestroy();

        void requestDataFromServer(String extra, String tag);

        void checkForPlaces(Double lat, Double lng);
    }

    interface MapIntractor {
        void getPlacesData(MapContract.MapIntractor.onFinisedListenerPlaces listener, Double lat, Double lng);

        void getData(MapContract.MapIntractor.OnFinishedListener listener, String extra, String query, String tag);

        void getData(MapContract.MapIntractor.OnFinishedListener listener, String extra, String tag);

        /**
         * A separate listener for the place check, which reports server errors and transport
         * failures separately.
         */
        interface onFinisedListenerPlaces {
            void onSuccessPlaces(CityResponse cityResponse);

            void onErrorPlaces(ErrorResponse error);

            void onFailurePlaces(Throwable t);
        }

        /**
         * The success callback returns the request's tag so the receiver can tell which request it
         * answers.
         */
        interface OnFinishedListener<T> {
            void onSuccess(T responseBody, String tag);

            void onFailure(String msg);
        }
    }
}
