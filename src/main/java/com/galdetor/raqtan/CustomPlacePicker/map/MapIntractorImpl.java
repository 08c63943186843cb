/*
 * Issues asynchronous Retrofit requests for the place picker and reports each outcome to a
 * listener that the caller supplies. The two getData overloads build a call on the
 * PlaceSdkServices client. One picks the endpoint from the tag; the other always autocompletes.
 * Both hand the tag back with every result, so one listener can serve several request kinds.
 * getPlacesData uses a separate client and ServicePlace to look up a city by coordinates and turns
 * error bodies into ErrorResponse values. Results arrive later through callbacks; the methods
 * themselves return nothing.
 */
package com.galdetor.raqtan.CustomPlacePicker.map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.CustomPlacePicker.api.Api_Response;
import com.galdetor.raqtan.CustomPlacePicker.api.PlaceSDKClient;
import com.galdetor.raqtan.CustomPlacePicker.api.PlaceSdkServices;
import com.galdetor.raqtan.CustomPlacePicker.util.Constants;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServicePlace;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Places.CityResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T only names the body type in the callback signatures; the calls themselves are raw, so nothing
 * here constrains it.
 */
public class MapIntractorImpl<T> implements MapContract.MapIntractor {

    @Override
    public void getData(final OnFinishedListener onFinishedListener, String id, final String tag) {
        // Stays null when the tag matches none of the cases below.
        Call call = null;
        PlaceSdkServices services = PlaceSDKClient.getClient().create(PlaceSdkServices.class);
        // The tag must match a case exactly, including case; switching on a null tag throws
        // NullPointerException before any request is built.
        switch (tag) {
            case "PLACEDETAIL":
                call = services.placeDetail("YOUR_API_KEY", id);
                break;
            case "GEOCODE":
                call = services.geoCode("YOUR_API_KEY", id);
                break;
            case "PLACESEARCH":
                call = services.placeSearch("YOUR_API_KEY", id);
                break;
            case "NEARBYPLACES":
                // Nearby search is the only tag-driven request that also sends the shared radius
                // from Constants.
                call = services.getNearbyPlaces("YOUR_API_KEY", id, Constants.radius);
                break;
        }

        // Unknown tags issue no request
        if (call != null) {
            // enqueue runs the request off the calling thread and calls back later, so getData
            // returns before any result exists.
            call.enqueue(new Callback<Api_Response<T>>() {
                @Override
                public void onResponse(Call<Api_Response<T>> call, Response<Api_Response<T>> response) {
                    try {
                        // Only HTTP 200 counts as success; any other code, even another 2xx such
                        // as 204, is reported as a failure carrying the same tag.
                        if (response.code() == 200) {
                            onFinishedListener.onSuccess(response.body(), tag);
                        } else {
                            onFinishedListener.onFailure(tag);
                        }
                    } catch (Exception e) {

                        // An exception thrown while handing over the body, including one thrown by
                        // the listener itself, becomes a failure for this tag.
                        onFinishedListener.onFailure(tag);
                    }
                }

                @Override
                public void onFailure(Call<Api_Response<T>> call, Throwable t) {

                    // Network and conversion errors end here; the Throwable is dropped and only
                    // the tag reaches the listener.
                    onFinishedListener.onFailure(tag);
                }
            });
        }
    }

    /**
     * Autocomplete variant: input is the typed text, and location is sent with the shared radius
     * and the fixed type "establishment"; the tag is only echoed back.
     */
    @Override
    public void getData(final OnFinishedListener onFinishedListener, String input, String location, final String tag) {
        Call call;
        PlaceSdkServices services = PlaceSDKClient.getClient().create(PlaceSdkServices.class);
        call = services.placeAutoComplete("YOUR_API_KEY", input, Constants.radius, "establishment", location);

        call.enqueue(new Callback<Api_Response<T>>() {
            @Override
            public void onResponse(Call<Api_Response<T>> call, Response<Api_Response<T>> response) {
                try {
                    // Only a 200 reply is forwarded here; other codes call neither listener
                    // method.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body(), tag);
                    }
                } catch (Exception e) {

                    onFinishedListener.onFailure(tag);
                }
            }

            @Override
            public void onFailure(Call<Api_Response<T>> call, Throwable t) {

                onFinishedListener.onFailure(tag);
            }
        });
    }

    /**
     * Looks up city data for a coordinate pair through the app's own API client rather than the
     * place SDK client, reporting through three separate listener methods.
     */
    @Override
    public void getPlacesData(onFinisedListenerPlaces onFinisedListenerPlaces, Double lat, Double longitude) {
        ServicePlace place= RetrofitApiClient.getClient().create(ServicePlace.class);
        place.getPlaces(lat,longitude).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                try {
                    if (response.code()==200){
                        onFinisedListenerPlaces.onSuccessPlaces(response.body());
                    }else{
                        // A non-200 reply is read as a CityResponse-shaped error body; its first
                        // message becomes the ErrorResponse text, paired with the HTTP code as a
                        // string, so a 422 yields code "422".
                        Gson gson = new GsonBuilder().create();
                        CityResponse errorResponse = gson.fromJson(response.errorBody().string(), CityResponse.class);
                        String[] error=errorResponse.getData().getMessage();
                        onFinisedListenerPlaces.onErrorPlaces(new ErrorResponse(String.valueOf(response.code()), error[0]));
                    }
                }catch (Exception e){
                        // Any exception on the way, such as a missing body, null data or an empty
                        // message array, falls back to code "999" with a server-issue message, in
                        // Arabic when the saved language is "ar" and in English otherwise.
                        onFinisedListenerPlaces.onErrorPlaces(new ErrorResponse("999",LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?  "يظهر أن هنالك خطأ في السيرفر" :  "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
             // Unlike the getData paths, transport failures keep their Throwable so the view can
             // show the cause.
             onFinisedListenerPlaces.onFailurePlaces(t);
            }
        });
    }
}
