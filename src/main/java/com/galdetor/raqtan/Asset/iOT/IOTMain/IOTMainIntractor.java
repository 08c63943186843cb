package com.galdetor.raqtan.Asset.iOT.IOTMain;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches an asset's equipment health with one asynchronous Retrofit call and reports the outcome
 * through OnFinishedListener. A 200 response is parsed into IOTHealthEnt and passed to onSuccess.
 * Any other status has the first message of its error JSON wrapped in an ErrorResponse with code
 * "999" and passed to onError. A parsing exception also goes to onError, with a fixed fallback
 * text, while a transport failure goes to onFailure.
 */
public class IOTMainIntractor implements IOTMainContract.IOTMainIntractor {


    @Override
    public void getEquipmentHealth(OnFinishedListener onFinishedListener, String token, String asset_id) {
        // A service instance is created from the shared Retrofit client on every call. No state is
        // kept between requests.
        AssetService apiService = RetrofitApiClient.getClient().create(AssetService.class);
        Call<ResponseBody> call = apiService.getEquipmentHealth(token, asset_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // Only status 200 counts as success. For example, 201 or 204 falls into the
                    // error branch and is parsed as an error body.
                    if(response.code() == 200){
                        IOTHealthEnt iotHealthEnt = new Gson().fromJson(response.body().string(),IOTHealthEnt.class);
                        onFinishedListener.onSuccess(iotHealthEnt);
                    }
                    else{
                        // Reads the first entry of the messages array. If the body is not in that
                        // shape or the array is empty, the exception lands in the catch below.
                        String error = new Gson().fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class).getError().getMessages()[0];
                        onFinishedListener.onError(new ErrorResponse("999",error));
                    }
                }
                catch (Exception e){
                    // The fallback text is picked by whether the saved language equals "ar", and
                    // it reuses code "999" so the presenter treats it like any other server error.
                    onFinishedListener.onError(new ErrorResponse("999",(LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue")));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
