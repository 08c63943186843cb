/*
 * Fetches the restaurant list with Retrofit and maps each outcome onto the listener. HTTP 200
 * becomes onSuccess with the body, any other status becomes onError with the status code and
 * message, and a network failure becomes onFailure. The keyword is echoed back with success and
 * failure.
 */
package com.galdetor.raqtan.RequestIssue.RestaurantChooseActivity;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantIntarctorImpl implements RestaurantChooseContract.RestaurantChooseIntractor {


    @Override
    public void getRestaurantList(final OnFinishedListener onFinishedListener, final String keyword, String custoemr_id, String token) {

        // A service proxy is created on each call.
        RestaurantService restaurantService = RetrofitApiClient.getClient().create(RestaurantService.class);
        Call<Restaurant> requestCall = restaurantService.getRestaurant(keyword, custoemr_id, token);

        requestCall.enqueue(new Callback<Restaurant>() {
            @Override
            public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {

                try {
                    // Only exactly 200 counts as success, so another 2xx such as 204 goes to
                    // onError as code "204".
                    if (response.code() == 200) {

                        onFinishedListener.onSuccess(response.body(), keyword);
                    } else {

                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                    }
                } catch (Exception e) {
                    // Reached when the status check or a listener callback throws. It reports code
                    // "999" with a message chosen by the app language setting: the first text when
                    // the language is "ar", otherwise the English one.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                            ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<Restaurant> call, Throwable t) {
                // Retrofit calls this for transport errors such as no connection or timeouts; HTTP
                // error statuses arrive in onResponse instead.
                onFinishedListener.onFailure(t, keyword);
            }
        });


    }
}
