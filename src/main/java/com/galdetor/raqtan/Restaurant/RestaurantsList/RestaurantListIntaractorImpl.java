/*
 * Fetches the restaurant list for a keyword, customer id and token through a Retrofit service and
 * reports the result asynchronously to an OnFinishedListener. Status 200 goes to onSuccess with
 * the body and the keyword, any other status goes to onError with the code and message, and
 * transport failures go to onFailure. An exception while the response is being handled is turned
 * into a "999" error, with Arabic or English text chosen by the language preference.
 */
package com.galdetor.raqtan.Restaurant.RestaurantsList;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantListIntaractorImpl implements RestaurantListContract.RestaurantListIntractor {

    @Override
    public void getRestaurantList(final OnFinishedListener onFinishedListener, final String keyword, String customer_id, String token) {

        // A new service proxy is created on every call; the shared client comes from
        // RetrofitApiClient.getClient.
        RestaurantService restaurantService = RetrofitApiClient.getClient().create(RestaurantService.class);
        Call<Restaurant> call = restaurantService.getRestaurant(keyword, customer_id, token);

        call.enqueue(new Callback<Restaurant>() {

            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {

                try {
                    // Only exactly 200 counts as success, so a 201 or 204 goes to onError; a 200
                    // with an empty body still reaches onSuccess with a null body.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body(), keyword);
                    }else{
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                    }

                } catch (Exception e) {
                    // This also catches exceptions thrown inside the listener's own onSuccess,
                    // which are then reported as a server error.
                    onFinishedListener.onError(new ErrorResponse("999" , LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }

            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                // The keyword is passed back so the listener knows which search failed.
                onFinishedListener.onFailure(t, keyword);
            }
        });
    }
}
