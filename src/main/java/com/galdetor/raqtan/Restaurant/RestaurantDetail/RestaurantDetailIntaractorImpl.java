/*
 * Fetches a restaurant's branches with an asynchronous Retrofit call and turns the outcome into
 * OnFinishedListener callbacks. A 200 response body is parsed with Gson into a BranchResponse, and
 * its branch list goes to onSuccess. Other status codes are parsed as an error body, and its first
 * message goes to onValidationError. Any exception in that handling becomes onServerError with
 * code 999 and a message in the app language. A call that never gets a response goes to onFailure.
 */
package com.galdetor.raqtan.Restaurant.RestaurantDetail;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RestaurantBranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Branch.BranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDetailIntaractorImpl implements RestaurantDetailContract.RestaurantDetailIntractor {

    @Override
    public void getRestaurantDetail(final OnFinishedListener onFinishedListener,String authToken, String restaurant_id, String customer_id, String keyword, int pagination,int page) {

        RestaurantBranchService jobService =
                RetrofitApiClient.getClient().create(RestaurantBranchService.class);

        Call<ResponseBody> call = jobService.getRestaurantBranch(authToken, restaurant_id, customer_id,keyword,pagination,page);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, takes the error-body branch.
                    if (response.code() == 200) {
                        BranchResponse restaurantResponse = new Gson()
                                .fromJson(response.body().string(), BranchResponse.class);
                        onFinishedListener.onSuccess(restaurantResponse.getRestaurantDataBranches());
                    }else {
                        // error case
                        com.galdetor.raqtan.models.Error.Error errorResponse = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] msg = errorResponse.getError().getMessages();
                        // Only the first message is passed on; an empty array throws here and ends
                        // in the catch below as a server error.
                        onFinishedListener.onValidationError(msg[0]);
                    }
                } catch (Exception ex) {
                    // The catch also covers exceptions thrown from the listener's own callbacks
                    // inside the try, so a failing onSuccess is followed by onServerError.
                    String errMsg = "";
                    ErrorResponse errorResponse = null;
                    LanguagePref languagePref = LanguagePref.getInstance(SphereApp.getAppContext());
                    // The message follows the saved language: "ar" gets the Arabic text and every
                    // other value gets the English one.
                    if (languagePref.getLanguage().equals("ar"))
                        errMsg = "يظهر أن هنالك خطأ في السيرفر";
                    else
                        errMsg = "Looks like we are having a server issue";

                    errorResponse = new ErrorResponse("999",errMsg);
                    onFinishedListener.onServerError(errorResponse);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
