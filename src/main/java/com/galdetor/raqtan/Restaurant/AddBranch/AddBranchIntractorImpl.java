/*
 * Sends a create-branch request through Retrofit and turns the asynchronous reply into one call on
 * the given listener. A 200 status passes the parsed body to onSuccess. Any other status has its
 * error body parsed, and its first message is paired with the status code for onError. An
 * exception during that handling becomes onError with code 999 and a server-issue message in the
 * stored language; transport failures go to onFailure.
 */
package com.galdetor.raqtan.Restaurant.AddBranch;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Branch.CustomerLocationPost;
import com.galdetor.raqtan.models.Branch.MyBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBranchIntractorImpl implements AddBranchContract.AddBranchIntractor {

    @Override
    public void addBranch (OnFinishedListener onFinishedListener, String token, String customer_id, String region_id, String restaurant_id, ArrayList<RestaurantDataBranches> restaurantDataBranches) {
        BranchService serviceApi = RetrofitApiClient.getClient().create(BranchService.class);


        CustomerLocationPost customerLocationPost = new CustomerLocationPost();
        customerLocationPost.setRestaurantDataBranches(restaurantDataBranches);

        // The city of the first branch is sent as a separate argument next to the full list, so
        // the list must hold at least one branch; the sphereapp value is passed unchanged.
        final Call<MyBranchResponse> createBranchCall = serviceApi.createBranch(token, customer_id, region_id, restaurant_id, customerLocationPost.getRestaurantDataBranches().get(0).getCity(), "sphereapp", customerLocationPost);

        createBranchCall.enqueue(new Callback<MyBranchResponse>() {
            @Override
            public void onResponse (Call<MyBranchResponse> call, Response<MyBranchResponse> response) {
                try {
                    // Only a status of exactly 200 counts as success, so a 201 reply, for example,
                    // goes through the error-body parsing below.
                    if (response.code() == 200) {
                        MyBranchResponse branchData = response.body();
                        onFinishedListener.onSuccess(branchData);
                    } else {
                        MyBranchResponse myBranchResponse = new Gson().fromJson(response.errorBody().string(), MyBranchResponse.class);
                        ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), myBranchResponse.getResponse().getMessages()[0]);
                        onFinishedListener.onError(errorResponse);
                    }
                } catch (Exception e) {
                    // Catches parse failures and null bodies alike; LanguagePref returning ar
                    // selects the Arabic text, and any other value selects English.
                    ErrorResponse errorResponse = new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
                    onFinishedListener.onError(errorResponse);
                }
            }

            @Override
            public void onFailure (Call<MyBranchResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

}
