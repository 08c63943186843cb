/*
 * Fetches service-type details through Retrofit and reports one outcome per call to the listener.
 * HTTP 200 goes to onSuccess, and any other code goes to onError with a parsed or fallback
 * ErrorResponse. onFailure is called when the request itself fails.
 */
package com.galdetor.raqtan.RequestIssueNew.SDDetail;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServiceProvider;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.SDDetail.SDDetailModel;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SDDetailIntractor implements SDDetailContract.SDDetailIntractor {


    @Override
    public void getServiceDetail(SDDetailContract.SDDetailIntractor.OnFinishedListener onFinishedListener, String token,String serviceTypeId) {
        ServiceProvider  client = RetrofitApiClient.getClient().create(ServiceProvider.class);
        client.getSDDetail(token,serviceTypeId).enqueue(new Callback<SDDetailModel>() {
            @Override
            public void onResponse(Call<SDDetailModel> call, Response<SDDetailModel> response) {
                try {
                    // Only 200 counts as success. Any other status, including other 2xx codes,
                    // goes to the error branch.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        Gson gson = new Gson();
                        com.galdetor.raqtan.models.Error.Error msg = gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        // Only the first message is passed on. An empty array, a null error body
                        // or unparseable JSON throws and lands in the catch below.
                        String[] errors=msg.getError().getMessages();
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), errors[0]));
                    }
                } catch (Exception e) {
                    // The fallback message depends on whether the saved language is "ar". Code
                    // "999" marks this locally built error.
                    String message = LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue";
                    onFinishedListener.onError(new ErrorResponse("999", message));
                }

            }

            @Override
            public void onFailure(Call<SDDetailModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
