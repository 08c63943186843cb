/*
 * Sends a branch update through BranchService and sorts the reply for the listener. The raw
 * ResponseBody is parsed by hand with Gson, so success and error payloads both arrive as
 * MyUpdateBranchResponse; a 200 reply goes to onSuccess, other codes and unreadable replies go to
 * onError, and transport failures go to onFailure.
 */
package com.galdetor.raqtan.Restaurant.EditBranch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.BranchService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Branch.MyUpdateBranchResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBranchIntractor implements EditBranchContract.EditBranchIntractor {

    @Override
    public void editBranch(final EditBranchContract.EditBranchIntractor.OnFinishedListener onFinishedListener, String token, String restaurant_id,
                           String contact_name, String name, String email, Double lat, Double longi,
                           String address, String phone, String alternative,String alternate_name,String alternate_phone_number) {


        // The call is enqueued asynchronously, so the callbacks run after editBranch has already
        // returned.
        RetrofitApiClient.getClient().create(BranchService.class).updateBranch(token, restaurant_id, contact_name, name, email, lat, longi, address, phone, alternative,alternate_phone_number, alternate_name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success; for other 2xx codes errorBody() is null,
                    // which throws into the catch.
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        // body().string() consumes the stream, so the body cannot be read a second
                        // time.
                        MyUpdateBranchResponse editBranchResponse = gson.fromJson(response.body().string(), MyUpdateBranchResponse.class);
                        onFinishedListener.onSuccess(editBranchResponse.getResponse());
                    } else {
                        Gson gson = new GsonBuilder().create();
                        MyUpdateBranchResponse pojo;
                        pojo = gson.fromJson(response.errorBody().string(), MyUpdateBranchResponse.class);
                        // Only the first server message is shown: a 422 reply whose message array
                        // is ["Invalid phone"] becomes ErrorResponse("422", "Invalid phone"). An
                        // empty array, a missing response object or non-JSON text throws and lands
                        // in the catch.
                        String[] msg = pojo.getResponse().getMessage();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), msg[0]));
                    }
                } catch (Exception e) {
                    // Any read or parse failure is reported as code "999" with a generic server
                    // message, in Arabic when the language preference is "ar" and in English
                    // otherwise.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures such as no connection or a timeout pass the Throwable
                // straight through.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
