/*
 * Fetches the customer's restaurant list over HTTP through a Retrofit service and routes the
 * outcome to one of three listener callbacks. The call is queued asynchronously, so
 * getRestaurantList returns before any callback runs.
 */
package com.galdetor.raqtan.RequestIssueNew.Restaurant;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectRestaurantIntaractorImpl implements SelectRestaurantContract.RestaurantChooseIntractor{

    @Override
    public void getRestaurantList(final OnFinishedListener onFinishedListener, String customer_id, String token) {

        RestaurantService restaurantService = RetrofitApiClient.getClient().create(RestaurantService.class);
        restaurantService.getRestaurant("",customer_id,token)
                .enqueue(new Callback<Restaurant>(){

                @Override
                public void onResponse(Call<Restaurant> call, Response<Restaurant> response) {
                    try {
                        // Only status 200 counts as success, so any other code, including other
                        // 2xx codes, goes to onError with the code as text and the HTTP message.
                        // For example, a 404 gives an ErrorResponse whose code is "404".
                        if (response.code() == 200){
                            onFinishedListener.onSuccess(response.body());
                        }else {
                            onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                        }

                    } catch (Exception e) {
                        // onSuccess runs inside the try block, so an exception thrown while the
                        // listener updates the screen also ends up here. It becomes an error with
                        // a fixed code and a message chosen by whether the app language is "ar".
                        onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")
                                ? "يظهر أن هنالك خطأ في السيرفر"
                                : "Looks like we are having a server issue"));
                    }

                }

                @Override
                public void onFailure(Call<Restaurant> call, Throwable t) {
                    onFinishedListener.onFailure(t);
                }
            });

    }
}
