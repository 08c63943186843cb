/*
 * Sends the add-asset request through Retrofit and turns the reply into one of the listener's
 * three callbacks. A 200 response passes the parsed body to onSuccess. Any other status has its
 * error body parsed with Gson, and the first message goes to onError with the status code. A
 * failed call goes to onFailure. The call is enqueued, so the method returns at once and the
 * listener runs later from Retrofit's callback.
 */
package com.galdetor.raqtan.Asset.AssetConfirmation;

import com.google.gson.Gson;
import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAssetIntractorImpl implements AddAssetContract.AddAssetIntractor{
    @Override
    public void getSelectPaymentData(AddAssetContract.AddAssetIntractor.OnFinishedListener onFinishedListener, String token,
                                          String customer_id,
                                          String customer_location_id,
                                          String product_id,
                                          String product_model_id,
                                          String serial_no,
                                          boolean is_warranty,
                                          boolean is_warranty_life_time,
                                          String restaurant_id,
                                          String purchase_date) {
        // A new service proxy is created from the shared client on each call.
        AssetService service = RetrofitApiClient.getClient().create(AssetService.class);
        Call<AssetData> call = service.addAsset(token,
                customer_id,
                customer_location_id,
                product_id,
                product_model_id,
                serial_no,
                is_warranty,
                is_warranty_life_time,
                restaurant_id,
                purchase_date);
        call.enqueue(new Callback<AssetData>() {
            @Override
            public void onResponse(Call<AssetData> call, Response<AssetData> response) {
                try{
                    // Only 200 counts as success. For another 2xx, such as 201, Retrofit's
                    // errorBody() is null, so reading it throws and the catch reports the generic
                    // error.
                    if (response.code() == 200) {
                        onFinishedListener.onSuccess(response.body());
                    } else {
                        Gson gson=new Gson();
                        com.galdetor.raqtan.models.Error.Error error=gson.fromJson(response.errorBody().string(), com.galdetor.raqtan.models.Error.Error.class);
                        // Only the first message is used; an empty messages array throws and lands
                        // in the catch.
                        onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()),error.getError().getMessages()[0]));
                    }
                }catch (Exception e){
                    // Any exception while reading or parsing the error body becomes onError with
                    // code "999". The message is one of two fixed strings, chosen by whether the
                    // language preference equals "ar".
                    onFinishedListener.onError(new ErrorResponse("999",LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar")?"يظهر أن هنالك خطأ في السيرفر":"Looks like we are having a server issue"));
                }

            }

            @Override
            public void onFailure(Call<AssetData> call, Throwable t) {
                // Network or conversion failures pass the Throwable through unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
