/*
 * Fetches one page of restaurant branches filtered by name through Retrofit and reports the result
 * to the listener. It parses the raw body with Gson itself rather than through a converter. A 200
 * response becomes onSuccess with the parsed branches. Any other status becomes onValidationError
 * carrying the first server message. Any exception while reading or parsing becomes onServerError
 * with a fixed localized message. Transport failures go to onFailure.
 */
package com.galdetor.raqtan.RequestIssue.BranchChooseActivity;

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

public class BranchIntractorImpl implements BranchChooseContract.BranchChooseIntractor {

    @Override
    public void getBranchList(final OnFinishedListener onFinishedListener, String token, String restaurant_id, String customer_id, final String name, int per_page, int page) {
        // Creates the client service for every call and returns at once; the request runs
        // asynchronously through enqueue.
        Call<ResponseBody> call = RetrofitApiClient.getClient().create(RestaurantBranchService.class).getRestaurantBranch(token, restaurant_id, customer_id, name, per_page, page);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success; every other code, including other 2xx
                    // codes, takes the error branch.
                    if (response.code() == 200) {
                        final BranchResponse branchResponse = new Gson().fromJson(response.body().string(), BranchResponse.class);
                        // The request's own name is passed back as the keyword so the presenter
                        // can discard results from superseded searches.
                        onFinishedListener.onSuccess(branchResponse.getRestaurantDataBranches(), name);
                    } else {
                        final com.galdetor.raqtan.models.Error.Error error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        String[] errors = error.getError().getMessages();
                        // Only the first message in the error array is reported; the others are
                        // dropped.
                        onFinishedListener.onValidationError(errors[0]);
                    }
                } catch (Exception e) {
                    // A null body, malformed JSON or an empty messages array all land here as a
                    // generic server error. The text is chosen by whether the saved language is
                    // "ar".
                    onFinishedListener.onServerError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures pass the request's name along, like onSuccess, so the
                // listener can tell which search failed.
                onFinishedListener.onFailure(t, name);
            }
        });

    }
}
