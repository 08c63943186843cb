/*
 * Fetches service providers from the server through Retrofit and turns each reply into exactly one
 * listener callback. A 200 reply is parsed from JSON into ServiceProviderEnt and passed to
 * onSuccess. Any other status is parsed as an error body, and its first message goes to onError
 * with the status code. Exceptions during this handling go to onError with code 999 and a fixed
 * message, and a failed call goes to onFailure.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectServiceProvider;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.ServiceProvider;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEnt;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProviderIntractor  implements ServiceProviderContract.ServiceProviderIntractor {
    @Override
    public void getServiceProvider(OnFinishedListener onFinishedListener, String token, String customer_location_id, String customer_product_id, String job_type_id, String keyword) {
        // Builds a client and a service for every request, and the trailing true is sent with
        // every call.
        RetrofitApiClient.getClient().create(ServiceProvider.class).getServiceProvider(
                token,
                customer_location_id,
                customer_product_id,
                job_type_id,
                keyword,
                true)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Only exactly 200 counts as success, so for example a 201 reply goes
                            // down the error branch.
                            if (response.code() == 200) {
                                ServiceProviderEnt serviceProviderEnt = new Gson().fromJson(response.body().string(), ServiceProviderEnt.class);
                                onFinishedListener.onSuccess(serviceProviderEnt);

                            } else {
                                // Expects an error body whose messages array has at least one
                                // entry. A missing body, malformed JSON or an empty array throws
                                // and lands in the catch below.
                                String message = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages()[0];
                                ErrorResponse errorResponse = new ErrorResponse(String.valueOf(response.code()), message);
                                onFinishedListener.onError(errorResponse);
                            }

                        } catch (Exception e) {
                            // Picks the Arabic text when the stored language is "ar", and the
                            // English one otherwise.
                            ErrorResponse errorResponse = new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue");
                            onFinishedListener.onError(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onFinishedListener.onFailure(t);
                    }
                });
    }
}
