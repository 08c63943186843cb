/*
 * Fetches one page of assets for a location and restaurant through the AssetService Retrofit API
 * and reports the result to the listener asynchronously. Status 200 passes the body and the
 * caller's flag to onSuccess. Any other status becomes an onError with code "999" and a
 * server-error message in Arabic or English, chosen by the stored language. A transport failure
 * goes to onFailure with the flag.
 */
package com.galdetor.raqtan.RequestIssueNew.SelectEquipment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.AssetService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectEquipmentIntractor implements SelectEquipmentContract.SelectEquipmentIntractor {

    @Override
    public void getAssetList(OnFinishedListener onFinishedListener, String token, String customer_location_id, String restaurant_id, int currentPage, int flag) {
        RetrofitApiClient.getClient().create(AssetService.class).
                getAssets(token, customer_location_id, restaurant_id, true, currentPage,"").
                enqueue(new Callback<Asset>() {
                    @Override
                    public void onResponse(Call<Asset> call, Response<Asset> response) {
                        // Only 200 counts as success, so another 2xx status is reported as an
                        // error. The catch also turns any exception thrown by onSuccess itself,
                        // such as one from the view updates it triggers, into the same onError.
                        try {
                            if (response.code() == 200) {
                                onFinishedListener.onSuccess(response.body(), flag);
                            } else
                                onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                        } catch (Exception e) {
                            onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ? "يظهر أن هنالك خطأ في السيرفر" : "Looks like we are having a server issue"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Asset> call, Throwable t) {
                        onFinishedListener.onFailure(t, flag);
                    }
                });
    }
}
